// Stand-in for MPAndroidChart's CombinedData (com.github.PhilJay:MPAndroidChart, not served by the registry): bars and a line in one
// chart, taken and not kept.
package com.github.mikephil.charting.data;

public class CombinedData {
    public void setData(BarData data) {
    }

    public void setData(LineData data) {
    }
}
