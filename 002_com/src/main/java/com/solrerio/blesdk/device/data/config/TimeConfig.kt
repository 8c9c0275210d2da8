/*
 * Holds a device time setting as whole seconds, a millisecond part and a signed timezone offset in
 * minutes. It converts that setting between three forms: an 8-byte little-endian payload
 * (fromRawData and getDataContent), an Android Parcel (CREATOR and writeToParcel), and a JSON
 * description. The public constructor, which fromRawData also uses, and the Parcel constructor
 * both end by calling validate, so any instance built through them has passed its range checks.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class TimeConfig : DeviceConfigItem {

    val second: Long
    val millisecond: Short
    val timezoneOffsetInMinute: Short

    /**
     * @param timezoneOffsetInMinute: signed, in range of [-32768, 32767]
     */
    @Throws(IllegalArgumentException::class)
    constructor(
        second: Long,
        millisecond: Short,
        timezoneOffsetInMinute: Short
    ) : super(DeviceConfigKey.TIME) {
        this.second = second
        this.millisecond = millisecond
        this.timezoneOffsetInMinute = timezoneOffsetInMinute
        // Fields are assigned first because validate reads them; a failed check throws out of the
        // constructor, so no instance is returned.
        validate()
    }

    ////////////////////////////////////////////////////////////////////
    //////////     LIFECYCLE: Parcelable, Creator         //////////////
    ////////////////////////////////////////////////////////////////////
    companion object CREATOR : Parcelable.Creator<TimeConfig> {

        override fun createFromParcel(parcel: Parcel): TimeConfig = TimeConfig(parcel)

        override fun newArray(size: Int): Array<TimeConfig?> = arrayOfNulls(size)

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): TimeConfig {
            // Only exactly DATA_SIZE (8) bytes are accepted; a shorter or longer array throws
            // before any field is read.
            if (rawData.size != DATA_SIZE) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: $DATA_SIZE")
            }
            // Bytes 0-3 are the seconds, 4-5 the milliseconds and 6-7 the offset, each least
            // significant byte first; for example offset bytes 0x20, 0xFE give 0xFE20, which as a
            // signed Short is -480. The reads use absolute indexes, so the buffer position is
            // never moved.
            val buffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            return TimeConfig(
                buffer.getInt(0).toUnsignedLong(),
                buffer.getShort(4),
                buffer.getShort(6)
            )
        }

        @Keep const val MINIMUM_SECOND: Int = 0
        @Keep val MAXIMUM_SECOND: Long = Int.maxUnsignedValue()

        @Keep const val MINIMUM_MILLISECOND: Int = 0
        @Keep const val MAXIMUM_MILLISECOND: Int = 1000

        @Keep const val MINIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = Short.MIN_VALUE
        @Keep const val MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = Short.MAX_VALUE

        private const val DATA_SIZE = 8
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow writeToParcel's order after the superclass fields: one long, then two
        // ints; toShort keeps only the low 16 bits, so the Short that was written comes back
        // unchanged.
        this.second = parcel.readLong()
        this.millisecond = parcel.readInt().toShort()
        this.timezoneOffsetInMinute = parcel.readInt().toShort()
        validate()
    }
    ////////////////////////////////////////////////////////////////////
    //////////////     LIFECYCLE: DeviceConfigItem        //////////////
    ////////////////////////////////////////////////////////////////////

    @Throws(IllegalArgumentException::class)
    fun validate() {
        // Each field is checked against its companion bounds, inclusive at both ends; the first
        // field found out of range throws and the later fields are not checked.
        if (MINIMUM_SECOND > second || MAXIMUM_SECOND < second) {
            throw IllegalArgumentException("second($second) is out of range [$MINIMUM_SECOND, $MAXIMUM_SECOND].")
        }
        if (MINIMUM_MILLISECOND > millisecond || MAXIMUM_MILLISECOND < millisecond) {
            throw IllegalArgumentException("millisecond($millisecond) is out of range [$MINIMUM_MILLISECOND, $MAXIMUM_MILLISECOND].")
        }
        if (MINIMUM_TIMEZONE_OFFSET_IN_MINUTE > timezoneOffsetInMinute || MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE < timezoneOffsetInMinute) {
            throw IllegalArgumentException("timezoneOffsetInMinute($timezoneOffsetInMinute) is out of range [$MINIMUM_TIMEZONE_OFFSET_IN_MINUTE, $MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE].")
        }
    }

    override fun getDataContent(): ByteArray {
        // Writes the same 8-byte layout that fromRawData reads; second.toInt() keeps the low 32
        // bits of the Long, which become bytes 0-3.
        return ByteBuffer.allocate(DATA_SIZE)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(second.toInt()) //TODO should support unsigned integer
            .putShort(millisecond)
            .putShort(timezoneOffsetInMinute)
            .array()
    }

    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            // A JSONException from put is logged and swallowed, so the returned object can lack
            // keys instead of the call failing.
            try {
                put("second", second)
                put("millisecond", millisecond)
                put("timezone_offset_in_minute", timezoneOffsetInMinute)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////     OVERRIDE: Any          ///////////////////
    ////////////////////////////////////////////////////////////////////

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class rather than an instanceof match, so an instance of
        // a subclass never equals a plain TimeConfig.
        if (other?.javaClass != javaClass) return false

        other as TimeConfig

        if (second != other.second) return false
        if (millisecond != other.millisecond) return false
        if (timezoneOffsetInMinute != other.timezoneOffsetInMinute) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the superclass hash and folds in each field with a multiply-by-31 step; the
        // Short fields widen to Int directly.
        var result = super.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + millisecond
        result = 31 * result + timezoneOffsetInMinute
        return result
    }

    ////////////////////////////////////////////////////////////////////
    ///////////////////////     Parcelable         /////////////////////
    ////////////////////////////////////////////////////////////////////

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass fields go first so the Parcel constructor, which calls super(parcel) before
        // its own reads, finds the values in the same order.
        super.writeToParcel(parcel, flags)

        parcel?.writeLong(second)
        parcel?.writeInt(millisecond.toUnsignedInt())
        parcel?.writeInt(timezoneOffsetInMinute.toUnsignedInt())
    }
}
