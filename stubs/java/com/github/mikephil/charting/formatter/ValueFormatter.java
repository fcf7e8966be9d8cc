// Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart, not served by the registry).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
