/*
 * Turns one day's timestamped samples into bar groups and axis labels for a detail chart. Activity
 * samples are summed by a chosen metric, and goal-tracking entries are counted. Both public
 * methods sort by time and take the day window from the first and last samples' offsets. Each
 * sample then goes into the first time bucket that contains it. When every sample shares one
 * offset, each hour gets one bar. When offsets differ, quarter-hour buckets are folded into one
 * bar per (hour, offset) pair. formatHourLabel turns a bucket boundary into the text shown under a
 * bar.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.CollectionsKt;

import android.text.format.DateUtils;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.data.model.room.fitness.ActivitySample;
import com.portfolio.platform.ui.view.chart.base.BarChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Triple;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Singleton reached through INSTANCE. Both public methods synchronize on this one object, so
 * concurrent calls run one at a time.
 */
public final class DetailChartMapper {
    public static final DetailChartMapper INSTANCE = new DetailChartMapper();

    private DetailChartMapper() {
    }

    /**
     * The argument i picks the metric: 1 sums active time, 2 sums calories, and 0 or any other
     * value sums steps. A null or empty list gives a single zero-valued bar and no labels;
     * otherwise the labels hold one more entry than the bars.
     */
    public final Pair<ArrayList<BarChart.BarGroup>, ArrayList<String>> transferActivitySamplesToDetailChart(Date date, List<ActivitySample> list, int i) {
        synchronized (this) {
            // Sorts a mutable copy, so the caller's list keeps its order. A null list stays null
            // and falls through to the empty-chart branch.
            List<ActivitySample> samples = list != null ? CollectionsKt.toMutableList(list) : null;
            FLogger.INSTANCE.getLocal().d("SupportedFunction", "transferActivitySamplesToDetailChart - date=" + date + ", copyOfActivitySample=" + (samples != null ? Integer.valueOf(samples.size()) : null));
            ArrayList<BarChart.BarGroup> barGroups = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // Collects the distinct time-zone offsets, in seconds, across all samples. Its size
            // picks the hourly or the quarter-hour layout.
            HashSet<Integer> hashSet = new HashSet<>();
            // The hour is read in the device's default zone. It is used only to
            // pick which bar to highlight.
            int hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Boolean isToday = DateHelper.isToday(date);
            if (samples != null && !samples.isEmpty()) {
                if (samples.size() > 1) {
                    // Sorted by start time so that first and last below give the earliest and
                    // latest samples.
                    CollectionsKt.sortWith(samples, new ActivitySampleComparator<ActivitySample>());
                }
                for (ActivitySample sample : samples) {
                    hashSet.add(sample.getTimeZoneOffsetInSecond());
                }
                // The window starts at the start of the date in the earliest sample's offset and
                // ends at the end of the date in the latest sample's offset. After a zone change
                // during the day, these two offsets differ.
                int timeZoneOffset = ((ActivitySample) CollectionsKt.first(samples)).getTimeZoneOffsetInSecond();
                int endTimeZoneOffset = ((ActivitySample) CollectionsKt.last(samples)).getTimeZoneOffsetInSecond();
                Date startOfDayInZone = DateHelper.startOfDayInZone(date, DateHelper.getTimeZoneForOffset(timeZoneOffset));
                Date endOfDayInZone = DateHelper.endOfDayInZone(date, DateHelper.getTimeZoneForOffset(endTimeZoneOffset));
                long time = startOfDayInZone.getTime();
                long endTime = endOfDayInZone.getTime();
                // Each bucket removes the samples it claimed from this list, so a sample is
                // counted at most once and later scans get shorter.
                List<ActivitySample> remaining = new ArrayList<>();
                remaining.addAll(samples);
                TimeZone timeZone = TimeZone.getDefault();
                // The device's current offset is compared directly with sample offsets. It decides
                // whether the first label prints an offset and whether a bar can be highlighted.
                int zoneOffsetNow = DateHelper.getZoneOffsetNow(timeZone.getID(), true);
                if (hashSet.size() <= 1) {
                    // Single time zone: one bar per hour
                    labels.add(formatHourLabel(time, timeZoneOffset, timeZoneOffset != zoneOffsetNow));
                    // The first label marks the window start and shows the offset when the
                    // samples' zone differs from the device's. Each bucket then adds its end
                    // label, so the labels outnumber the bars by one.
                    int hourIndex = 0;
                    // Runs while the bucket start is not past endTime, so a bucket starting
                    // exactly at endTime is still produced.
                    while (time <= endTime) {
                        long stepEnd = time + DateUtils.HOUR_IN_MILLIS;
                        labels.add(formatHourLabel(stepEnd, timeZoneOffset, false));
                        List<ActivitySample> stepSamples = new ArrayList<>();
                        for (ActivitySample sample : remaining) {
                            long millis = sample.getStartTime().getMillis();
                            // Buckets are half-open [time, stepEnd). A sample starting exactly at
                            // 01:00:00 lands in the 01:00 bucket, not the 00:00 one.
                            if (time <= millis && stepEnd > millis) {
                                stepSamples.add(sample);
                            }
                        }
                        remaining.removeAll(stepSamples);
                        double d = 0.0d;
                        switch (i) {
                            case 1:
                                for (ActivitySample sample : stepSamples) {
                                    d += (double) sample.getActiveTime();
                                }
                                break;
                            case 2:
                                for (ActivitySample sample : stepSamples) {
                                    d += sample.getCalories();
                                }
                                break;
                            case 0:
                            default:
                                for (ActivitySample sample : stepSamples) {
                                    d += sample.getSteps();
                                }
                                break;
                        }
                        // The total is truncated to an int by the cast. For example, 152.8
                        // calories gives a bar value of 152.
                        ArrayList points = CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarChart.BarPoint[]{new BarChart.BarPoint(0, null, 0, (int) d, null, 23, null)})});
                        // hourIndex counts hours from the window start. The highlighted bar is the one
                        // whose index equals the device's current hour, and only when the date is
                        // today.
                        barGroups.add(new BarChart.BarGroup(0, points, 0L, isToday && hourNow == hourIndex, 5, null));
                        time = stepEnd;
                        hourIndex++;
                    }
                } else {
                    // Several time zones: quarter-hour buckets merged per (hour, offset)
                    ArrayList<Triple<Integer, Integer, Pair<Double, Boolean>>> hourEntries = new ArrayList<>();
                    // Each entry holds the hour of day in its own offset, the offset in seconds,
                    // and a pair of running total and highlight flag. One bar is made per entry,
                    // in list order.
                    while (time <= endTime) {
                        // 900000 ms is 15 minutes. Quarter-hour steps let an hour boundary in one
                        // offset fall inside another offset's hour, as with +5.5 hours.
                        long stepEnd = time + 900000L;
                        List<ActivitySample> stepSamples = new ArrayList<>();
                        for (ActivitySample sample : remaining) {
                            long millis = sample.getStartTime().getMillis();
                            if (time <= millis && stepEnd > millis) {
                                stepSamples.add(sample);
                            }
                        }
                        remaining.removeAll(stepSamples);
                        // For each distinct offset, takes this step's samples recorded in that
                        // offset and finds which local hour the step start falls in there.
                        for (Integer num : hashSet) {
                            List<ActivitySample> offsetSamples = new ArrayList<>();
                            for (ActivitySample sample : stepSamples) {
                                if (num != null && sample.getTimeZoneOffsetInSecond() == num.intValue()) {
                                    offsetSamples.add(sample);
                                }
                            }
                            // Example: a step starting at 09:45 UTC read at offset 19800 s (+5.5
                            // h) is 15:15 local, so hourOfDay is 15.
                            int hourOfDay = new DateTime(time, DateTimeZone.forOffsetMillis(num.intValue() * 1000)).getHourOfDay();
                            Boolean bool = null;
                            if (!offsetSamples.isEmpty()) {
                                double total = 0.0d;
                                switch (i) {
                                    case 1:
                                        for (ActivitySample sample : offsetSamples) {
                                            total += (double) sample.getActiveTime();
                                        }
                                        break;
                                    case 2:
                                        for (ActivitySample sample : offsetSamples) {
                                            total += sample.getCalories();
                                        }
                                        break;
                                    case 0:
                                    default:
                                        for (ActivitySample sample : offsetSamples) {
                                            total += sample.getSteps();
                                        }
                                        break;
                                }
                                Triple<Integer, Integer, Pair<Double, Boolean>> triple = null;
                                // Looks for an existing entry with the same local hour and the
                                // same offset, since the four quarter-hours of an hour share one
                                // bar.
                                for (Triple<Integer, Integer, Pair<Double, Boolean>> candidate : hourEntries) {
                                    if (candidate.getFirst().intValue() == hourOfDay) {
                                        int intValue = candidate.getSecond().intValue();
                                        if (num != null && intValue == num.intValue()) {
                                            triple = candidate;
                                            break;
                                        }
                                    }
                                }
                                if (triple != null) {
                                    // Merges by removing the old entry and adding a copy with the
                                    // summed total and the original highlight flag. This moves the
                                    // merged entry to the end of the list.
                                    hourEntries.remove(triple);
                                    hourEntries.add(new Triple<>(Integer.valueOf(hourOfDay), num, new Pair<>(Double.valueOf(triple.getThird().getFirst().doubleValue() + total), triple.getThird().getSecond())));
                                } else {
                                    // A new entry is highlighted only when the date is today, the
                                    // offset equals the device's current offset, and this local
                                    // hour equals the device's hour.
                                    hourEntries.add(new Triple<>(Integer.valueOf(hourOfDay), num, new Pair<>(Double.valueOf(total), Boolean.valueOf(isToday && num != null && num.intValue() == zoneOffsetNow && hourNow == hourOfDay))));
                                    // An offset other than the tracked one becomes the tracked
                                    // one, and its label prints the offset to mark the zone
                                    // change. Example: samples move from offset 0 to 3600 at 10:00
                                    // UTC, so the entry for hour 11 at +1 gets a label with
                                    // "+1.0".
                                    if (num == null || timeZoneOffset != num.intValue()) {
                                        timeZoneOffset = num;
                                        bool = true;
                                    } else {
                                        bool = false;
                                    }
                                }
                            } else if (num != null && timeZoneOffset == num.intValue()) {
                                Triple<Integer, Integer, Pair<Double, Boolean>> triple = null;
                                for (Triple<Integer, Integer, Pair<Double, Boolean>> candidate : hourEntries) {
                                    if (candidate.getFirst().intValue() == hourOfDay) {
                                        int intValue = candidate.getSecond().intValue();
                                        if (num != null && intValue == num.intValue()) {
                                            triple = candidate;
                                            break;
                                        }
                                    }
                                }
                                if (triple == null) {
                                    hourEntries.add(new Triple<>(Integer.valueOf(hourOfDay), num, new Pair<>(Double.valueOf(0.0d), Boolean.valueOf(isToday && num != null && num.intValue() == zoneOffsetNow && hourNow == hourOfDay))));
                                    bool = false;
                                }
                            }
                            // bool is set only when a new entry is created, so each entry gets
                            // exactly one label at its first quarter-hour. While no label exists
                            // yet, the first one always shows the offset.
                            if (bool != null) {
                                labels.add(formatHourLabel(time, timeZoneOffset, bool || labels.isEmpty()));
                            }
                        }
                        time = stepEnd;
                    }
                    // A closing label from a string resource is appended after all entries, so, as
                    // in the hourly layout, there is one more label than bars.
                    labels.add(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820870));
                    for (Triple<Integer, Integer, Pair<Double, Boolean>> entry : hourEntries) {
                        ArrayList points = CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarChart.BarPoint[]{new BarChart.BarPoint(0, null, 0, (int) entry.getThird().getFirst().doubleValue(), null, 23, null)})});
                        barGroups.add(new BarChart.BarGroup(0, points, 0L, entry.getThird().getSecond().booleanValue(), 5, null));
                    }
                }
            } else {
                // The empty or null case gives one unhighlighted bar with value 0 and leaves
                // labels empty.
                barGroups.add(new BarChart.BarGroup(0, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarChart.BarPoint[]{new BarChart.BarPoint(0, null, 0, 0, null, 23, null)})}), 0L, false, 13, null));
            }
            FLogger.INSTANCE.getLocal().d("SupportedFunction", "transferActivitySamplesToDetailChart - detailChartData=" + barGroups);
            return new Pair<>(barGroups, labels);
        }
    }

    /**
     * Same layout rules as the activity method, but each bar counts tracked entries instead of
     * summing a metric. A null or empty list gives one zero bar and no labels.
     */
    public final Pair<ArrayList<BarChart.BarGroup>, ArrayList<String>> transferGoalTrackingSamplesToDetailChart(Date date, List<GoalTrackingData> list) {
        synchronized (this) {
            FLogger.INSTANCE.getLocal().d("SupportedFunction", "transferGoalTrackingSamplesToDetailChart - date=" + date + ", goalTrackingSamples=" + (list != null ? Integer.valueOf(list.size()) : null));
            ArrayList<BarChart.BarGroup> barGroups = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            HashSet<Integer> hashSet = new HashSet<>();
            int hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Boolean isToday = DateHelper.isToday(date);
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    // Sorts the list passed in rather than a copy, so the caller sees it reordered
                    // by tracked time.
                    CollectionsKt.sortWith(list, new GoalTrackingDataComparator<GoalTrackingData>());
                }
                for (GoalTrackingData data : list) {
                    hashSet.add(data.getTimezoneOffsetInSecond());
                }
                // The window runs from the start of the date in the earliest entry's offset to the
                // end of the date in the latest entry's offset.
                int timezoneOffset = ((GoalTrackingData) CollectionsKt.first(list)).getTimezoneOffsetInSecond();
                int endTimezoneOffset = ((GoalTrackingData) CollectionsKt.last(list)).getTimezoneOffsetInSecond();
                Date startOfDayInZone = DateHelper.startOfDayInZone(date, DateHelper.getTimeZoneForOffset(timezoneOffset));
                Date endOfDayInZone = DateHelper.endOfDayInZone(date, DateHelper.getTimeZoneForOffset(endTimezoneOffset));
                long time = startOfDayInZone.getTime();
                long endTime = endOfDayInZone.getTime();
                List<GoalTrackingData> remaining = new ArrayList<>();
                remaining.addAll(list);
                TimeZone timeZone = TimeZone.getDefault();
                int zoneOffsetNow = DateHelper.getZoneOffsetNow(timeZone.getID(), true);
                if (hashSet.size() <= 1) {
                    // Single time zone: one bar per hour
                    labels.add(formatHourLabel(time, timezoneOffset, timezoneOffset != zoneOffsetNow));
                    int hourIndex = 0;
                    while (time <= endTime) {
                        long stepEnd = time + DateUtils.HOUR_IN_MILLIS;
                        labels.add(formatHourLabel(stepEnd, timezoneOffset, false));
                        List<GoalTrackingData> stepSamples = new ArrayList<>();
                        for (GoalTrackingData data : remaining) {
                            long millis = data.getTrackedAt().getMillis();
                            if (time <= millis && stepEnd > millis) {
                                stepSamples.add(data);
                            }
                        }
                        remaining.removeAll(stepSamples);
                        // The bar value is the number of entries whose tracked time falls in this
                        // hour.
                        ArrayList points = CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarChart.BarPoint[]{new BarChart.BarPoint(0, null, 0, stepSamples.size(), null, 23, null)})});
                        barGroups.add(new BarChart.BarGroup(0, points, 0L, isToday && hourNow == hourIndex, 5, null));
                        time = stepEnd;
                        hourIndex++;
                    }
                } else {
                    // Several time zones: quarter-hour buckets merged per (hour, offset)
                    ArrayList<Triple<Integer, Integer, Pair<Integer, Boolean>>> hourEntries = new ArrayList<>();
                    TimeZone timeZone2 = TimeZone.getDefault();
                    // Reads the device's current offset again. It is used only for highlighting in
                    // this branch.
                    int zoneOffsetNow2 = DateHelper.getZoneOffsetNow(timeZone2.getID(), true);
                    while (time <= endTime) {
                        long stepEnd = time + 900000L;
                        List<GoalTrackingData> stepSamples = new ArrayList<>();
                        for (GoalTrackingData data : remaining) {
                            long millis = data.getTrackedAt().getMillis();
                            if (time <= millis && stepEnd > millis) {
                                stepSamples.add(data);
                            }
                        }
                        remaining.removeAll(stepSamples);
                        for (Integer num : hashSet) {
                            List<GoalTrackingData> offsetSamples = new ArrayList<>();
                            for (GoalTrackingData data : stepSamples) {
                                if (num != null && data.getTimezoneOffsetInSecond() == num.intValue()) {
                                    offsetSamples.add(data);
                                }
                            }
                            int hourOfDay = new DateTime(time, DateTimeZone.forOffsetMillis(num.intValue() * 1000)).getHourOfDay();
                            Boolean bool = null;
                            if (!offsetSamples.isEmpty()) {
                                // The count of entries in this step and offset. It is merged into
                                // the hour's entry the same way activity totals are.
                                int size = offsetSamples.size();
                                Triple<Integer, Integer, Pair<Integer, Boolean>> triple = null;
                                for (Triple<Integer, Integer, Pair<Integer, Boolean>> candidate : hourEntries) {
                                    if (candidate.getFirst().intValue() == hourOfDay) {
                                        int intValue = candidate.getSecond().intValue();
                                        if (num != null && intValue == num.intValue()) {
                                            triple = candidate;
                                            break;
                                        }
                                    }
                                }
                                if (triple != null) {
                                    hourEntries.remove(triple);
                                    hourEntries.add(new Triple<>(Integer.valueOf(hourOfDay), num, new Pair<>(Integer.valueOf(triple.getThird().getFirst().intValue() + size), triple.getThird().getSecond())));
                                } else {
                                    hourEntries.add(new Triple<>(Integer.valueOf(hourOfDay), num, new Pair<>(Integer.valueOf(size), Boolean.valueOf(isToday && num != null && num.intValue() == zoneOffsetNow2 && hourNow == hourOfDay))));
                                    // A new offset becomes the tracked one, and its label shows
                                    // the offset.
                                    if (num == null || timezoneOffset != num.intValue()) {
                                        timezoneOffset = num;
                                        bool = true;
                                    } else {
                                        bool = false;
                                    }
                                }
                            } else if (num != null && timezoneOffset == num.intValue()) {
                                Triple<Integer, Integer, Pair<Integer, Boolean>> triple = null;
                                for (Triple<Integer, Integer, Pair<Integer, Boolean>> candidate : hourEntries) {
                                    if (candidate.getFirst().intValue() == hourOfDay) {
                                        int intValue = candidate.getSecond().intValue();
                                        if (num != null && intValue == num.intValue()) {
                                            triple = candidate;
                                            break;
                                        }
                                    }
                                }
                                if (triple == null) {
                                    hourEntries.add(new Triple<>(Integer.valueOf(hourOfDay), num, new Pair<>(Integer.valueOf(0), Boolean.valueOf(isToday && num != null && num.intValue() == zoneOffsetNow2 && hourNow == hourOfDay))));
                                    bool = false;
                                }
                            }
                            if (bool != null) {
                                // One label per new entry. The offset is shown on a zone change or
                                // on the very first label.
                                labels.add(formatHourLabel(time, timezoneOffset, bool || labels.isEmpty()));
                            }
                        }
                        time = stepEnd;
                    }
                    labels.add(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820870));
                    for (Triple<Integer, Integer, Pair<Integer, Boolean>> entry : hourEntries) {
                        barGroups.add(new BarChart.BarGroup(0, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarChart.BarPoint[]{new BarChart.BarPoint(0, null, 0, entry.getThird().getFirst().intValue(), null, 23, null)})}), 0L, entry.getThird().getSecond().booleanValue(), 5, null));
                    }
                }
            } else {
                barGroups.add(new BarChart.BarGroup(0, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarChart.BarPoint[]{new BarChart.BarPoint(0, null, 0, 0, null, 23, null)})}), 0L, false, 13, null));
            }
            FLogger.INSTANCE.getLocal().d("SupportedFunction", "transferGoalTrackingSamplesToDetailChart - detailChartData=" + barGroups);
            return new Pair<>(barGroups, labels);
        }
    }

    /**
     * timeMillis is epoch milliseconds, and showOffset forces the offset to be shown. The
     * label is a 12-hour clock time: hour 0 becomes 12 am, 12 stays 12 pm, and 13 becomes 1 pm.
     */
    private final String formatHourLabel(long timeMillis, int offsetSeconds, boolean showOffset) {
        String offsetText;
        // The hour is read in the given fixed offset, not the device zone, so labels follow the
        // samples' own clock.
        int hourOfDay = new DateTime(timeMillis, DateTimeZone.forOffsetMillis(offsetSeconds * 1000)).getHourOfDay();
        boolean isAm = true;
        if (hourOfDay < 12) {
            if (hourOfDay == 0) {
                hourOfDay = 12;
            }
        } else {
            isAm = false;
            if (hourOfDay != 12) {
                hourOfDay -= 12;
            }
        }
        // A format resource chosen by am or pm, later filled with the 12-hour number.
        String amPmRes = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), isAm ? 2131821625 : 2131821627);
        // Offset text is offsetSeconds / 3600 with one decimal. For example, 19800 s gives 5.5 with a
        // leading '+'. Zero also gets '+', and negatives carry their own minus.
        if (offsetSeconds >= 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('+');
            // Example: 19800 s / 3600 gives 5.5, so the text is "+5.5".
            sb.append(NumberFormatUtils.formatNumber(((float) offsetSeconds) / 3600.0f, 1));
            offsetText = sb.toString();
        } else {
            // Negative offsets keep their own minus. For example, -18000 s gives -5.0 in the same
            // one-decimal format.
            offsetText = NumberFormatUtils.formatNumber(((float) offsetSeconds) / 3600.0f, 1);
        }
        if (showOffset) {
            // With a forced offset, the formatted hour and the offset text both go into one
            // combined format resource.
            String timeZoneFormat = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821628);
            Object[] objArr = {String.format(amPmRes, Arrays.copyOf(new Object[]{Integer.valueOf(hourOfDay)}, 1)), offsetText};
            return String.format(timeZoneFormat, Arrays.copyOf(objArr, objArr.length));
        } else if (hourOfDay % 6 != 0) {
            return "";
        } else {
            Object[] hourArgs = {Integer.valueOf(hourOfDay)};
            String hourText = String.format(amPmRes, Arrays.copyOf(hourArgs, hourArgs.length));
            FLogger.INSTANCE.getLocal().d("SupportedFunction", "temp=" + hourText);
            // The hash picks a case and equals confirms the exact text. Each of these four
            // formatted strings is swapped for its own localized resource, and any other text is
            // returned unchanged.
            switch (hourText.hashCode()) {
                case 48736:
                    if (hourText.equals("12a")) {
                        return LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820870);
                    }
                    break;
                case 48751:
                    if (hourText.equals("12p")) {
                        return LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820872);
                    }
                    break;
                case 1771:
                    if (hourText.equals("6a")) {
                        return LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820873);
                    }
                    break;
                case 1786:
                    if (hourText.equals("6p")) {
                        return LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820874);
                    }
                    break;
            }
            return hourText;
        }
    }
}
