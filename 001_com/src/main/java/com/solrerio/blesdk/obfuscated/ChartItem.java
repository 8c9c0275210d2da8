package com.solrerio.blesdk.obfuscated;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Shared base for chart entries and groups. The label is fixed at construction. enabled starts
 * false, index starts at 0, and the bounds stay null until set.
 */
abstract public class ChartItem {
    /**
     * Text that displays on upon the chart item like a label
     */
    protected String label;
    /**
     * Is this item enabled?
     */
    protected boolean enabled;

    /**
     * Index of this item in the list it's in
     */
    private int index;
    /**
     * Bounding box of this item
     */
    private RectF boundingRect;
    /**
     * Is this chart item hovered?
     */
    private boolean hovered = false;
    /**
     * Bounds of the text
     */
    private Rect textBounds;

    protected ChartItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Null until setBoundingRect is called.
     */
    public RectF getBoundingRect() {
        return boundingRect;
    }

    public boolean isHovered() {
        return hovered;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBoundingRect(RectF boundingRect) {
        this.boundingRect = boundingRect;
    }

    public void setTextBounds(Rect textBounds) {
        this.textBounds = textBounds;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
