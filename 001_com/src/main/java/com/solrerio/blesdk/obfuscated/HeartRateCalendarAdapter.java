/*
 * Lays out one month as a flat grid: leadingBlanks pads from the locale's first day of the week to
 * the 1st, then one cell follows for each day of the month. The shown month lives in the month
 * field, a calendar set to midnight on the 1st, which both setData and setCurrentCalendar
 * overwrite, so the later call wins. Binding builds each day's date from month, looks up its value
 * using that day's midnight as the key, tints it through colorOf, and enables it only inside the
 * optional start and end bounds. The setters only store state and never notify the adapter, so the
 * grid changes only when its owner refreshes it.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.recyclerview.RecyclerViewHeartRateCalendar;

import java.util.Calendar;
import java.util.Map;

/**
 * Day cells of RecyclerViewHeartRateCalendar for one month: view type 0 is a blank before the
 * first day, type 1 a day. A day with a value (the data maps the start of a day, in milliseconds,
 * to beats per minute) is tinted by where the value falls between min and max: rest, warm-up,
 * fat burn, cardio, peak; a value outside that range takes the out-of-range colour.
 */
public final class HeartRateCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private Map<Long, Integer> data;
    private int min;
    /**
     * Until setData replaces them, the range runs from 0 to 100.
     */
    private int max = 100;
    private Calendar month;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar currentCalendar;
    private int colorCardio;
    private int colorPeak;
    private int colorOutOfRange;
    private int colorFatBurn;
    private int colorRest;
    private int colorWarmUp;
    private int itemWidth;
    private RecyclerViewHeartRateCalendar.OnCalendarItemClickListener listener;

    public HeartRateCalendarAdapter(Context context) {
        this.context = context;
        // Starts on the current month, so the grid has days before any data arrives.
        month = firstDay(Calendar.getInstance());
    }

    private static Calendar firstDay(Calendar calendar) {
        // Works on a clone, so the caller's calendar is left unchanged; the result is midnight on
        // the 1st in that calendar's time zone.
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        return first;
    }

    /**
     * Shows the month of the given calendar with the values of the map.
     */
    public void setData(Map<Long, Integer> data, int min, int max, Calendar calendar) {
        this.data = data;
        this.min = min;
        this.max = max;
        // Set to midnight on the 1st, which both leadingBlanks and the day keys in
        // onBindViewHolder rely on.
        this.month = firstDay(calendar);
    }

    public void setColors(int cardio, int peak, int outOfRange, int fatBurn, int rest, int warmUp) {
        colorCardio = cardio;
        colorPeak = peak;
        colorOutOfRange = outOfRange;
        colorFatBurn = fatBurn;
        colorRest = rest;
        colorWarmUp = warmUp;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public void setStartCalendar(Calendar calendar) {
        startCalendar = calendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public void setEndCalendar(Calendar calendar) {
        endCalendar = calendar;
    }

    /**
     * The selected day, shown in bold; its month is shown until data for another month is set.
     */
    public void setCurrentCalendar(Calendar calendar) {
        currentCalendar = calendar;
        // Also replaces the shown month, undoing a month that setData set earlier.
        month = firstDay(calendar);
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setOnCalendarItemClickListener(RecyclerViewHeartRateCalendar.OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    private int leadingBlanks() {
        // Adding 7 keeps the difference non-negative. Example: a month that starts on Wednesday
        // (4) with Sunday (1) as the first day of the week gives 3 blanks; with Monday (2) first,
        // it gives 2.
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    @Override
    public int getItemCount() {
        // Example: 3 blanks plus a 31-day month give 34 cells.
        return leadingBlanks() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getItemViewType(int position) {
        return position < leadingBlanks() ? 0 : 1;
    }

    private int colorOf(int value) {
        // Both bounds are inclusive.
        if (value < min || value > max) {
            return colorOutOfRange;
        }
        int[] zones = {colorRest, colorWarmUp, colorFatBurn, colorCardio, colorPeak};
        // Splits the inclusive range into five equal bands; dividing by max - min + 1 keeps value
        // == max at index 4. Example: with min 40 and max 189, a value of 100 gives 60 * 5 / 150 =
        // 2, fat burn, and 189 gives 745 / 150 = 4, peak. When max equals min, the value can only
        // be min, which lands in the rest zone.
        int zone = max > min ? (value - min) * zones.length / (max - min + 1) : 0;
        return zones[zone];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Cells are squares of itemWidth only if it was set before the views were created; holders
        // made earlier keep their old size.
        int size = itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (getItemViewType(position) == 0) {
            // A recycled view may still carry a day's text, tint and listener, so blank cells
            // clear all three.
            view.setText("");
            view.setBackground(null);
            view.setOnClickListener(null);
            return;
        }
        Calendar date = (Calendar) month.clone();
        // The first position after the blanks maps to day 1, and later positions count upward from
        // it.
        date.set(Calendar.DAY_OF_MONTH, position - leadingBlanks() + 1);
        view.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
        boolean current = currentCalendar != null && DateHelper.isSameDay(date.getTime(), currentCalendar.getTime());
        view.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        // The key is the day's midnight in month's time zone, so a map entry stamped at any other
        // time of day is not found.
        Integer value = data != null ? data.get(date.getTimeInMillis()) : null;
        // A zero or missing value leaves the cell untinted, while a positive value below min still
        // takes the out-of-range colour.
        view.setBackground(value != null && value > 0 ? new ColorDrawable(colorOf(value)) : null);
        view.setTextColor(Color.BLACK);
        // date is at midnight. End is compared as given, so any time on the end day keeps that day
        // enabled. Start is first moved to its own midnight, so the start day itself stays
        // enabled.
        boolean enabled = (endCalendar == null || !date.after(endCalendar))
                && (startCalendar == null || !date.before(startOfDay(startCalendar)));
        view.setEnabled(enabled);
        view.setOnClickListener(enabled ? (View v) -> {
            if (listener != null) {
                // getAdapterPosition gives the position at click time, while date is the value
                // captured when the cell was bound.
                listener.onItemClick(holder.getAdapterPosition(), date);
            }
        } : null);
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
