/*
 * Draws a scale with one vertical tick per integer value, and onMeasure makes its width grow with
 * the value range and the tick interval. Each setter stores its value, updates the matching Paint
 * and calls invalidate. The setters that change the width (range, interval, tick width) also call
 * requestLayout so that onMeasure runs again. onDraw reads the same fields to place every tick and
 * label.
 */
package com.portfolio.platform.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.Locale;

/**
 * The ruler inside {@link RulerValuePicker}'s scroll view: one tick a value from min to max,
 * interval pixels apart, every fifth tick long and labelled with its value. Its width is
 * (max - min) * interval, so the picker's scroll position maps straight to a value.
 */
final class RulerView extends View {
    /**
     * Long ticks fall on values divisible by this, counted from zero and not from minValue: with
     * min 3, the first long tick is at 5.
     */
    private static final int LONG_TICK_EVERY = 5;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue = 0;
    private int maxValue = 100;
    private int indicatorIntervalWidth = 4;
    private float indicatorWidth = 4;
    private float longIndicatorHeightRatio = 0.6f;
    private float shortIndicatorHeightRatio = 0.4f;
    private int indicatorColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private float textSize = 14;
    private RulerValuePicker.Formatter formatter;

    RulerView(Context context) {
        super(context);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds one stroke width to the span so the last tick's half-stroke fits. For example,
        // range 0..100 at 4 px with a 4 px stroke gives 404 px. Height is whatever size the
        // parent's spec carries.
        int width = (maxValue - minValue) * indicatorIntervalWidth + (int) indicatorWidth;
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        for (int value = minValue; value <= maxValue; value++) {
            // Offsets by half the stroke so the first tick's line, centred on x, starts at pixel
            // 0. Value 10 with min 0, interval 4 and stroke 4 gives x = 42.
            float x = (value - minValue) * indicatorIntervalWidth + indicatorWidth / 2;
            boolean isLong = value % LONG_TICK_EVERY == 0;
            float ratio = isLong ? longIndicatorHeightRatio : shortIndicatorHeightRatio;
            // Ticks grow upward from the bottom edge: ratio 0.6 on a 100 px view draws from y =
            // 100 to y = 40.
            canvas.drawLine(x, height, x, height * (1 - ratio), indicatorPaint);
            if (isLong) {
                // Without a formatter the label is the plain integer in the default locale.
                String label = formatter != null ? formatter.format(value) : String.format(Locale.getDefault(), "%d", value);
                // The baseline sits half a text size above the long tick's top: height 100, ratio
                // 0.6 and text 14 put it at y = 33.
                canvas.drawText(label, x, height * (1 - longIndicatorHeightRatio) - textSize / 2, textPaint);
            }
        }
    }

    void setValueRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        requestLayout();
        invalidate();
    }

    void setIndicatorHeightRatios(float longIndicatorHeightRatio, float shortIndicatorHeightRatio) {
        this.longIndicatorHeightRatio = longIndicatorHeightRatio;
        this.shortIndicatorHeightRatio = shortIndicatorHeightRatio;
        invalidate();
    }

    void setFormatter(RulerValuePicker.Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    void setIndicatorIntervalDistance(int indicatorIntervalWidth) {
        // Clamped to at least 1 px so that distinct values never share one x position.
        this.indicatorIntervalWidth = Math.max(indicatorIntervalWidth, 1);
        requestLayout();
        invalidate();
    }

    void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        indicatorPaint.setStrokeWidth(indicatorWidth);
        requestLayout();
        invalidate();
    }

    void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * The same field also sets the label offset in onDraw, so changing the size here keeps text
     * and offset in step.
     */
    void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    void setTextStyle(int textStyle) {
        // Keeps the current typeface family and applies the given Typeface style constant to it.
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), textStyle));
        invalidate();
    }

    void setTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    int getMinValue() {
        return minValue;
    }

    int getMaxValue() {
        return maxValue;
    }

    int getIndicatorIntervalWidth() {
        return indicatorIntervalWidth;
    }

    float getIndicatorWidth() {
        return indicatorWidth;
    }

    float getLongIndicatorHeightRatio() {
        return longIndicatorHeightRatio;
    }

    float getShortIndicatorHeightRatio() {
        return shortIndicatorHeightRatio;
    }

    int getIndicatorColor() {
        return indicatorColor;
    }

    int getTextColor() {
        return textColor;
    }

    float getTextSize() {
        return textSize;
    }
}
