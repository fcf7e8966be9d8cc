// Stand-in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public void setMaximumScaleX(float scale) {
    }
}
