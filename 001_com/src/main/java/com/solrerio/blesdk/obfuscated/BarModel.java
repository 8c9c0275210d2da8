/*
 * Value object for one chart bar. Its value, day and week are fixed at construction. Its bounds,
 * colour and two labels start unset (null, or 0 for the colour) until the setters fill them in.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.RectF;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bar of the weekly goal chart: its value, its day, the week number and what layout gives it
 * (bounds, colour, date and week texts).
 */
public class BarModel {
    private final int value;
    private final long timeInMillis;
    private final int weekNumber;
    private RectF bounds;
    private int color;
    private String dateText;
    private String weekText;

    public BarModel(int value, long timeInMillis, int weekNumber) {
        this.value = value;
        this.timeInMillis = timeInMillis;
        this.weekNumber = weekNumber;
    }

    public int getValue() {
        return value;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    /**
     * Builds a new Calendar on each call, in the phone's default time zone with US locale rules,
     * so the first day of the week follows US rules; changing the returned object does not change
     * the bar.
     */
    public Calendar getDate() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }
}
