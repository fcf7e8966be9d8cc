// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.data;

public class LineData {
    public LineData(LineDataSet... dataSets) {
    }
}
