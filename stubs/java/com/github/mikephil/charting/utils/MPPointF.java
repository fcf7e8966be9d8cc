// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public MPPointF(float x, float y) {
    }
}
