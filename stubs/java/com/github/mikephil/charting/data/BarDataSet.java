// Stand-in for MPAndroidChart's BarDataSet (not served): keeps its entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> mEntries;

    public BarDataSet(List<BarEntry> entries, String label) {
        // The label is dropped; MPAndroidChart shows it in the legend.
        mEntries = entries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public void setColor(int color) {
    }

    public void setValueTextColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
