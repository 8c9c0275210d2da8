/*
 * Keeps a user-picked day, month and year valid as each part changes, starting from today. Each
 * setter changes one part and ignores out-of-range input; month and year changes recompute the
 * month's length and push the new day range to the view. start and stop reset to today, start also
 * sends the view all three ranges, and onSaveClick hands the picked date to the view.
 */
package com.solrerio.blesdk.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Calendar;

import kotlin.Pair;

public final class DatePickerPresenter extends SleepSettingsContract.SleepSettingsPresenterBase {
    private static final String TAG = DatePickerPresenter.class.getSimpleName();
    private final SleepSettingsContract.SleepSettingsView view;

    // Earliest selectable year, 110 years before the current one
    private static final int MIN_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 110;

    /**
     * Days in the picked month and year; setMaxValue accepts only 1 up to this value.
     */
    private int maxDay;
    private int year;
    // 1-based month, as accepted by setMinValue
    private int month;
    private int day;
    private Calendar calendar;

    public static final Companion Companion = new Companion(null);


    @Override
    public void onSaveClick() {
        FLogger.INSTANCE.getLocal().d(TAG, "confirmBirthday " + day + '/' + month + '/' + year);
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; the time-of-day fields keep the current
        // time.
        c.set(year, month - 1, day);

        view.showDate(c.getTime());
    }

    @Override
    public void setMinValue(int num) {
        FLogger.INSTANCE.getLocal().d(TAG, "Current month: " + month + ", new month: " + num);
        if (num < 1 || num > 12) {
            return;
        }
        // The month changes here, and day is kept within the new month's range.
        this.month = num;
        updateDayRange();
    }

    @Override
    public void setMaxValue(int num) {
        FLogger.INSTANCE.getLocal().d(TAG, "Current day: " + day + ", new day: " + num);
        if (num < 1 || num > maxDay) {
            return;
        }
        this.day = num;
    }

    @Override
    public void setStepValue(int num) {
        FLogger.INSTANCE.getLocal().d(TAG, "Current year: " + year + ", new year: " + num);
        if (num < MIN_YEAR) {
            return;
        }
        this.year = num;
        // Recomputing matters for February: with day 29 of 2/2024, switching to year 2023 gives
        // maxDay 28 and day is clamped to 28.
        updateDayRange();
    }

    @Override
    public void start() {
        resetToToday();
        // Ranges go in the order day, month, year; the year range ends at the current year.
        view.showRanges(new Pair<>(1, maxDay), new Pair<>(1, 12), new Pair<>(MIN_YEAR, calendar.get(Calendar.YEAR)));
    }

    @Override
    public void stop() {
        resetToToday();
    }


    public void attachView() {
        view.setPresenter(this);
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is used so a lenient Calendar cannot roll over: setting 31 in a 30-day month would
        // move into the next month and measure that one instead.
        calendar.set(year, month - 1, 1);
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day > maxDay) {
            day = maxDay;
        }
        FLogger.INSTANCE.getLocal().d(TAG, "Day range of " + month + '/' + year + ": " + maxDay);
        view.showGoal(1, maxDay);
    }

    private void resetToToday() {
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Same start state as resetToToday.
     */
    public DatePickerPresenter(SleepSettingsContract.SleepSettingsView mView) {
        view = mView;
        Calendar instance = Calendar.getInstance();
        calendar = instance;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static final class Companion {
        private Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
