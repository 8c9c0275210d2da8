/*
 * Contract for sending an array of alarms, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.alarm.Alarm;

public interface AlarmSender {

    ProgressTask<Unit> sendAlarms(Alarm[] alarmSet);
}
