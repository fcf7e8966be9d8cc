// Stand-in for MPAndroidChart's DataSet (com.github.PhilJay:MPAndroidChart, not served by the registry): the entries of one series;
// the label and colours it is given are not kept.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T value : values) max = Math.max(max, value.getY());
        return max;
    }

    public void setColors(int... colors) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setValueTextColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
