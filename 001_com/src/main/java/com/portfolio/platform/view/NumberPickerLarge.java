package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.Locale;

/**
 * The large wheel picker of the profile screens (height, weight): the platform picker inside a
 * frame, showing each value through a {@link Formatter}.
 */
public class NumberPickerLarge extends FrameLayout {
    private final android.widget.NumberPicker picker;

    /**
     * Turns a picker value into the text shown for it, e.g. "5 ft".
     */
    public interface Formatter extends Serializable {
        String format(int value);
    }

    public NumberPickerLarge(Context context) {
        this(context, null);
    }

    public NumberPickerLarge(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NumberPickerLarge(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        picker = new android.widget.NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows values below ten with a leading zero ("05").
     */
    public static Formatter getTwoDigitFormatter() {
        return new TwoDigitFormatter();
    }

    private static final class TwoDigitFormatter implements Formatter {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    }

    public void setFormatter(Formatter formatter) {
        picker.setFormatter(formatter == null ? null : formatter::format);
    }

    /**
     * Labels for the values from min to max, or null to show the values themselves.
     */
    public void setDisplayedValues(String[] displayedValues) {
        picker.setDisplayedValues(displayedValues);
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }
}
