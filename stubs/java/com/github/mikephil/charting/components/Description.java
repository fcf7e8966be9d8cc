// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.components;

public class Description {
    public void setText(String text) {
    }
}
