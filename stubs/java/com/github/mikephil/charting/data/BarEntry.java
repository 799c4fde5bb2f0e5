// Stand-in for MPAndroidChart's BarEntry (not served).
package com.github.mikephil.charting.data;

public class BarEntry {

    /**
     * Keeps neither value; MPAndroidChart's entry stores x and y.
     */
    public BarEntry(float x, float y) {
    }
}
