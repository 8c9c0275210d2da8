/*
 * Describes when and how often the device nudges an inactive wearer: a start and stop time of day,
 * a repeat interval and an on/off state. Both constructors run validate after all fields are set,
 * so every instance, whether built by callers, by fromData from the device's six bytes, or from a
 * Parcel, has hours in 0..23, minutes in 0..59 and an interval within the companion's bounds.
 * getDataContent and fromData share one six-byte layout, and writeToParcel and the Parcel
 * constructor handle fields in the same order after the base class's fields.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

class InactiveNudgeConfig : DeviceConfigItem
{
    @Throws(IllegalArgumentException::class)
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
        // Must come after every field is assigned, since validate reads them; an out-of-range
        // value throws here and no instance is returned.
        validate()
    }

    // The id is the byte sent last in the payload; fromId throws for any byte other than 0 or 1.
    enum class State(internal val id: Byte) {
        DISABLE(0),
        ENABLE(1);

        internal val logName = name.lowercase(Locale.US)

        internal companion object {
            @Throws(IllegalArgumentException::class)
            fun fromId(id: Byte): State = values().find { it.id == id } ?: throw IllegalArgumentException("Invalid id: $id")
        }
    }

    val startHour: Byte

    val startMinute: Byte

    val stopHour: Byte

    val stopMinute: Byte

    val repeatInterval: Short

    val state: State

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // Fields are signed bytes compared against Int bounds, so a raw byte of 0x18 gives 24 and
        // fails the upper check, and any raw byte of 0x80 or above reads as negative and fails the
        // lower check.
        if (startHour < MINIMUM_HOUR || startHour > MAXIMUM_HOUR) {
            throw IllegalArgumentException("startHour($startHour) is out of range " +
                "[$MINIMUM_HOUR, $MAXIMUM_HOUR].")
        }

        if (startMinute < MINIMUM_MINUTE || startMinute > MAXIMUM_MINUTE) {
            throw IllegalArgumentException("startMinute($startMinute) is out of range " +
                "[$MINIMUM_MINUTE, $MAXIMUM_MINUTE].")
        }

        if (stopHour < MINIMUM_HOUR || stopHour > MAXIMUM_HOUR) {
            throw IllegalArgumentException("stopHour($stopHour) is out of range " +
                "[$MINIMUM_HOUR, $MAXIMUM_HOUR].")
        }

        if (stopMinute < MINIMUM_MINUTE || stopMinute > MAXIMUM_MINUTE) {
            throw IllegalArgumentException("stopMinute($stopMinute) is out of range " +
                "[$MINIMUM_MINUTE, $MAXIMUM_MINUTE].")
        }

        // The upper bound comes from Byte.maxUnsignedValue(), and the interval later occupies a
        // single byte in getDataContent.
        if (repeatInterval < MINIMUM_REPEAT_INTERVAL ||
            repeatInterval > MAXIMUM_REPEAT_INTERVAL) {

            throw IllegalArgumentException("repeatInterval($repeatInterval) is out of range " +
                "[$MINIMUM_REPEAT_INTERVAL, $MAXIMUM_REPEAT_INTERVAL] (in minute.")
        }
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
        result = 31 * result + startHour
        result = 31 * result + startMinute
        result = 31 * result + stopHour
        result = 31 * result + stopMinute
        result = 31 * result + repeatInterval
        result = 31 * result + state.hashCode()
        return result
    }

    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            try {
                put("start_hour", startHour)
                put("start_minute", startMinute)
                put("stop_hour", stopHour)
                put("stop_minute", stopMinute)
                put("repeat_interval", repeatInterval)
                put("state", state.logName)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    // Payload order is start hour, start minute, stop hour, stop minute, interval, state id;
    // toByte keeps the low 8 bits of the interval, e.g. 30 minutes becomes 0x1E and an enabled
    // state ends the payload with 0x01.
    override fun getDataContent(): ByteArray {
        return ByteBuffer
            .allocate(6)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(startHour)
            .put(startMinute)
            .put(stopHour)
            .put(stopMinute)
            .put(repeatInterval.toByte())
            .put(state.id)
            .array()

    }

    private constructor(parcel: Parcel) : super(parcel) {
        startHour = parcel.readByte()
        startMinute = parcel.readByte()
        stopHour = parcel.readByte()
        stopMinute = parcel.readByte()
        // toShort keeps the low 16 bits, so the int written by writeToParcel returns to the
        // original short whichever way it was widened.
        repeatInterval = parcel.readInt().toShort()
        state = State.valueOf(parcel.readString()!!)
        // Parcel data is re-checked, so a Parcel holding out-of-range values throws rather than
        // producing an invalid instance.
        validate()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeByte(startHour)
        dest?.writeByte(startMinute)
        dest?.writeByte(stopHour)
        dest?.writeByte(stopMinute)
        dest?.writeInt(repeatInterval.toUnsignedInt())
        dest?.writeString(state.name)
    }

    companion object CREATOR : Parcelable.Creator<InactiveNudgeConfig> {
        override fun createFromParcel(parcel: Parcel): InactiveNudgeConfig {
            return InactiveNudgeConfig(parcel)
        }

        override fun newArray(size: Int): Array<InactiveNudgeConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromData(rawData: ByteArray): InactiveNudgeConfig {
            // Byte 4 is the interval, widened to a Short with toUnsignedShort; byte 5 must be a
            // valid State id or fromId throws before the constructor runs.
            if (rawData.size == 6) {
                return InactiveNudgeConfig(
                    rawData[0], rawData[1], rawData[2],
                    rawData[3], rawData[4].toUnsignedShort(),
                    State.fromId(rawData[5])
                )
            } else {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 6")
            }
        }

        @Keep
        const val MINIMUM_HOUR: Int = 0
        @Keep
        const val MAXIMUM_HOUR: Int = 23

        @Keep
        const val MINIMUM_MINUTE: Int = 0
        @Keep
        const val MAXIMUM_MINUTE: Int = 59

        @Keep
        const val MINIMUM_REPEAT_INTERVAL: Int = 0
        @Keep
        private val MAXIMUM_REPEAT_INTERVAL: Short = Byte.maxUnsignedValue()
    }
}
