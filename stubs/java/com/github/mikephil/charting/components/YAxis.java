// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setMinWidth(float minWidth) {
    }
}
