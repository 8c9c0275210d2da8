/*
 * Defines the access contract for stored alarms: lookups of alarm lists, a single alarm by uri or
 * by an int time, single and batch inserts, removal by uri, and a cleanup call.
 */
package com.portfolio.platform.data.source.local.alarm;

import java.util.List;

public interface AlarmDao {
    List<com.portfolio.platform.data.source.local.alarm.Alarm> getPendingAlarms();

    List<com.portfolio.platform.data.source.local.alarm.Alarm> getActiveAlarms();

    List<com.portfolio.platform.data.source.local.alarm.Alarm> getAlarms();

    List<com.portfolio.platform.data.source.local.alarm.Alarm> getAlarmsIgnoreDeleted();

    com.portfolio.platform.data.source.local.alarm.Alarm getAlarmWithUri(String uri);

    com.portfolio.platform.data.source.local.alarm.Alarm getInComingActiveAlarm(int time);

    long insertAlarm(com.portfolio.platform.data.source.local.alarm.Alarm alarm);

    /**
     * Batch form of insertAlarm; results come back as a boxed Long array, not a primitive long
     * array.
     */
    Long[] insertAlarms(List<com.portfolio.platform.data.source.local.alarm.Alarm> list);

    int removeAlarm(String uri);

    void cleanUp();
}
