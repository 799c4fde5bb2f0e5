// Stand-in for MPAndroidChart's BarData (not served): keeps its data sets.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet[] mDataSets;

    public BarData(BarDataSet... dataSets) {
        mDataSets = dataSets;
    }

    public BarDataSet getDataSetByIndex(int index) {
        // An index out of range throws here, where MPAndroidChart returns null.
        return mDataSets[index];
    }

    public void setBarWidth(float barWidth) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
