// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart, not served by the registry): the stack of a selected value.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int stackIndex;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.stackIndex = stackIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
