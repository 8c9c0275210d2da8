package com.solrerio.blesdk.device.data.alarm

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.Weekday
import com.solrerio.blesdk.obfuscated.combinedData
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * An alarm as the device's alarm file holds it: 3 bytes, the weekday bitmask with the repeat flag in
 * its top bit, then hour and minute. OneShotAlarm and RepeatedAlarm pass their own flags.
 */
abstract class Alarm : JSONAbleObject, Parcelable {

    val hour: Byte
    val minute: Byte
    internal val daysOfWeek: Set<Weekday>
    val isRepeated: Boolean
    val isSnoozeEnabled: Boolean
    val isEnabled: Boolean

    constructor(hour: Byte, minute: Byte, daysOfWeek: Set<Weekday>, isRepeated: Boolean, isSnoozeEnabled: Boolean, isEnabled: Boolean) : super() {
        require(hour in 0..23) { "hour ($hour) is out of range [0, 23]." }
        require(minute in 0..59) { "minute ($minute) is out of range [0, 59]." }
        this.hour = hour
        this.minute = minute
        this.daysOfWeek = daysOfWeek
        this.isRepeated = isRepeated
        this.isSnoozeEnabled = isSnoozeEnabled
        this.isEnabled = isEnabled
    }

    protected constructor(parcel: Parcel) : super() {
        hour = parcel.readByte()
        minute = parcel.readByte()
        daysOfWeek = Weekday.fromBitmask(parcel.readByte())
        isRepeated = parcel.readByte() != 0.toByte()
        isSnoozeEnabled = parcel.readByte() != 0.toByte()
        isEnabled = parcel.readByte() != 0.toByte()
    }

    /** The 3 bytes of this alarm in the alarm file. */
    val data: ByteArray
        get() {
            val days = daysOfWeek.combinedData().toInt() or (if (isRepeated) 0x80 else 0)
            return byteArrayOf(days.toByte(), hour, minute)
        }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(JSONKey.HOUR, hour)
            .putJsonKey(JSONKey.MINUTE, minute)
            .putJsonKey(JSONKey.WEEKDAY, daysOfWeek.toJSONArray())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(hour)
        parcel.writeByte(minute)
        parcel.writeByte(daysOfWeek.combinedData())
        parcel.writeByte(if (isRepeated) 1 else 0)
        parcel.writeByte(if (isSnoozeEnabled) 1 else 0)
        parcel.writeByte(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR {
        /**
         * Reads the 3 bytes of one alarm: a set top bit gives a RepeatedAlarm on the days of the
         * bitmask; otherwise a OneShotAlarm on its single day, or on every day when the bitmask
         * names all or none of them.
         */
        fun fromByteArray(data: ByteArray): Alarm {
            require(data.size >= 3) { "Alarm data needs 3 bytes, got ${data.size}." }
            val days = Weekday.fromBitmask(data[0])
            return if (data[0].toInt() and 0x80 != 0) {
                RepeatedAlarm(data[1], data[2], days)
            } else {
                OneShotAlarm(data[1], data[2], if (days.size == 1) days.first() else null)
            }
        }
    }
}
