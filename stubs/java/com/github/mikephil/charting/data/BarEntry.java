// Stand-in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart, not served by the registry): a bar, stacked when given
// several values; its y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0;
        for (float v : vals) sum += v;
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }
}
