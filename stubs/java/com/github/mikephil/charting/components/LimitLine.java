// Stand-in for MPAndroidChart's LimitLine (com.github.PhilJay:MPAndroidChart, not served by the registry): a labelled line at one
// value; it takes what it is given and draws nothing.
package com.github.mikephil.charting.components;

public class LimitLine {
    public LimitLine(float limit, String label) {
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }
}
