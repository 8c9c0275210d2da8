package com.solrerio.blesdk.obfuscated;

/**
 * Value label of a chart axis and where it is drawn.
 */
public class AxisLabel {
    final String text;
    final float x;
    final float y;

    public AxisLabel(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }
}
