/*
 * Builds the x-axis labels for a BarChart and picks a rounded maximum for its axis. buildLabels
 * walks the model's bar groups in order and yields one string per group, so label i lines up with
 * group i. roundToNiceMax scales a value up and snaps it to a step size. Both methods live on the
 * shared Companion instance.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.portfolio.platform.ui.view.chart.base.BarChart;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class BarChartHelper {
    public static final Companion Companion = new Companion(null);
    /**
     * Forwards to Companion.roundToNiceMax, so both entry points give the same result.
     */
    public static int roundToNiceMax(int maxValue) { return Companion.roundToNiceMax(maxValue); }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads each group's mIndex as epoch milliseconds in the default time zone of
         * Calendar.getInstance(). A group whose instant DateHelper reports as today gets one fixed
         * string resource; any other group gets the resource for its weekday. One Calendar is
         * reused for every group.
         */
        public final ArrayList<String> buildLabels(Context context, BarChart.ChartModel chartModel) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(chartModel, "chartModel");
            ArrayList<String> arrayList = new ArrayList<>();
            Calendar instance = Calendar.getInstance();
            for (BarChart.BarGroup barGroup : chartModel.getMData()) {
                // An index of zero or below gets an empty label instead of being skipped, which
                // keeps the list the same length as getMData().
                if (barGroup.getMIndex() > 0) {
                    Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
                    instance.setTimeInMillis(barGroup.getMIndex());
                    // A null result makes the next check throw, and nothing in this method catches
                    // it.
                    Boolean isToday = DateHelper.isToday(instance.getTime());
                    Intrinsics.checkExpressionValueIsNotNull(isToday, "DateHelper.isToday(calendar.time)");
                    if (isToday.booleanValue()) {
                        arrayList.add(LanguageHelper.getString(context, 2131820851));
                    } else {
                        // DAY_OF_WEEK runs from 1 for Sunday through 7 for Saturday, so
                        // exactly one branch matches.
                        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
                        if (dayOfWeek == Calendar.SUNDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820950));
                        } else if (dayOfWeek == Calendar.MONDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820949));
                        } else if (dayOfWeek == Calendar.TUESDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820952));
                        } else if (dayOfWeek == Calendar.WEDNESDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820954));
                        } else if (dayOfWeek == Calendar.THURSDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820953));
                        } else if (dayOfWeek == Calendar.FRIDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820948));
                        } else if (dayOfWeek == Calendar.SATURDAY) {
                            arrayList.add(LanguageHelper.getString(context, 2131820951));
                        }
                    }
                } else {
                    arrayList.add("");
                }
            }
            return arrayList;
        }

        // Adds 15% headroom, then rounds up to a step that grows with the value's magnitude.
        public final int roundToNiceMax(int maxValue) {
            // The cast truncates toward zero, so 50 * 1.15 = 57.5 becomes 57.
            int withHeadroom = (int) (((double) maxValue) * 1.15d);
            // The step is 2 for 0..9, 10 for 10..99, 20 for 100..999 and 200 otherwise. For
            // example, 57 becomes 5 * 10 + 10 = 60, and 345 becomes 17 * 20 + 20 = 360.
            if (withHeadroom < 0 || 9 < withHeadroom) {
                if (10 <= withHeadroom && 99 >= withHeadroom) {
                    if (withHeadroom % 10 != 0) {
                        return (withHeadroom / 10) * 10 + 10;
                    }
                } else if (100 <= withHeadroom && 999 >= withHeadroom) {
                    if (withHeadroom % 20 != 0) {
                        return (withHeadroom / 20) * 20 + 20;
                    }
                } else if (withHeadroom % 200 != 0) {
                    return (withHeadroom / 200) * 200 + 200;
                }
            } else if (withHeadroom % 2 != 0) {
                return (withHeadroom / 2) * 2 + 2;
            }
            // This line is reached only when the value already sits on its step. For example, 87 *
            // 1.15 gives 100, a multiple of 20, so 100 is returned; 0 also comes out as 0.
            return withHeadroom;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
