/*
 * Wraps an alarm DAO with debug logging. It reads all non-deleted, pending or active alarms, finds
 * the next upcoming active alarm, looks up an alarm by URI, and writes, deletes or clears alarms.
 * Each method makes one DAO call and then logs a short summary under the class's simple name. The
 * only state is the DAO and that tag, and both are fixed at construction.
 */
package com.portfolio.platform.data.source.local;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.source.local.alarm.Alarm;
import com.portfolio.platform.data.source.local.alarm.AlarmDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class AlarmsLocalDataSource {

    private final String TAG;

    private final AlarmDao alarmDao;

    public AlarmsLocalDataSource(AlarmDao alarmDao) {
        Intrinsics.checkNotNullParameter(alarmDao, "alarmDao");
        this.alarmDao = alarmDao;
        this.TAG = AlarmsLocalDataSource.class.getSimpleName();
    }

    public final List<Alarm> getAllAlarmIgnoreDeletePinType() {
        List<Alarm> alarms = this.alarmDao.getAlarmsIgnoreDeleted();
        // collectionSizeOrDefault returns the list's size for a collection, so this list is
        // presized to exactly the number of alarms. The 10 applies only to iterables that are not
        // collections. Only URIs are collected, so the log lists identifiers.
        List<String> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(alarms, 10));
        for (Alarm alarm : alarms) {
            uris.add(alarm.getUri());
        }
        FLogger.INSTANCE.getLocal().d(this.TAG, "getAllAlarmIgnoreDeletePinType - alarms: " + uris);
        return alarms;
    }

    public final List<Alarm> getAllPendingAlarm() {
        List<Alarm> alarms = this.alarmDao.getPendingAlarms();
        List<String> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(alarms, 10));
        for (Alarm alarm : alarms) {
            uris.add(alarm.getUri());
        }
        FLogger.INSTANCE.getLocal().d(this.TAG, "getAllPendingAlarm - alarms: " + uris);
        return alarms;
    }

    public final List<Alarm> getActiveAlarms() {
        List<Alarm> activeAlarms = this.alarmDao.getActiveAlarms();
        // Unlike the other reads, this logs the list itself, so the text comes from each Alarm's
        // toString.
        FLogger.INSTANCE.getLocal().d(this.TAG, "getActiveAlarms - activeAlarms: " + activeAlarms);
        return activeAlarms;
    }

    public final Alarm findNexActiveAlarm() {
        // Calendar.getInstance uses the default time zone, so the minute count below is local
        // wall-clock time.
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs 0-23. For example, 14:35 gives 14*60 + 35 = 875, within 0..1439.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Current time expressed as minutes since midnight
        return this.alarmDao.getInComingActiveAlarm((hour * 60) + calendar.get(Calendar.MINUTE));
    }

    public final Alarm getAlarmById(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        FLogger.INSTANCE.getLocal().d(this.TAG, "getAlarmById - uri=" + uri);
        return this.alarmDao.getAlarmWithUri(uri);
    }

    public final void upsertAlarm(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        // The long returned by the DAO insert is used only in the log line.
        long insertAlarm = this.alarmDao.insertAlarm(alarm);
        FLogger.INSTANCE.getLocal().d(this.TAG, "upsertAlarm  - id: " + alarm.getId() + " - row: " + insertAlarm);
    }

    public final void deleteAlarm(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        // Deletion is keyed by the alarm's URI, not by the whole entity. The returned row count is
        // only logged.
        int removeAlarm = this.alarmDao.removeAlarm(alarm.getUri());
        FLogger.INSTANCE.getLocal().d(this.TAG, "deleteAlarm - uri: " + alarm.getUri() + " - row: " + removeAlarm);
    }

    public final void insertAlarms(List<Alarm> alarms) {
        Intrinsics.checkNotNullParameter(alarms, "alarms");
        Long[] insertAlarms = this.alarmDao.insertAlarms(alarms);
        // Presized to the input size; this collects ids rather than URIs for the log.
        List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(alarms, 10));
        for (Alarm alarm : alarms) {
            ids.add(alarm.getId());
        }
        FLogger.INSTANCE.getLocal().d(this.TAG, "upsertAlarm  - id: " + ids + " - row: " + insertAlarms);
    }

    /**
     * Delegates entirely to the DAO, with no logging.
     */
    public final void cleanUp() {
        this.alarmDao.cleanUp();
    }
}
