/*
 * Keeps the local store of sleep sessions, per-day sleep totals, sleep goal settings, recommended
 * goals and statistics. Most members are abstract queries keyed by a "yyyy-MM-dd" day string or by
 * epoch-millisecond ranges, which the concrete class below must supply. The concrete helpers turn
 * a Date into that day string, or into the bounds of whole days, and then delegate to those
 * queries. addSleepSession writes a session and then creates or updates the matching day row, so
 * the two stay in step.
 */
package com.portfolio.platform.data.source.local.sleep;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.wearables.fsl.utils.TimeUtils;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.SleepStatistic;
import com.portfolio.platform.data.SleepSummary;
import com.portfolio.platform.data.model.room.sleep.MFSleepDay;
import com.portfolio.platform.data.model.room.sleep.MFSleepSession;
import com.portfolio.platform.data.model.room.sleep.MFSleepSettings;
import com.portfolio.platform.data.model.room.sleep.SleepDistribution;
import com.portfolio.platform.data.model.room.sleep.SleepRecommendedGoal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public abstract class SleepDao {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Set once in the static block from the simple class name and used as the logging tag.
     */
    private static final String TAG;

    public abstract long upsertSleepStatistic(SleepStatistic sleepStatistic);

    public abstract List<MFSleepSession> getSleepSessions(String date);

    static {
        String simpleName = SleepDao.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "SleepDao::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Uses Locale.US so the digits are always ASCII and match the stored keys. The default time
     * zone decides which day a Date falls on. A new formatter is built on each call, so no
     * instance is shared between threads.
     */
    private final String getStringDateDBFromDate(Date date) {
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(date)");
        return format;
    }

    public abstract void upsertSleepSessionList(List<MFSleepSession> sleepSessions);

    public abstract void upsertSleepSession(MFSleepSession sleepSession);

    public abstract List<MFSleepSession> getSleepSessions(long startTime, long endTime);

    /**
     * Takes day strings. The public Date overload below is the entry point that formats them.
     */
    protected abstract int getTotalSleep(String startDate, String endDate);

    public abstract MFSleepSession getSleepSession(long realEndTime);

    public abstract void upsertSleepDays(List<MFSleepDay> sleepDays);

    public abstract MFSleepDay getLastSleepDay();

    public abstract MFSleepDay getSleepDay(String date);

    public abstract LiveData<MFSleepDay> getSleepDayLiveData(String date);

    public abstract MFSleepDay getNearestSleepDayFromDate(String date);

    public abstract void upsertSleepDay(MFSleepDay sleepDay);

    public abstract void upsertSleepRecommendedGoal(SleepRecommendedGoal sleepRecommendedGoal);

    public abstract LiveData<SleepRecommendedGoal> getSleepRecommendedGoalLiveData();

    public abstract void insertSleepSettings(MFSleepSettings sleepSettings);

    public abstract void updateSleepSettings(int sleepGoal);

    public abstract LiveData<SleepStatistic> getSleepStatisticLiveData();

    public abstract SleepStatistic getSleepStatistic();

    public abstract void deleteAllSleepDays();

    public abstract LiveData<List<MFSleepDay>> getSleepDaysLiveData(String startDate, String endDate);

    public abstract void deleteAllSleepSessions();

    /**
     * Holds nothing and exists only to give the static Companion field a type.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The session is upserted before the day is read, so the session row exists even if the day
     * update fails. The day is looked up by the session's day field. A missing day is created from
     * this session alone; an existing one has this session's values added to it.
     */
    public final void addSleepSession(MFSleepSession sleepSession) {
        Intrinsics.checkNotNullParameter(sleepSession, "sleepSession");
        upsertSleepSession(sleepSession);
        MFSleepDay sleepDay = getSleepDay(getStringDateDBFromDate(sleepSession.getDay()));
        if (sleepDay == null) {
            upsertSleepDay(createSleepDayFromSleepSession(sleepSession));
        } else {
            upsertSleepDay(calculateSleepDay(sleepDay, sleepSession));
        }
    }

    public abstract LiveData<List<MFSleepSession>> getSleepSessionsLiveData(long startTime, long endTime);

    /**
     * Widens the range to whole days: a start at 14:30 becomes 00:00 of that day, and the end
     * becomes the end of endDate's day. Both calendar days are therefore included in full.
     */
    public final List<MFSleepSession> getPendingSleepSessions(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Date startOfDay = TimeUtils.getStartOfDay(startDate);
        Intrinsics.checkNotNullExpressionValue(startOfDay, "TimeUtils.getStartOfDay(startDate)");
        long t = startOfDay.getTime();
        Date endOfDay = TimeUtils.getEndOfDay(endDate);
        Intrinsics.checkNotNullExpressionValue(endOfDay, "TimeUtils.getEndOfDay(endDate)");
        return getPendingSleepSessions(t, endOfDay.getTime());
    }

    public final SleepSummary getSleepSummary(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return getSleepSummary(getStringDateDBFromDate(date));
    }

    /**
     * Insert is tried first. A constraint failure means a settings row already exists, and the
     * goal is then written through updateSleepSettings. Any other exception still propagates to
     * the caller.
     */
    public final void upsertSleepSettings(int sleepGoal) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("upsertSleepSettings sleepGoal=");
        sb.append(sleepGoal);
        local.d(tag, sb.toString());
        try {
            insertSleepSettings(new MFSleepSettings(sleepGoal));
        } catch (SQLiteConstraintException e) {
            // Settings row already exists, so update it instead
            updateSleepSettings(sleepGoal);
        }
    }

    public final List<SleepSummary> getSleepSummariesDesc(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return getSleepSummariesDesc(getStringDateDBFromDate(startDate), getStringDateDBFromDate(endDate));
    }

    public final MFSleepDay getSleepDay(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return getSleepDay(getStringDateDBFromDate(date));
    }

    public abstract List<MFSleepDay> getSleepDays(String startDate, String endDate);

    protected abstract List<SleepSummary> getSleepSummariesDesc(String startDate, String endDate);

    protected abstract SleepSummary getSleepSummary(String date);

    /**
     * Returns the sessions of the whole calendar day that contains the given millisecond time,
     * using the same start and end of day bounds as getPendingSleepSessions.
     */
    public final List<MFSleepSession> getSleepSessions(long time) {
        Date date = new Date(time);
        Date startOfDay = TimeUtils.getStartOfDay(date);
        Intrinsics.checkNotNullExpressionValue(startOfDay, "TimeUtils.getStartOfDay(date)");
        long t = startOfDay.getTime();
        Date endOfDay = TimeUtils.getEndOfDay(date);
        Intrinsics.checkNotNullExpressionValue(endOfDay, "TimeUtils.getEndOfDay(date)");
        return getSleepSessions(t, endOfDay.getTime());
    }

    public final int getTotalSleep(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return getTotalSleep(getStringDateDBFromDate(startDate), getStringDateDBFromDate(endDate));
    }

    public abstract LiveData<Integer> getLastSleepGoal();

    public abstract MFSleepSettings getSleepSettings();

    public abstract List<MFSleepSession> getPendingSleepSessions();

    public abstract List<MFSleepSession> getPendingSleepSessions(long startTime, long endTime);

    /**
     * Uses the goal of the day returned by getNearestSleepDayFromDate for the given day string. It
     * falls back to 480 when no day is found, so callers always get a number.
     */
    public final int getNearestSleepGoalFromDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        MFSleepDay nearestSleepDayFromDate = getNearestSleepDayFromDate(getStringDateDBFromDate(date));
        return nearestSleepDayFromDate != null ? nearestSleepDayFromDate.getGoalMinutes() : 480;
    }

    /**
     * The goal comes from the day nearest to the current date, not to the session's date. The
     * fallback is 480, as in getNearestSleepGoalFromDate. Sleep minutes and the state distribution
     * are copied from the session. The row is stamped as created now and takes its updated time
     * from the session.
     */
    private final MFSleepDay createSleepDayFromSleepSession(MFSleepSession sleepSession) {
        MFSleepDay nearestSleepDayFromDate = getNearestSleepDayFromDate(getStringDateDBFromDate(new Date()));
        return new MFSleepDay(new Date(sleepSession.getDate()), nearestSleepDayFromDate != null ? nearestSleepDayFromDate.getGoalMinutes() : 480, sleepSession.getSleepMinutes(), sleepSession.getSleepState(), new DateTime(), sleepSession.getUpdatedAt());
    }

    // Adds the session's sleep minutes and state distribution onto the existing day
    private final MFSleepDay calculateSleepDay(MFSleepDay sleepDay, MFSleepSession sleepSession) {
        SleepDistribution sleepStateDistInMinute = sleepDay.getSleepStateDistInMinute();
        SleepDistribution sleepState = sleepSession.getSleepState();
        // If the day has no distribution yet, it stays null and only the total minutes are summed.
        // Otherwise each state is added: awake 10 on the day plus 5 from the session gives 15.
        if (sleepStateDistInMinute != null) {
            sleepStateDistInMinute.setAwake(sleepStateDistInMinute.getAwake() + sleepState.getAwake());
            sleepStateDistInMinute.setLight(sleepStateDistInMinute.getLight() + sleepState.getLight());
            sleepStateDistInMinute.setDeep(sleepStateDistInMinute.getDeep() + sleepState.getDeep());
        }
        // Example: a day holding 300 minutes plus a 120-minute session gives 420. Adding the same
        // session twice counts it twice.
        sleepDay.setSleepMinutes(sleepDay.getSleepMinutes() + sleepSession.getSleepMinutes());
        sleepDay.setSleepStateDistInMinute(sleepStateDistInMinute);
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        // The updated time is taken from the current time, unlike a newly created day, which
        // copies it from the session.
        sleepDay.setUpdatedAt(new DateTime(instance.getTimeInMillis()));
        return sleepDay;
    }
}
