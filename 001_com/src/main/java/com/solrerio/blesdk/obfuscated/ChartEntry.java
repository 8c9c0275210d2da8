/*
 * Holds one chart data point: a float value, a display color and layout bounds set through
 * setBounds, with compareTo ordering entries by value so a list of them sorts ascending.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Chart item that represents the singular data point on a chart.
 */
public class ChartEntry extends ChartItem implements Comparable {
    private boolean selected = false;

    /**
     * Value this chart represents
     */
    private float value;
    /**
     * Bounds of this entry
     */
    private RectF bounds;

    /**
     * Color this entry displays with
     */
    private int color;

    /**
     * Bounds of the value text
     */
    private Rect textBounds2 = new Rect();

    public ChartEntry(float value) {
        // The label is built from the unrounded argument, while the stored value goes through
        // roundToDecimals, so the label and getValue may differ.
        super(value + "");
        this.value = UnitConverter.roundToDecimals(value, 1);
        // Color 0 is the fully transparent ARGB value until setColor replaces it.
        this.color = 0;
    }

    public ChartEntry(float value, int color) {
        super(value + "");
        this.value = UnitConverter.roundToDecimals(value, 1);
        this.color = color;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(Object o) {
        ChartEntry other = (ChartEntry) o;
        // Returns 1, 0 or -1 by value; a non-ChartEntry argument fails the cast with
        // ClassCastException, and a NaN on either side makes both tests false, giving -1.
        return this.value > other.getValue() ? 1 : this.value == other.getValue() ? 0 : -1;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public int getColor() {
        return color;
    }

    public float getValue() {
        return value;
    }

    public void setTextBounds2(Rect textBounds) {
        this.textBounds2 = textBounds;
    }

    public void setColor(int color) {
        this.color = color;
    }

}
