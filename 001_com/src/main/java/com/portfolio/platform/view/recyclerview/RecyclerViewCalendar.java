/*
 * Builds a month calendar in code: a header row with previous, title and next, above a
 * seven-column grid of days. The month field holds the first day of the shown month at midnight;
 * moveMonth and setSelection change it. update then rewrites the title, hides an arrow whose
 * neighbouring month lies wholly outside the start and end days, and rebinds the grid. The grid is
 * blank padding followed by one cell per day, each tinted from the data map and clickable only
 * inside the allowed range.
 */
package com.portfolio.platform.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * The month view of the detail screens: a header with the month and the arrows to the months
 * before and after, and a grid of the days, each tinted by how much of the goal it reached
 * (the data maps the start of a day, in milliseconds, to a fraction of the goal).
 */
public class RecyclerViewCalendar extends LinearLayout {
    public interface OnCalendarItemClickListener {
        void onItemClick(int position, Calendar calendar);
    }

    public interface OnCalendarMonthChanged {
        void onCalendarMonthChanged(Calendar calendar);
    }

    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private final DayAdapter adapter = new DayAdapter();
    /**
     * Starts as the current time and is moved to the first of its month at the end of the
     * constructor.
     */
    private final Calendar month = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    private Map<Long, Float> data;
    private int tintColor = Color.GRAY;
    private OnCalendarItemClickListener itemClickListener;
    private OnCalendarMonthChanged monthChangedListener;

    public RecyclerViewCalendar(Context context) {
        this(context, null);
    }

    public RecyclerViewCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        previous = headerText(context, "<");
        title = headerText(context, "");
        next = headerText(context, ">");
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 7));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        toFirstDay(month);
        update();
    }

    private static TextView headerText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Clearing every field below the month makes the days built from it fall on midnight, to match
     * the start-of-day keys of the data map.
     */
    private static void toFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void setData(Map<Long, Float> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    public void setTintColor(int color) {
        tintColor = color;
        adapter.notifyDataSetChanged();
    }

    /**
     * The last day shown; months after it cannot be reached.
     */
    public void setEndDate(Calendar calendar) {
        endDate = (Calendar) calendar.clone();
        update();
    }

    /**
     * Shows the month of the selected day, between a first and a last day.
     */
    public void setSelection(Calendar selected, Calendar start, Calendar end) {
        startDate = (Calendar) start.clone();
        endDate = (Calendar) end.clone();
        month.setTimeInMillis(selected.getTimeInMillis());
        toFirstDay(month);
        update();
    }

    /**
     * Enables or disables both month arrows. The month screens enable them once data is set.
     */
    public void setEnableButtonNextAndPrevMonth(boolean enabled) {
        previous.setEnabled(enabled);
        next.setEnabled(enabled);
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCalendarMonthChanged(OnCalendarMonthChanged listener) {
        monthChangedListener = listener;
    }

    private boolean isAfterEnd(Calendar calendar) {
        return endDate != null && calendar.after(endDate);
    }

    private boolean isBeforeStart(Calendar calendar) {
        if (startDate == null) {
            return false;
        }
        // A month lies before the start only if its last millisecond does. With a start of 15
        // March, February ends before it and is hidden, while March ends on 31 March and stays
        // reachable.
        Calendar lastDay = (Calendar) calendar.clone();
        lastDay.add(Calendar.MONTH, 1);
        lastDay.add(Calendar.MILLISECOND, -1);
        return lastDay.before(startDate);
    }

    private void moveMonth(int months) {
        Calendar target = (Calendar) month.clone();
        target.add(Calendar.MONTH, months);
        // target is the first of the new month. A move forward is refused once that first day is
        // past the end day, and a move back once the whole month ends before the start.
        if (isAfterEnd(target) || isBeforeStart(target)) {
            return;
        }
        month.setTimeInMillis(target.getTimeInMillis());
        update();
        // The arrows wait until the screen has shown the new month's data.
        setEnableButtonNextAndPrevMonth(false);
        if (monthChangedListener != null) {
            monthChangedListener.onCalendarMonthChanged((Calendar) month.clone());
        }
    }

    private void update() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        Calendar before = (Calendar) month.clone();
        before.add(Calendar.MONTH, -1);
        Calendar after = (Calendar) month.clone();
        after.add(Calendar.MONTH, 1);
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift when an
        // end of the range is reached.
        previous.setVisibility(isBeforeStart(before) ? INVISIBLE : VISIBLE);
        next.setVisibility(isAfterEnd(after) ? INVISIBLE : VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private int leadingBlanks() {
        // Counts the empty cells before day 1. A month starting on Wednesday (4) with weeks
        // starting on Sunday (1) gives (4 - 1 + 7) % 7 = 3; with Monday (2) first it gives 2.
        // Adding 7 keeps the remainder non-negative.
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    private final class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Blanks plus days: 3 blanks and a 31-day month give 34 cells, and the last row is
            // left short.
            return leadingBlanks() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * parent.getResources().getDisplayMetrics().density)));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // With 3 blanks, position 0 gives day -2, a blank, and position 3 gives day 1.
            int day = position - leadingBlanks() + 1;
            if (day < 1) {
                view.setText("");
                // Recycled views may still carry a day's tint and listener, so blank cells clear
                // both.
                view.setBackground(null);
                view.setOnClickListener(null);
                return;
            }
            Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            view.setText(String.valueOf(day));
            // The key is the day's midnight in milliseconds, built from month. A day missing from
            // the map, or having no map at all, counts as zero.
            Float progress = data != null ? data.get(date.getTimeInMillis()) : null;
            float fraction = progress == null ? 0f : Math.max(0f, Math.min(1f, progress));
            // The fraction, clamped to 0..1, scales the tint's own alpha: an opaque tint at 0.5
            // gives alpha 127. The RGB bits are kept and the top byte is replaced.
            int alpha = (int) (fraction * Color.alpha(tintColor));
            view.setBackground(new ColorDrawable((tintColor & 0x00ffffff) | (alpha << 24)));
            // A day is enabled when it is neither after the end day nor before the start day; with
            // no limits set, every day is enabled.
            boolean enabled = !isAfterEnd(date) && (startDate == null || !date.before(startDate));
            view.setEnabled(enabled);
            view.setOnClickListener(enabled ? (View v) -> {
                if (itemClickListener != null) {
                    // date is captured at each bind, so the listener gets that day's own calendar,
                    // while the position is read from the holder at click time.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), date);
                }
            } : null);
        }
    }
}
