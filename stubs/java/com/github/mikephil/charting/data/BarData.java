// Stand-in for MPAndroidChart's BarData (not served): keeps its data sets and bar width.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet[] mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.length;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return mDataSets[index];
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
