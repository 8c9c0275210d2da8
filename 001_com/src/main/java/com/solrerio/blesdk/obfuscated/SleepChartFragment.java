/*
 * Shows a chart of fixed half-hourly values for the current day and reloads it in response to long
 * presses. When the view is created, the chart's X range is set to span today from 00:00:00 to
 * 23:59:59, and a one-second timer loads the data set. A press held for one second moves the
 * chart's X limit to the touch point and lets later drags move it. That hold also schedules two
 * reloads of the same data, 3 and 5 seconds later, on a main-thread handler. Releasing cancels a
 * pending hold and stops dragging, and destroying the view cancels both timers and every posted
 * reload.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evlaria.chart.lib.CubicChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepChartFragment extends Fragment {

    /**
     * Assigned in onCreateView from the inflated layout; every listener callback, timer and posted
     * runnable below reaches the chart through this field.
     */
    CubicChart chart;
    /**
     * Hold timer of the most recent press; onPress assigns it, and onRelease and onDestroyView
     * cancel it.
     */
    CountDownTimer timer;
    /**
     * Start-up load timer, kept so that onDestroyView can cancel it if the view goes away within
     * its first second.
     */
    CountDownTimer initialTimer;
    /**
     * A single handler carries all delayed reloads, so onDestroyView can drop every pending one
     * with one removeCallbacksAndMessages(null) call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only between a completed one-second hold and the next release; onDrag ignores moves
     * while it is false, so a short tap never drags the limit.
     */
    boolean dataReady = false;

    private void setChartData(List<CubicChartEntry> mapData) {
        chart.setData(mapData, true, true);
    }

    /**
     * Builds today's date at the given wall-clock time in the default time zone by overwriting the
     * hour, minute and second of the current moment, while milliseconds keep their current value.
     * Calendar is lenient by default, so out-of-range fields roll over: hour 24 yields 00:00:00 of
     * the next day, which the last data point relies on.
     */
    public Date getTimeToday(int hour, int min, int sec) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sec);
        return calendar.getTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as onCreateView requires; the fragment manager adds
        // the returned root to container itself.
        View rootView = inflater.inflate(R.layout.fragment_pager_list, container, false);
        // The cast assumes the view with this id is a CubicChart; a view of any other type throws
        // ClassCastException here.
        chart = (CubicChart) rootView.findViewById(R.id.stackedbarchart2);
        chart.setListener(new CubicChartListener() {
            @Override
            public void onRelease(final float x, final float y) {
                // Null until the first press. Cancelling before the hold finishes means onFinish
                // never runs, so a press shorter than one second neither moves the limit nor
                // schedules reloads.
                if (timer != null) {
                    timer.cancel();
                }
                // Stops onDrag from moving the limit once the finger lifts. Reloads already posted
                // by a completed hold stay queued and still run; only onDestroyView removes them.
                dataReady = false;
                chart.freeMemory();
            }

            @Override
            public void onPress(final float x, final float y) {
                // Counts down 1000 ms with a single 1000 ms tick interval, and only onFinish does
                // work, so it fires once when the press has been held for one second.
                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The press x is truncated to an int position; this point, then each later
                        // drag, sets the limit, while the release coordinates are never used.
                        chart.setLimitX((int) x);
                        // Set only after the limit has been placed at the press point, so the
                        // first drag continues from there.
                        dataReady = true;
                        // handler posts to the main looper. Because the timer was started from a
                        // touch callback, this runnable runs on that same thread, 3000 ms after
                        // the hold completes, that is about 4 s after the press.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chart.setStartLimitX(20);
                                // Each entry pairs an X in epoch milliseconds of today with a long
                                // Y. X runs from 00:00 to the next midnight, in one-hour steps up
                                // to 04:00 and half-hour steps after that, giving 45 points.
                                List<CubicChartEntry> mapData = new ArrayList<>();
                                // (long) 5 * 60 * 60 * 1000 is computed in long and equals
                                // 18000000, the same Y used at 11:00, 12:30 and 23:30.
                                mapData.add(new CubicChartEntry(getTimeToday(0, 0, 0).getTime(), (long) 5 * 60 * 60 * 1000));
                                mapData.add(new CubicChartEntry(getTimeToday(1, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(2, 0, 0).getTime(), 48000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(3, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(4, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(4, 30, 0).getTime(), 42000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(5, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(5, 30, 0).getTime(), 30000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(6, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(6, 30, 0).getTime(), 24000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(7, 0, 0).getTime(), 0));
                                // 54000000 is the largest Y in the set.
                                mapData.add(new CubicChartEntry(getTimeToday(7, 30, 0).getTime(), 54000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(8, 0, 0).getTime(), 0));
                                // 30 * 60 * 1000 evaluates to 1800000; the 09:30 entry uses the
                                // same value.
                                mapData.add(new CubicChartEntry(getTimeToday(8, 30, 0).getTime(), (long) 30 * 60 * 1000L));
                                mapData.add(new CubicChartEntry(getTimeToday(9, 0, 0).getTime(), 36000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(9, 30, 0).getTime(), (long) 30 * 60 * 1000L));
                                mapData.add(new CubicChartEntry(getTimeToday(10, 0, 0).getTime(), 12000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(10, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(11, 0, 0).getTime(), 18000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(11, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(12, 0, 0).getTime(), 6000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(12, 30, 0).getTime(), 18000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(13, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(13, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(14, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(14, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(15, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(15, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(16, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(16, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(17, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(17, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(18, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(18, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(19, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(19, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(20, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(20, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(21, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(21, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(22, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(22, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(23, 0, 0).getTime(), 12000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(23, 30, 0).getTime(), 18000000L));
                                // Hour 24 rolls over to 00:00:00 of tomorrow, so this last point
                                // lies about one second past the 23:59:59 axis end set in
                                // onCreateView.
                                mapData.add(new CubicChartEntry(getTimeToday(24, 0, 0).getTime(), 12000000L));
                                setChartData(mapData);
                            }
                        }, 3000);
                        // Second load with the same data, 5000 ms after the hold. Unlike the 3000
                        // ms load, it does not call setStartLimitX(20) first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Builds a fresh list that matches the 3000 ms load entry for
                                // entry; getTimeToday runs again here, so the X values follow the
                                // date at the moment this runnable executes.
                                List<CubicChartEntry> mapData = new ArrayList<>();
                                mapData.add(new CubicChartEntry(getTimeToday(0, 0, 0).getTime(), (long) 5 * 60 * 60 * 1000));
                                mapData.add(new CubicChartEntry(getTimeToday(1, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(2, 0, 0).getTime(), 48000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(3, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(4, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(4, 30, 0).getTime(), 42000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(5, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(5, 30, 0).getTime(), 30000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(6, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(6, 30, 0).getTime(), 24000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(7, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(7, 30, 0).getTime(), 54000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(8, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(8, 30, 0).getTime(), (long) 30 * 60 * 1000L));
                                mapData.add(new CubicChartEntry(getTimeToday(9, 0, 0).getTime(), 36000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(9, 30, 0).getTime(), (long) 30 * 60 * 1000L));
                                mapData.add(new CubicChartEntry(getTimeToday(10, 0, 0).getTime(), 12000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(10, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(11, 0, 0).getTime(), 18000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(11, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(12, 0, 0).getTime(), 6000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(12, 30, 0).getTime(), 18000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(13, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(13, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(14, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(14, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(15, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(15, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(16, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(16, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(17, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(17, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(18, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(18, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(19, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(19, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(20, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(20, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(21, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(21, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(22, 0, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(22, 30, 0).getTime(), 0));
                                mapData.add(new CubicChartEntry(getTimeToday(23, 0, 0).getTime(), 12000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(23, 30, 0).getTime(), 18000000L));
                                mapData.add(new CubicChartEntry(getTimeToday(24, 0, 0).getTime(), 12000000L));
                                setChartData(mapData);
                            }
                        }, 5000);
                    }};
                // Counting starts at the press; the field reference is what lets onRelease cancel
                // it.
                timer.start();
            }

            @Override
            public void onDrag(final float x, final float y) {
                if (dataReady) {
                    // Each drag after a completed hold moves the limit to the finger's current x,
                    // truncated to int.
                    chart.setLimitX((int) x);
                }
            }
        });
        chart.setIsToday(false);
        chart.setDebugMode(false);
        // 54 * 1000000l is long arithmetic giving 54000000, equal to the largest Y in every data
        // set loaded here.
        chart.setBaseMaxCoordinateY(54 * 1000000l);
        chart.setMarginTopPercentage(0);
        chart.setPositionXToDrawCurrentLineTo(900);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        Calendar tomorrow = (Calendar) c.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The X range runs from today's 00:00:00 to 23:59:59 in epoch milliseconds. It is computed
        // only once here, so if the view stays open past midnight the axis keeps the old date,
        // while each reload recomputes its X values from the new date.
        chart.setStartCoordinateX(getTimeToday(0, 0, 0).getTime());
        chart.setEndCoordinateX(getTimeToday(23, 59, 59).getTime());


        // This local shadows the field of the same name and is stored in initialTimer instead, so
        // the hold timer field is left for onPress. After 1000 ms its onFinish loads the data
        // once.
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Builds the same 45 points as the hold reloads, giving the chart its first data
                // one second after the view is created.
                List<CubicChartEntry> mapData = new ArrayList<>();
                mapData.add(new CubicChartEntry(getTimeToday(0, 0, 0).getTime(), (long) 5 * 60 * 60 * 1000));
                mapData.add(new CubicChartEntry(getTimeToday(1, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(2, 0, 0).getTime(), 48000000L));
                mapData.add(new CubicChartEntry(getTimeToday(3, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(4, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(4, 30, 0).getTime(), 42000000L));
                mapData.add(new CubicChartEntry(getTimeToday(5, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(5, 30, 0).getTime(), 30000000L));
                mapData.add(new CubicChartEntry(getTimeToday(6, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(6, 30, 0).getTime(), 24000000L));
                mapData.add(new CubicChartEntry(getTimeToday(7, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(7, 30, 0).getTime(), 54000000L));
                mapData.add(new CubicChartEntry(getTimeToday(8, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(8, 30, 0).getTime(), (long) 30 * 60 * 1000L));
                mapData.add(new CubicChartEntry(getTimeToday(9, 0, 0).getTime(), 36000000L));
                mapData.add(new CubicChartEntry(getTimeToday(9, 30, 0).getTime(), (long) 30 * 60 * 1000L));
                mapData.add(new CubicChartEntry(getTimeToday(10, 0, 0).getTime(), 12000000L));
                mapData.add(new CubicChartEntry(getTimeToday(10, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(11, 0, 0).getTime(), 18000000L));
                mapData.add(new CubicChartEntry(getTimeToday(11, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(12, 0, 0).getTime(), 6000000L));
                mapData.add(new CubicChartEntry(getTimeToday(12, 30, 0).getTime(), 18000000L));
                mapData.add(new CubicChartEntry(getTimeToday(13, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(13, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(14, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(14, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(15, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(15, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(16, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(16, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(17, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(17, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(18, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(18, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(19, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(19, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(20, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(20, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(21, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(21, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(22, 0, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(22, 30, 0).getTime(), 0));
                mapData.add(new CubicChartEntry(getTimeToday(23, 0, 0).getTime(), 12000000L));
                mapData.add(new CubicChartEntry(getTimeToday(23, 30, 0).getTime(), 18000000L));
                mapData.add(new CubicChartEntry(getTimeToday(24, 0, 0).getTime(), 12000000L));
                setChartData(mapData);
            }
        };
        timer.start();
        // Keeps the start-up timer reachable so onDestroyView can cancel it.
        initialTimer = timer;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Null if no press has happened since the fragment was created.
        if (timer != null) {
            timer.cancel();
        }
        if (initialTimer != null) {
            initialTimer.cancel();
        }
        // A null token removes every pending runnable and message of this handler, including both
        // reloads of each completed hold, so none reaches the chart after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
