/*
 * Converts between Date, Calendar, Joda DateTime and text, moves instants to day, week and month
 * boundaries, and maps zone IDs and offsets to each other, all through static methods. Each fixed
 * pattern sits in a ThreadLocal, so every thread builds its own formatter on first use and keeps
 * it. Several format methods copy the cached defaultTimeZone onto the thread's formatter, and that
 * zone stays on the instance for later calls on the same thread. reset() replaces every formatter
 * field and re-reads the default zone, which is how a changed device zone or locale reaches these
 * methods.
 */
package com.solrerio.blesdk.obfuscated;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.portfolio.platform.PortfolioApp;

import com.portfolio.platform.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Triple;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Has no instance state. SimpleDateFormat keeps mutable state while parsing and formatting, and
 * the ThreadLocal fields give each thread its own copy.
 */
public class DateHelper {
    /**
     * Eight-digit day key: the 5th of March prints as the year followed by 0305. formatCompactDate
     * resets its zone to defaultTimeZone on each call, and isSameDay and isToday compare these
     * keys.
     */
    private static ThreadLocal<SimpleDateFormat> compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
        // Each ThreadLocal here routes initialValue() through a createFormat or createFormatter
        // helper. A thread's formatter is therefore built lazily on its first get() and reused for
        // the life of that thread, or until reset() replaces the field.
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Shared by parseDate and formatDate. formatDate sets the zone on the thread's instance and
     * leaves it, so a later parseDate on that thread reads text in defaultTimeZone. Before any
     * formatDate call, it uses the zone that was current when the instance was built.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Second precision with a 24-hour clock, so 9 p.m. prints as 21:00:00.
     */
    public static ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * In SimpleDateFormat the letter S counts milliseconds, so five of them only pad the
     * millisecond value to five digits: 7 ms prints as 00007. Parsing reads the digits back as
     * milliseconds.
     */
    public static ThreadLocal<SimpleDateFormat> dateTimeMicrosFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSS", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Used by formatMillis and, for parsing, by parseIsoWithOffset. Whichever zone formatMillis
     * last set on this thread's instance is the zone that parse uses.
     */
    public static ThreadLocal<SimpleDateFormat> dateTimeMillisFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * The zone is fixed to the JVM default when a thread first builds the instance. The pattern
     * carries no offset, so the text alone cannot tell which zone it was in.
     */
    public static ThreadLocal<SimpleDateFormat> isoLocalDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            isoFormat.setTimeZone(TimeZone.getDefault());
            return isoFormat;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Month abbreviations follow Locale.getDefault() as read when a thread first builds this
     * instance. That thread keeps the locale until reset() replaces the field.
     */
    @SuppressLint("ConstantLocale")
    public static ThreadLocal<SimpleDateFormat> localeMediumDateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Joda formatter for yyyy-MM-dd. With no zone attached, parseJodaDate yields midnight of that
     * day in Joda's default zone.
     */
    private static ThreadLocal<DateTimeFormatter> jodaDateFormatter = new ThreadLocal<DateTimeFormatter>() {
        protected DateTimeFormatter createFormatter() {
            return DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.US);
        }

        @Override
        protected DateTimeFormatter initialValue() {
            return createFormatter();
        }
    };
    /**
     * Full English month name with a two-digit day: the 5th of March prints as March 05 followed
     * by the year.
     */
    public static ThreadLocal<SimpleDateFormat> longDateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Same pattern as localeMediumDateFormat but pinned to US English, so the month is always an
     * English three-letter abbreviation.
     */
    public static ThreadLocal<SimpleDateFormat> mediumDateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Joda ISO pattern with milliseconds and a colon offset such as +02:00. withZone and
     * withOffsetParsed return new formatters, so callers set zone handling per call without
     * changing this cached one.
     */
    private static ThreadLocal<DateTimeFormatter> jodaIsoDateTimeFormatter = new ThreadLocal<DateTimeFormatter>() {
        protected DateTimeFormatter createFormatter() {
            return ISODateTimeFormat.dateTime().withLocale(Locale.US);
        }

        @Override
        protected DateTimeFormatter initialValue() {
            return createFormatter();
        }
    };
    /**
     * Full month name, a comma and the year, in US English.
     */
    private static ThreadLocal<SimpleDateFormat> monthYearFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MMMM, yyyy", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * The trailing Z is a quoted literal, so it means UTC only because the zone is set to UTC
     * here. formatUtcIso and formatUtcMillis build their own instances of the same pattern.
     */
    public static ThreadLocal<SimpleDateFormat> utcIsoDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return isoFormat;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Captured when the class loads and refreshed only by reset(). The format methods copy it onto
     * their formatters, so after a device zone change without reset() they keep printing in the
     * old zone.
     */
    private static TimeZone defaultTimeZone = TimeZone.getDefault();
    /**
     * Its zone is never set after creation, so it prints in the JVM default zone as of the
     * thread's first use. 9:05 p.m. prints as 09:05 PM after the date.
     */
    private static ThreadLocal<SimpleDateFormat> shortDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM/dd/yy hh:mm aa", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * 12-hour clock with an AM/PM marker. formatTimeInZone sets a zone on this thread's instance
     * and does not restore it. Later formatTimeOfDay and formatTimeShort calls on the same thread
     * therefore print in that zone until reset().
     */
    private static ThreadLocal<SimpleDateFormat> timeFormat12 = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("hh:mm aa", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    /**
     * Full weekday and month names in US English, such as Tuesday, March 05.
     */
    private static ThreadLocal<SimpleDateFormat> weekdayMonthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("EEEE, MMMM dd", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    // Returns the wall-clock time of the ISO string in the given offset; 1990-01-01 if it cannot be parsed.
    public static Date parseIsoWithOffset(int offsetSeconds, String isoDateTime) {
        // Works in three steps. Joda parses the ISO text and moves the instant into a fixed zone
        // of offsetSeconds. A fresh formatter then prints that zone's wall clock without an
        // offset, and dateTimeMillisFormat parses the text back in its own zone. Example:
        // 10:00:00.000Z with offset 7200 prints as 12:00:00.000 and comes back as 12:00 local.
        // offsetSeconds * 1000 is int arithmetic, which holds for real offsets (18 h is 64,800,000
        // ms).
        Calendar fallbackCal;
        try {
            DateTimeZone zone = DateTimeZone.forOffsetMillis(offsetSeconds * 1000);
            DateTime dateTimeWithOffset = ISODateTimeFormat.dateTime().withZone(zone).parseDateTime(isoDateTime);
            // A new instance on each call, so setting its zone does not touch any shared
            // formatter.
            SimpleDateFormat offsetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            offsetFormat.setTimeZone(zone.toTimeZone());
            String dateStringNoOffset = offsetFormat.format(Long.valueOf(dateTimeWithOffset.getMillis()));
            // This parse uses the zone of the thread's dateTimeMillisFormat. That is
            // defaultTimeZone once formatMillis has run on this thread, and otherwise the default
            // zone at creation.
            return dateTimeMillisFormat.get().parse(dateStringNoOffset);
        } catch (Exception e) {
            // Any failure, including bad text, lands here. Calendar.set(1990, 0, 1) changes only
            // the year, month (0 is January) and day, so the fallback keeps the current time of
            // day rather than midnight.
            fallbackCal = Calendar.getInstance();
            fallbackCal.set(1990, 0, 1);
            return fallbackCal.getTime();
        }
    }

    // True if the day of date1 is after the day of date2.
    public static boolean isAfterDay(Date date1, Date date2) {
        // Both sides are cut to midnight in the JVM default zone before comparing, so times on the
        // same day give false. 23:59 against 00:01 of the previous day gives true, and 08:00
        // against 20:00 of the same day gives false. truncateToDayStart mutates only these local
        // calendars.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        c1.getTime();
        truncateToDayStart(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        c2.getTime();
        truncateToDayStart(c2);
        if (c1.after(c2)) {
            return true;
        }
        return false;
    }

    /**
     * withZone converts the parsed instant to fromTimeZone, so the result's fields show the wall
     * clock there. The offset in the text still decides the instant.
     */
    public static DateTime parseJodaDateTime(DateTimeZone fromTimeZone, String dateTimeStr) {
        return jodaIsoDateTimeFormatter.get().withZone(fromTimeZone).parseDateTime(dateTimeStr);
    }

    /**
     * withOffsetParsed keeps the offset found in the text as the result's zone, so +05:30 input
     * yields a DateTime whose fields still read in +05:30.
     */
    public static DateTime parseIsoDateTime(String dateTimeStr) {
        return jodaIsoDateTimeFormatter.get().withOffsetParsed().parseDateTime(dateTimeStr);
    }

    /**
     * Prints the instant as wall clock in fromTimeZone with that zone's offset: 10:00Z with a
     * +02:00 zone prints as 12:00:00.000+02:00.
     */
    public static String formatJodaDateTime(DateTimeZone fromTimeZone, DateTime dateTime) {
        return jodaIsoDateTimeFormatter.get().withZone(fromTimeZone).print(dateTime);
    }

    /**
     * withOffsetParsed affects only parsing, so printing uses the zone carried by dateTime itself.
     */
    public static String formatIsoWithOffset(DateTime dateTime) {
        return jodaIsoDateTimeFormatter.get().withOffsetParsed().print(dateTime);
    }

    /**
     * Joda throws IllegalArgumentException on text that does not match, instead of returning null.
     */
    public static DateTime parseJodaDate(String dateStr) {
        return jodaDateFormatter.get().parseDateTime(dateStr);
    }

    /**
     * Returns null for unparsable or null input, because any exception is swallowed. The formatter
     * is lenient by default, so out-of-range fields roll over: month 13 becomes January of the
     * next year.
     */
    public static Date parseCompactDate(String dateString) {
        try {
            return compactDateFormat.get().parse(dateString);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike parseCompactDate, a ParseException reaches the caller.
     */
    public static Date parseDate(String dateString) throws ParseException {
        return dateFormat.get().parse(dateString);
    }

    /**
     * Builds a new Joda ISO formatter on each call. The offset in the text fixes the instant, and
     * the returned Date holds only that instant.
     */
    public static Date parseIsoToDate(String dateString) {
        DateTime dateTime = ISODateTimeFormat.dateTime().parseDateTime(dateString);
        return dateTime.toDate();
    }

    /**
     * Takes the 0-based month numbering of Calendar.MONTH, so 0 is January and 11 is December; any
     * other value returns an empty string. Names come from localized string resources through
     * LanguageHelper.
     */
    public static String monthName(int monthNumber) {
        switch (monthNumber) {
            case 0:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.january);
            case 1:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.february);
            case 2:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.march);
            case 3:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.april);
            case 4:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.may);
            case 5:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.june);
            case 6:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.july);
            case 7:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.august);
            case 8:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.september);
            case 9:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.october);
            case 10:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.november);
            case 11:
                return LanguageHelper.getString(PortfolioApp.instance, R.string.december);
            default:
                return "";
        }
    }

    /**
     * The zone is set before each format and stays on this thread's instance, which also decides
     * the zone that parseDate uses afterwards.
     */
    public static String formatDate(Date date) {
        dateFormat.get().setTimeZone(defaultTimeZone);
        return dateFormat.get().format(date);
    }

    /**
     * Prints the US English month abbreviation, such as Mar 05 followed by the year, in
     * defaultTimeZone.
     */
    public static String formatMediumDate(Date date) {
        mediumDateFormat.get().setTimeZone(defaultTimeZone);
        return mediumDateFormat.get().format(date);
    }

    /**
     * Same layout as formatMediumDate, but the month name is in the locale captured by
     * localeMediumDateFormat.
     */
    public static String formatLocaleMediumDate(Date date) {
        localeMediumDateFormat.get().setTimeZone(defaultTimeZone);
        return localeMediumDateFormat.get().format(date);
    }

    public static String formatLongDate(Date date) {
        longDateFormat.get().setTimeZone(defaultTimeZone);
        return longDateFormat.get().format(date);
    }

    /**
     * A fresh formatter on each call takes the JVM default zone at call time, not the cached
     * defaultTimeZone. The two can differ after a zone change that reset() has not picked up.
     */
    public static String formatDateOnly(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * The day key behind isSameDay and isToday, computed in defaultTimeZone.
     */
    public static String formatCompactDate(Date date) {
        compactDateFormat.get().setTimeZone(defaultTimeZone);
        return compactDateFormat.get().format(date);
    }

    /**
     * Also fixes the zone that parseIsoWithOffset later parses in on this thread.
     */
    public static String formatMillis(Date date) {
        dateTimeMillisFormat.get().setTimeZone(defaultTimeZone);
        return dateTimeMillisFormat.get().format(date);
    }

    /**
     * The same instant can print a different day in each zone: 23:30 UTC prints as the next day
     * for a UTC+2 zone.
     */
    public static String formatDateInZone(Date date, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdf.setTimeZone(zone);
        return sdf.format(date);
    }

    /**
     * Uses whatever zone the thread's timeFormat12 holds: the default at creation, or the last
     * zone that formatTimeInZone set.
     */
    public static String formatTimeOfDay(Date date) {
        return timeFormat12.get().format(date);
    }

    /**
     * Works on a new calendar, so the caller's Date is untouched. The calendar starts in the JVM
     * default zone before setEndOfDayInZone switches it to zone.
     */
    public static Date endOfDayInZone(Date day, TimeZone zone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return setEndOfDayInZone(calendar, zone).getTime();
    }

    /**
     * Mirror of endOfDayInZone, landing on 00:00:00.000 through setStartOfDayInZone.
     */
    public static Date startOfDayInZone(Date day, TimeZone zone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return setStartOfDayInZone(calendar, zone).getTime();
    }

    /**
     * Mutates and returns the calendar it is given. The zone is switched before the time fields
     * are set, so 23:59:59.999 is read as a wall-clock time in zone.
     */
    public static Calendar setEndOfDayInZone(Calendar cal, TimeZone zone) {
        Calendar target = cal;
        target.setTimeZone(zone);
        target.set(Calendar.HOUR_OF_DAY, 23);
        target.set(Calendar.MINUTE, 59);
        target.set(Calendar.SECOND, 59);
        target.set(Calendar.MILLISECOND, 999);
        return target;
    }

    /**
     * A fresh UTC formatter on each call, so 12:00 at +02:00 prints as 10:00:00.000Z.
     */
    public static String formatUtcIso(Date dateUtc) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoFormat.setTimeZone(tz);
        return isoFormat.format(dateUtc);
    }

    /**
     * Only the instant of dateTime is used. Its own zone is ignored, and the text is always in
     * UTC.
     */
    public static String formatUtcMillis(DateTime dateTime) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoFormat.setTimeZone(tz);
        return isoFormat.format(new Date(dateTime.getMillis()));
    }

    /**
     * Works through a new calendar in the JVM default zone, so the argument itself is not changed.
     */
    public static Date getTomorrow(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // add() rolls into the next month or year and keeps the wall-clock time across a DST
        // change, so the elapsed time can be 23 or 25 hours.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * Delegates to minusDays with 1, so it shares that method's calendar handling.
     */
    public static Date getYesterday(Date date) {
        return minusDays(date, 1);
    }

    /**
     * A negative days value moves forward in time. Locale.US only chooses week rules, which adding
     * days does not use. The zone is the JVM default, so across a DST change the time of day is
     * kept.
     */
    public static Date minusDays(Date date, int days) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal.getTime();
    }

    // Reads the local wall-clock time of dateIn as if it were in toTimeZone.
    public static Date convertZone(Date dateIn, TimeZone toTimeZone) {
        // The input is formatted in the JVM default zone, and the same digits are parsed in
        // toTimeZone. Example: 10:00 local in a UTC+1 default zone with toTimeZone UTC gives the
        // instant 10:00 UTC, one hour later than the input. On a parse failure it returns the
        // current time.
        Date date;
        synchronized (DateHelper.class) {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            String isoString = isoFormat.format(dateIn);
            isoFormat.setTimeZone(toTimeZone);
            try {
                date = isoFormat.parse(isoString);
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
        }
        return date;
    }

    /**
     * Sets the zone for offsetSeconds on the shared timeFormat12 and leaves it there. Later
     * formatTimeOfDay and formatTimeShort calls on this thread inherit that zone.
     */
    public static String formatTimeInZone(long unixTime, int offsetSeconds) {
        timeFormat12.get().setTimeZone(getTimeZoneForOffset(offsetSeconds));
        return timeFormat12.get().format(new Date(unixTime));
    }

    /**
     * Returns midnight of the date's day in the JVM default zone.
     */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return truncateToDayStart(calendar).getTime();
    }

    /**
     * Null on either side gives false. Otherwise the days are compared in defaultTimeZone through
     * the compact keys.
     */
    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return formatCompactDate(a).equals(formatCompactDate(b));
    }

    /**
     * Unboxing a null argument throws NullPointerException. Days are compared in the JVM default
     * zone, unlike isSameDay, which uses the cached defaultTimeZone.
     */
    public static boolean isSameDayMillis(Long dateMillis1, Long dateMillis2) {
        return getStartOfDay(new Date(dateMillis1.longValue())).getTime() == getStartOfDay(new Date(dateMillis2.longValue())).getTime();
    }

    /**
     * An empty or null ID returns the JVM default raw offset and ignores forDate and the flag.
     * Otherwise DST savings are added only when the flag is set and forDate falls in daylight
     * time: a zone with raw +1 h and 1 h of DST gives 7200 in summer and 3600 otherwise. An
     * unknown ID resolves to GMT in TimeZone.getTimeZone, giving 0.
     */
    public static int getZoneOffsetSeconds(String tz, Date forDate, boolean checkDaylightSavings) {
        if (TextUtils.isEmpty(tz)) {
            return TimeZone.getDefault().getRawOffset() / 1000;
        }
        TimeZone zone = TimeZone.getTimeZone(tz);
        if (zone.inDaylightTime(forDate) && checkDaylightSavings) {
            return (zone.getRawOffset() + zone.getDSTSavings()) / 1000;
        }
        return zone.getRawOffset() / 1000;
    }

    /**
     * Same as getZoneOffsetSeconds, evaluated at the current moment.
     */
    public static int getZoneOffsetNow(String tz, boolean checkDaylightSavings) {
        return getZoneOffsetSeconds(tz, new Date(), checkDaylightSavings);
    }

    /**
     * Clears minutes, seconds and milliseconds in the JVM default zone, so 14:37:12.500 becomes
     * 14:00:00.000. A null argument throws on unboxing.
     */
    public static Calendar truncateToHour(Long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance;
    }

    /**
     * Mutates and returns the same calendar, in whatever zone it already has. Callers that must
     * keep their calendar pass a clone, as startOfWeek and startOfMonth do.
     */
    public static Calendar truncateToDayStart(Calendar calendar) {
        Calendar cal = calendar;
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Mutates and returns the calendar. The zone is switched first, so 00:00:00.000 is set as a
     * wall-clock time in zone.
     */
    public static Calendar setStartOfDayInZone(Calendar calendar, TimeZone zone) {
        Calendar cal = calendar;
        cal.setTimeZone(zone);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Mutates and returns the calendar. 23:59:59.999 is the last millisecond of the day, which the
     * range helpers use as an inclusive end.
     */
    public static Calendar truncateToDayEnd(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    /**
     * Returns Sunday 00:00:00.000 of the date's week in the JVM default zone.
     */
    public static Calendar getWeekStart(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        return startOfWeek(calendar);
    }

    /**
     * Inclusive range from Sunday 00:00:00.000 to Saturday 23:59:59.999 of the date's week. Both
     * ends come from separate calendars built from the same date.
     */
    public static Pair<Date, Date> getWeekRange(Date date) {
        Pair<Date, Date> range = new Pair<>(getWeekStart(date).getTime(), getWeekEnd(date).getTime());
        return range;
    }

    /**
     * The clone leaves the caller's calendar intact. DAY_OF_WEEK has Sunday = 1, so
     * the week always starts on Sunday whatever the locale: Wednesday (4) moves back 3 days.
     */
    public static Calendar startOfWeek(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - 1));
        return truncateToDayStart(cal);
    }

    public static Calendar getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        return endOfWeek(calendar);
    }

    /**
     * Works on a clone. Subtracting DAY_OF_WEEK - 7 moves forward 7 - DAY_OF_WEEK days to
     * Saturday: Wednesday (4) moves ahead 3 days, and Saturday (7) stays put.
     */
    public static Calendar endOfWeek(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - 7));
        return truncateToDayEnd(cal);
    }

    /**
     * Returns 23:59:59.999 of the date's day in the JVM default zone.
     */
    public static Date getEndOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return truncateToDayEnd(cal).getTime();
    }

    /**
     * Works on a clone and keeps the time of day. The count is split into years and leftover
     * months, both truncated toward zero: 14 adds 1 year and 2 months, and -14 subtracts 1 year
     * and 2 months. Day 1 is set after the adds, so a start on the 31st still lands on the first
     * of the target month even though add clamps the day first.
     */
    public static Calendar addMonthsFirstDay(int numberOfMonthsToAdd, Calendar startingDate) {
        Calendar newDate = (Calendar) startingDate.clone();
        newDate.add(Calendar.YEAR, numberOfMonthsToAdd / 12);
        newDate.add(Calendar.MONTH, numberOfMonthsToAdd % 12);
        newDate.set(Calendar.DAY_OF_MONTH, 1);
        return newDate;
    }

    /**
     * Returns the first day of the date's month at midnight, in the JVM default zone.
     */
    public static Calendar getMonthStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return startOfMonth(calendar);
    }

    public static Calendar startOfMonth(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return truncateToDayStart(cal);
    }

    public static Calendar getMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return endOfMonth(calendar);
    }

    /**
     * Works on a clone. getActualMaximum gives the real length of that month and year, so February
     * ends on the 29th in a leap year.
     */
    public static Calendar endOfMonth(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return truncateToDayEnd(cal);
    }

    /**
     * Same output as formatTimeOfDay for a millisecond value, with the same zone carried over from
     * formatTimeInZone.
     */
    public static String formatTimeShort(long timeInMillis) {
        return timeFormat12.get().format(new Date(timeInMillis));
    }

    /**
     * Prints in the zone that the thread's shortDateTimeFormat was built with.
     */
    public static String formatShortDateTime(long timeInMillis) {
        return shortDateTimeFormat.get().format(new Date(timeInMillis));
    }

    /**
     * Splits a second count: 3725 gives (1, 2, 5). Hours are not wrapped at 24, so 90000 gives
     * (25, 0, 0). A negative count gives negative parts, because Java division and remainder keep
     * the sign: -3725 gives (-1, -2, -5).
     */
    public static Triple<Integer, Integer, Integer> toHoursMinutesSeconds(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        return new Triple<>(Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds % 60));
    }

    /**
     * Keeps the instant and only changes the zone to a fixed offset, so the fields read as the
     * wall clock at that offset.
     */
    public static DateTime toDateTimeWithOffset(Date date, int offsetSeconds) {
        return new DateTime(date).withZone(DateTimeZone.forOffsetMillis(offsetSeconds * 1000));
    }

    /**
     * Raw offset only, without DST: a zone at +1 h that is in summer time still returns 3600.
     */
    public static int getOffsetSeconds(TimeZone zone) {
        return zone.getRawOffset() / 1000;
    }

    public static int getCurrentOffsetSeconds() {
        return getOffsetSeconds(TimeZone.getDefault());
    }

    /**
     * The instant is set first and the zone second. The instant is kept, and the fields are read
     * in defaultTimeZone.
     */
    public static Calendar getCalendarInDefaultZone(long dateUTCMillis) {
        Calendar res = Calendar.getInstance();
        res.setTimeInMillis(dateUTCMillis);
        res.setTimeZone(defaultTimeZone);
        return res;
    }

    /**
     * Compares both year and month in the JVM default zone, so the same month in different years
     * gives false.
     */
    public static boolean isSameMonth(long dateUTCMillis1, long dateUTCMillis2) {
        Calendar date1 = Calendar.getInstance(Locale.US);
        date1.setTimeInMillis(dateUTCMillis1);
        Calendar date2 = Calendar.getInstance(Locale.US);
        date2.setTimeInMillis(dateUTCMillis2);
        if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)) {
            return true;
        }
        return false;
    }

    /**
     * Like isAfterDay, but also true when both dates fall on the same day in the JVM default zone.
     */
    public static boolean isOnOrAfterDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        cal1.getTime();
        Calendar truncated1 = truncateToDayStart(cal1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        cal2.getTime();
        Calendar truncated2 = truncateToDayStart(cal2);
        if ((truncated2 instanceof Calendar) && truncated1.compareTo(truncated2) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 for Sunday through 7 for Saturday, in the JVM default zone. A null argument throws
     * on unboxing.
     */
    public static int getDayOfWeek(Long dateUTCMillis) {
        Calendar date = Calendar.getInstance(Locale.US);
        date.setTimeInMillis(dateUTCMillis.longValue());
        return date.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns 0 to 23, in the JVM default zone.
     */
    public static int getHourOfDay(Long dateUTCMillis) {
        Calendar date = Calendar.getInstance(Locale.US);
        date.setTimeInMillis(dateUTCMillis.longValue());
        return date.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Null gives false. Otherwise the year and month are compared with the current moment in the
     * JVM default zone.
     */
    public static Boolean isSameMonthAsNow(Date date) {
        if (date == null) {
            return Boolean.valueOf(false);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date());
        int yearCurrent = calendarCurrent.get(Calendar.YEAR);
        int monthCurrent = calendarCurrent.get(Calendar.MONTH);
        if (year == yearCurrent && month == monthCurrent) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    /**
     * Compares day keys in defaultTimeZone with the current moment.
     */
    public static Boolean isToday(Date date) {
        return Boolean.valueOf(formatCompactDate(date).equals(formatCompactDate(new Date())));
    }

    // Range within the week of date, starting no earlier than the week start and ending no later than now.
    public static Pair<Date, Date> clampToWeekRange(Date date, Date startDate) {
        // Both checks work at day precision through isAfterDay. A startDate on or before the
        // week's Sunday becomes Sunday 00:00:00.000, and if Saturday is after today the end
        // becomes the current moment. Example: for a Wednesday in the current week and a startDate
        // on the Friday before, the result runs from that Sunday at midnight to now.
        Pair<Date, Date> weekRange = getWeekRange(date);
        Date weekStart = (Date) weekRange.first;
        Date weekEnd = (Date) weekRange.second;
        if (!isAfterDay(startDate, weekStart)) {
            startDate = weekStart;
        }
        if (isAfterDay(weekEnd, new Date())) {
            weekEnd = new Date();
        }
        return new Pair<>(startDate, weekEnd);
    }

    /**
     * Assigns a new ThreadLocal to every formatter field, so each thread builds fresh instances on
     * its next get(). This drops zones left by earlier calls and re-reads the JVM default zone and
     * locale where a formatter captures them at creation.
     */
    public static void reset() {
        dateFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("yyyyMMdd", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        dateTimeMillisFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        dateTimeMicrosFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSS", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        weekdayMonthDayFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("EEEE, MMMM dd", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        monthYearFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("MMMM, yyyy", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        timeFormat12 = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("hh:mm aa", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        shortDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("MM/dd/yy hh:mm aa", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        mediumDateFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        isoLocalDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                isoFormat.setTimeZone(TimeZone.getDefault());
                return isoFormat;
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        jodaDateFormatter = new ThreadLocal<DateTimeFormatter>() {
            protected DateTimeFormatter createFormatter() {
                return DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.US);
            }

            @Override
            protected DateTimeFormatter initialValue() {
                return createFormatter();
            }
        };
        utcIsoDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return isoFormat;
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        jodaIsoDateTimeFormatter = new ThreadLocal<DateTimeFormatter>() {
            protected DateTimeFormatter createFormatter() {
                return ISODateTimeFormat.dateTime().withLocale(Locale.US);
            }

            @Override
            protected DateTimeFormatter initialValue() {
                return createFormatter();
            }
        };
        localeMediumDateFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        longDateFormat = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat createFormat() {
                return new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
            }

            @Override
            protected SimpleDateFormat initialValue() {
                return createFormat();
            }
        };
        // Refreshed after the formatters, so the next format call that copies defaultTimeZone onto
        // its fresh formatter uses the current default zone.
        defaultTimeZone = TimeZone.getDefault();
    }

    // Prefers the default zone when its raw offset matches, otherwise the first zone with that offset.
    public static TimeZone getTimeZoneForOffset(int offsetSeconds) {
        // Only raw offsets are compared, so DST is ignored. For 19800 seconds, the default zone is
        // chosen when its raw offset is +5:30; otherwise it is the first ID that
        // TimeZone.getAvailableIDs lists for that offset, and with no ID it falls back to the
        // default zone.
        TimeZone systemZone = TimeZone.getDefault();
        if (offsetSeconds == systemZone.getRawOffset() / 1000) {
            return systemZone;
        }
        String[] ids = TimeZone.getAvailableIDs(offsetSeconds * 1000);
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    TimeZone tz = TimeZone.getTimeZone(id);
                    if (tz != null) {
                        return tz;
                    }
                }
            }
        }
        return TimeZone.getDefault();
    }
}
