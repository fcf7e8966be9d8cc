// Stand-in for MPAndroidChart's LimitLine (com.github.PhilJay:MPAndroidChart, not served by the registry): a labelled line at one value.
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float limit;
    private final String label;
    private int lineColor;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineWidth(float width) {
    }
}
