// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
