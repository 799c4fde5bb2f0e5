// Stand-in for MPAndroidChart's AxisBase (not served): takes the settings the app makes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    /**
     * Each setter ignores its value, which MPAndroidChart applies when drawing.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void setTextColor(int color) {
    }

    public void setGridColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }
}
