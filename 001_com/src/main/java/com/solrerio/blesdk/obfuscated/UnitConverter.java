package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Unit conversions of the profile and weather screens, and the pixel, text and touch helpers of the
 * charts.
 */
public class UnitConverter {
    /**
     * Extra width, in dp, given to each side of a bar when the touch area is widened.
     */
    private static final float TOUCH_AREA_EXTRA_DP = 8.0f;

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Shrinks the paint's text size until the labels of the items from start on fit side by side in
     * width, then stores each label's bounds in its item.
     */
    public static void fitLegendText(List<? extends ChartItem> items, int start, float width, Paint paint) {
        while (paint.getTextSize() > 1.0f && labelsWidth(items, start, paint) > width) {
            paint.setTextSize(paint.getTextSize() - 1.0f);
        }
        for (int i = start; i < items.size(); i++) {
            String label = items.get(i).getLabel();
            Rect bounds = new Rect();
            paint.getTextBounds(label, 0, label.length(), bounds);
            items.get(i).setTextBounds(bounds);
        }
    }

    private static float labelsWidth(List<? extends ChartItem> items, int start, Paint paint) {
        float total = 0.0f;
        for (int i = start; i < items.size(); i++) {
            total += paint.measureText(items.get(i).getLabel());
        }
        return total;
    }

    /**
     * Whether x falls within the rect's horizontal span, widened on both sides when increaseTouchArea.
     */
    public static boolean isInside(RectF rect, float x, boolean increaseTouchArea) {
        float extra = increaseTouchArea ? dpToPx(TOUCH_AREA_EXTRA_DP) : 0.0f;
        return rect.left - extra <= x && x <= rect.right + extra;
    }

    public static boolean containsPoint(RectF rect, float x, float y) {
        return rect.left <= x && x <= rect.right && rect.top <= y && y <= rect.bottom;
    }

    /**
     * Distance between two points in pixels, given in dp by dividing by the density.
     */
    public static float distance(float x1, float y1, float x2, float y2, float density) {
        return (float) Math.hypot(x2 - x1, y2 - y1) / density;
    }

    /**
     * Day of the date as yyyyMMdd, so that the strings of two days compare in date order.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    /**
     * Elapsed milliseconds as minutes and seconds, e.g. 65000 gives "1:05".
     */
    public static String formatTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Colours of an array resource; null when resId is not an array (-1 for a missing attribute).
     */
    public static int[] getColorArray(Context context, int resId) {
        if (resId == -1) {
            return null;
        }
        TypedArray array = context.getResources().obtainTypedArray(resId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        return colors;
    }

    public static float roundToDecimals(float value, int decimals) {
        float scale = (float) Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    /**
     * 5 ft 10 in is 70 in, which gives 177.8 cm.
     */
    public static float feetAndInchesToCm(float f, float f2) {
        return inchesToCm((f * 12.0f) + f2);
    }

    public static float centimetersToMeters(float f) {
        return f / 100.0f;
    }

    public static float kilometersToMeters(float f) {
        return f * 1000.0f;
    }

    public static float millimetersToMeters(float f) {
        return f * 0.001f;
    }

    public static float metersToMiles(float f) {
        return f * 0.000621371f;
    }

    public static int feetToInches(int i) {
        return i * 12;
    }

    /**
     * Rounds to whole inches before splitting: 180 cm is 70.87 in, rounded to 71, giving (5, 11).
     */
    public static Pair<Integer, Integer> cmToFeetAndInches(float f) {
        int round = (int) Math.round(f / 2.54);
        return new Pair<>(Integer.valueOf(round / 12), Integer.valueOf(round % 12));
    }

    public static float fahrenheitToCelsius(float f) {
        // The result is rounded to two decimals: 100 °F gives 37.78.
        return Math.round((f - 32.0f) * 0.5555555555555556 * 100.0) / 100.0f;
    }

    public static float celsiusToFahrenheit(float f) {
        // The result is rounded to two decimals: 37 °C gives 98.6.
        return Math.round((f * 1.8 + 32.0) * 100.0) / 100.0f;
    }

    public static float gramsToKilograms(float f) {
        return f * 0.001f;
    }

    public static float gramsToPounds(float f) {
        return f * 0.00220462f;
    }

    public static float poundsToGrams(float f) {
        return f * 453.592f;
    }

    private static float inchesToCm(float f) {
        return f * 2.54f;
    }
}
