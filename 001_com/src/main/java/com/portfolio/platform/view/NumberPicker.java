/*
 * Wraps the platform NumberPicker in a frame so that screens use a type of their own. Every getter
 * and setter forwards to the inner picker, and value changes are re-sent with this wrapper as the
 * source, so a screen with several pickers can tell them apart by the wrapper it holds.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The app's wheel picker for numbers (hours, minutes, days, years ...): the platform picker
 * inside a frame, with a value listener that hands back this view.
 */
public class NumberPicker extends FrameLayout {
    private final android.widget.NumberPicker picker;

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldValue, int newValue);
    }

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NumberPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        picker = new android.widget.NumberPicker(context);
        // Blocking descendant focus keeps the picker's own text field from taking focus and
        // bringing up the keyboard when the wheel is touched.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }

    public String[] getDisplayedValues() {
        return picker.getDisplayedValues();
    }

    public void setDisplayedValues(String[] displayedValues) {
        picker.setDisplayedValues(displayedValues);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        // A null listener clears the inner one; otherwise the old and new values pass through
        // unchanged.
        picker.setOnValueChangedListener(listener == null ? null
                : (view, oldValue, newValue) -> listener.onValueChange(this, oldValue, newValue));
    }
}
