/*
 * Holds an inactivity-nudge setting under the INACTIVE_NUDGE key: a start and stop time as hour
 * and minute bytes, a repeat interval in minutes, and an on/off state. Both constructors assign
 * every field and then call validate, so an out-of-range value throws before the object can be
 * used. getDataContent packs the fields into six bytes and the creator's fromRawData unpacks the
 * same six. writeToParcel and the Parcel constructor carry the fields in matching order after the
 * base class's data, and valueDescription renders them as JSON.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class InactiveNudgeConfig : DeviceConfigItem {

    @Suppress("DEPRECATION")
    enum class State constructor(internal val id: Byte) {
        DISABLE(0),
        ENABLE(1);

        internal val logName = name.lowercase(Locale.US)

        companion object {
            // Matches on the wire id, so 0 gives DISABLE, 1 gives ENABLE and any other byte throws
            // IllegalArgumentException.
            fun fromId(id: Byte): State {
                return values().find { it.id == id }
                    ?: throw IllegalArgumentException("Invalid id: $id")
            }
        }
    }

    val startHour: Byte
    val startMinute: Byte
    val stopHour: Byte
    val stopMinute: Byte
    val repeatInterval: Short
    val state: State

    constructor(
        startHour: Byte,
        startMinute: Byte,
        stopHour: Byte,
        stopMinute: Byte,
        repeatInterval: Short,
        state: State
    ) : super(DeviceConfigKey.INACTIVE_NUDGE) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.stopHour = stopHour
        this.stopMinute = stopMinute
        this.repeatInterval = repeatInterval
        this.state = state
        validate()
    }

    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        startHour = parcel.readByte()
        startMinute = parcel.readByte()
        stopHour = parcel.readByte()
        stopMinute = parcel.readByte()
        // The interval travels in the parcel as an int, and toShort keeps only its low 16 bits.
        // Reads here must stay in the same order as the writes in writeToParcel.
        repeatInterval = parcel.readInt().toShort()
        state = State.valueOf(parcel.readString()!!)
        validate()
    }

    /**
     * The layout is start hour, start minute, stop hour, stop minute, interval, state id, one byte
     * each. For 09:00 to 18:30 every 60 minutes, enabled, the bytes are 09 00 12 1E 3C 01. Only
     * the low byte of repeatInterval is written.
     */
    override fun getDataContent(): ByteArray {
        return ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN)
            .put(startHour)
            .put(startMinute)
            .put(stopHour)
            .put(stopMinute)
            .put(repeatInterval.toByte())
            .put(state.id)
            .array()
    }

    /**
     * Checks each field against its inclusive companion range and throws IllegalArgumentException
     * for the first one that fails; state needs no check because the enum holds only its own
     * values. Bytes are signed, so a raw hour byte of 0xFF reads as -1 and is rejected. The start
     * and stop times are not compared with each other.
     */
    fun validate() {
        if (startHour !in MINIMUM_HOUR..MAXIMUM_HOUR) {
            throw IllegalArgumentException(
                "startHour($startHour) is out of range " +
                        "[$MINIMUM_HOUR, $MAXIMUM_HOUR]."
            )
        }
        if (startMinute !in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            throw IllegalArgumentException(
                "startMinute($startMinute) is out of range " +
                        "[$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
            )
        }
        if (stopHour !in MINIMUM_HOUR..MAXIMUM_HOUR) {
            throw IllegalArgumentException(
                "stopHour($stopHour) is out of range " +
                        "[$MINIMUM_HOUR, $MAXIMUM_HOUR]."
            )
        }
        if (stopMinute !in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            throw IllegalArgumentException(
                "stopMinute($stopMinute) is out of range " +
                        "[$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
            )
        }
        if (repeatInterval !in MINIMUM_REPEAT_INTERVAL..MAXIMUM_REPEAT_INTERVAL) {
            throw IllegalArgumentException(
                "repeatInterval($repeatInterval) is out of range " +
                        "[$MINIMUM_REPEAT_INTERVAL, $MAXIMUM_REPEAT_INTERVAL] (in minute."
            )
        }
    }

    /**
     * A failed put is logged, and the object is returned with whatever keys were added before the
     * failure, so the caller always gets a JSONObject.
     */
    override fun valueDescription(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("start_hour", startHour)
            jsonObject.put("start_minute", startMinute)
            jsonObject.put("stop_hour", stopHour)
            jsonObject.put("stop_minute", stopMinute)
            jsonObject.put("repeat_interval", repeatInterval)
            jsonObject.put("state", state.logName)
        } catch (e: JSONException) {
            SdkLogger.error(e)
        }
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InactiveNudgeConfig

        if (startHour != other.startHour) return false
        if (startMinute != other.startMinute) return false
        if (stopHour != other.stopHour) return false
        if (stopMinute != other.stopMinute) return false
        if (repeatInterval != other.repeatInterval) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The Byte and Short fields widen to Int here, so each adds its numeric value to the hash.
        result = 31 * result + startHour
        result = 31 * result + startMinute
        result = 31 * result + stopHour
        result = 31 * result + stopMinute
        result = 31 * result + repeatInterval
        result = 31 * result + state.hashCode()
        return result
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeByte(startHour)
        dest?.writeByte(startMinute)
        dest?.writeByte(stopHour)
        dest?.writeByte(stopMinute)
        dest?.writeInt(repeatInterval.toUnsignedInt())
        dest?.writeString(state.name)
    }

    class InactiveNudgeConfigCreator : Parcelable.Creator<InactiveNudgeConfig> {
        override fun createFromParcel(parcel: Parcel): InactiveNudgeConfig {
            return InactiveNudgeConfig(parcel)
        }

        override fun newArray(size: Int): Array<InactiveNudgeConfig?> {
            return arrayOfNulls(size)
        }

        /**
         * Takes the six bytes in the order getDataContent writes them. The interval byte is
         * widened with toUnsignedShort before validate sees it, and the state byte goes through
         * State.fromId. Any length other than six throws.
         */
        fun fromRawData(rawData: ByteArray): InactiveNudgeConfig {
            if (rawData.size == 6) {
                return InactiveNudgeConfig(
                    startHour = rawData[0],
                    startMinute = rawData[1],
                    stopHour = rawData[2],
                    stopMinute = rawData[3],
                    repeatInterval = rawData[4].toUnsignedShort(),
                    state = State.fromId(rawData[5])
                )
            } else {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 6")
            }
        }
    }

    companion object {
        @Keep
        const val MINIMUM_HOUR = 0

        @Keep
        const val MAXIMUM_HOUR = 23

        @Keep
        const val MINIMUM_MINUTE = 0

        @Keep
        const val MAXIMUM_MINUTE = 59

        @Keep
        const val MINIMUM_REPEAT_INTERVAL = 0

        @Keep
        val MAXIMUM_REPEAT_INTERVAL: Short = Byte.maxUnsignedValue()

        @JvmField
        val CREATOR = InactiveNudgeConfigCreator()
    }
}
