/*
 * Compares and converts alarm settings. isSame checks two lists for equality regardless of order
 * by sorting copies and comparing string forms. toBleAlarmSettings turns stored alarms into
 * AlarmSetting objects, mapping Calendar day constants to AlarmDay values. toSDKV2Setting turns
 * AlarmSetting lists into an SDK alarm array.
 */
package com.evlaria.frameworks.buttonservice.extensions

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import java.util.Calendar
import java.util.Collections

fun List<AlarmSetting>?.isSame(newList: List<AlarmSetting>?): Boolean {
    // Null and empty count as the same: if both are null-or-empty the result is true, and if only
    // one is, it is false.
    if (this.isNullOrEmpty() || newList.isNullOrEmpty()) {
        return this.isNullOrEmpty() && newList.isNullOrEmpty()
    }
    if (this.size != newList.size) {
        return false
    }
    // Sorting works on copies so neither caller's list is reordered.
    val newTemp = ArrayList(this)
    val oldTemp = ArrayList(newList)
    sortMultiAlarmSettingList(newTemp)
    sortMultiAlarmSettingList(oldTemp)
    for (index in newTemp.indices) {
        // After sorting, equal lists line up index by index, so input order does not matter.
        if (newTemp[index].toString() != oldTemp[index].toString()) {
            return false
        }
    }
    return true
}

private fun sortMultiAlarmSettingList(multiAlarmSettingList: List<AlarmSetting>) {
    // Orders by alarmDaysAsInt, then hour, then minute, then repeat flag. Nulls sort first: null
    // against non-null gives -1 - 1 = -2.
    Collections.sort(multiAlarmSettingList, object : Comparator<AlarmSetting?> {
        override fun compare(first: AlarmSetting?, second: AlarmSetting?): Int {
            return if (first != null && second != null) {
                if (first.alarmDaysAsInt - second.alarmDaysAsInt != 0) {
                    return first.alarmDaysAsInt - second.alarmDaysAsInt
                } else if (first.hour - second.hour != 0) {
                    return first.hour - second.hour
                } else if (first.minute - second.minute != 0) {
                    return first.minute - second.minute
                } else {
                    // Non-repeating sorts before repeating: false against true gives -1 - 1 = -2.
                    return (if (first.isRepeat) 1 else -1) - (if (second.isRepeat) 1 else -1)
                }
            } else {
                (if (first == null) -1 else 1) - if (second != null) 1 else -1
            }
        }
    })
}

/**
 * convert Alarm to AlarmSetting
 */
fun List<Alarm>.toBleAlarmSettings(): ArrayList<AlarmSetting> {
    val bleAlarmSettings = ArrayList<AlarmSetting>()
    this.forEach {
        val days = it.days
        // Total minutes are split back into hour and minute, so 7:75 becomes 555 minutes and then
        // 8:15.
        val alarmMinute = it.hour * 60 + it.minute
        // Without days, the two-argument constructor is used and isRepeated is not passed.
        if (days == null || days.isEmpty()) {
            val hour = alarmMinute / 60
            bleAlarmSettings.add(AlarmSetting(hour, alarmMinute - hour * 60))
        } else {
            // A set collapses duplicate days.
            val daySet = HashSet<AlarmSetting.AlarmDay>()
            days.forEach { day ->
                daySet.add(convertCalendarDayToBleDay(day))
            }
            val hour = alarmMinute / 60
            bleAlarmSettings.add(
                AlarmSetting(
                    hour,
                    alarmMinute - hour * 60,
                    it.isRepeated,
                    daySet
                )
            )
        }

    }
    return bleAlarmSettings
}

private fun convertCalendarDayToBleDay(day: Int): AlarmSetting.AlarmDay {
    return when (day) {
        Calendar.MONDAY -> AlarmSetting.AlarmDay.MONDAY
        Calendar.TUESDAY -> AlarmSetting.AlarmDay.TUESDAY
        Calendar.WEDNESDAY -> AlarmSetting.AlarmDay.WEDNESDAY
        Calendar.THURSDAY -> AlarmSetting.AlarmDay.THURSDAY
        Calendar.FRIDAY -> AlarmSetting.AlarmDay.FRIDAY
        Calendar.SATURDAY -> AlarmSetting.AlarmDay.SATURDAY
        Calendar.SUNDAY -> AlarmSetting.AlarmDay.SUNDAY
        else -> {
            FLogger.local.e("AlarmExtension", "Calendar day isn't correct")
            AlarmSetting.AlarmDay.MONDAY
        }
    }
}

fun List<AlarmSetting>.toSDKV2Setting(): Array<com.solrerio.blesdk.device.data.alarm.Alarm> {
    val alarms = arrayListOf<com.solrerio.blesdk.device.data.alarm.Alarm>()
    for (alarm in this) {
        // Settings whose conversion returns null are left out, so the array can be shorter than
        // the list.
        alarm.toSDKV2Setting()?.let {
            alarms.add(it)
        }
    }
    return alarms.toTypedArray()
}
