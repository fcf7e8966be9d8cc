// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart, not served by the registry): the selected value and its stack.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int stackIndex;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
