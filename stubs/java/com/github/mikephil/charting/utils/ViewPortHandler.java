// Stand-in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float scale) {
        maxScaleX = scale;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
