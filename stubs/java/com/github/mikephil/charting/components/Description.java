// Stand-in for MPAndroidChart's chart Description (not served).
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Ignores the text, which MPAndroidChart draws on the chart.
     */
    public void setText(String text) {
    }
}
