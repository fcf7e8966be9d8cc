// Stand-in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.data;

public class BarData {
    public BarData(BarDataSet... dataSets) {
    }

    public void setBarWidth(float width) {
    }
}
