/*
 * Holds one day's sleep breakdown as four minute counts and moves it between a device byte
 * payload, a JSON description and Android parcels. Values arrive through the public constructor,
 * the parcel constructor or decode, and each path ends in validate, so construction throws unless
 * all four counts are in range. getDataContent and decode share one 8-byte layout. writeToParcel
 * must write fields in the order the parcel constructor reads them.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.MinuteLimit
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toIntValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

class DailySleepConfig : DeviceConfigItem {

    val totalSleepInMinute: Int

    val awakeInMinute: Int

    val lightSleepInMinute: Int

    val deepSleepInMinute: Int

    /**
     * Throws IllegalArgumentException from validate when any count is outside
     * MINIMUM_MINUTES..MAXIMUM_MINUTES. The base class receives DeviceConfigKey.DAILY_SLEEP as
     * this item's key.
     */
    @Throws(IllegalArgumentException::class)
    constructor(
        totalSleepInMinute: Int,
        awakeInMinute: Int,
        lightSleepInMinute: Int,
        deepSleepInMinute: Int
    ) : super(
        DeviceConfigKey.DAILY_SLEEP
    ) {
        this.totalSleepInMinute = totalSleepInMinute
        this.awakeInMinute = awakeInMinute
        this.lightSleepInMinute = lightSleepInMinute
        this.deepSleepInMinute = deepSleepInMinute
        // Validation runs only after all four fields are set, because validate reads every one of
        // them.
        validate()
    }

    /**
     * The base class's part is read first through super(parcel), then four ints in the order
     * writeToParcel writes them. Changing either order shifts every value.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        totalSleepInMinute = parcel.readInt()
        awakeInMinute = parcel.readInt()
        lightSleepInMinute = parcel.readInt()
        deepSleepInMinute = parcel.readInt()
        validate()
    }

    @Throws(IllegalArgumentException::class)
    fun validate() {
        require(totalSleepInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
            "totalSleepInMinute ($totalSleepInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."}
        require(awakeInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
            "awakeInMinute ($awakeInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."}
        require(lightSleepInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
            "lightSleepInMinute ($lightSleepInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."}
        require(deepSleepInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
            "deepSleepInMinute ($deepSleepInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."}
    }

    /**
     * Builds a JSON object keyed by the JSONKey constants. If a put throws JSONException, it is
     * logged and the object is returned holding only the keys put before the failure.
     */
    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            try {
                put(JSONKey.TOTAL_SLEEP_IN_MINUTE, totalSleepInMinute)
                put(JSONKey.AWAKE_IN_MINUTE, awakeInMinute)
                put(JSONKey.LIGHT_SLEEP_IN_MINUTE, lightSleepInMinute)
                put(JSONKey.DEEP_SLEEP_IN_MINUTE, deepSleepInMinute)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun getDataContent(): ByteArray {
        // Packs the four counts as 16-bit little-endian values at offsets 0, 2, 4 and 6, in field
        // order. For example, a total of 420 minutes (0x01A4) becomes the bytes A4 01 at the
        // start.
        return ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(totalSleepInMinute.toShort())
            .putShort(awakeInMinute.toShort())
            .putShort(lightSleepInMinute.toShort())
            .putShort(deepSleepInMinute.toShort())
            .array()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class writes its part first, matching the read order in the parcel constructor.
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(totalSleepInMinute)
        parcel?.writeInt(awakeInMinute)
        parcel?.writeInt(lightSleepInMinute)
        parcel?.writeInt(deepSleepInMinute)
    }

    override fun hashCode(): Int {
        // Combines the four counts with the multiply-by-31 scheme. For counts 1, 2, 3 and 4 it
        // gives ((1*31+2)*31+3)*31+4 = 31810. It uses the same fields that equals compares, so
        // equal objects hash alike.
        var result = totalSleepInMinute
        result = 31 * result + awakeInMinute
        result = 31 * result + lightSleepInMinute
        result = 31 * result + deepSleepInMinute
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so an instance of a subclass never equals this one.
        if (other == null || javaClass != other.javaClass) return false

        other as DailySleepConfig

        if (totalSleepInMinute != other.totalSleepInMinute) return false
        if (awakeInMinute != other.awakeInMinute) return false
        if (lightSleepInMinute != other.lightSleepInMinute) return false
        if (deepSleepInMinute != other.deepSleepInMinute) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<DailySleepConfig> {
        @Keep
        const val MINIMUM_MINUTES = 0

        /**
         * Taken from MinuteLimit when the companion is initialised. validate and its messages use
         * it as the inclusive upper bound.
         */
        val MAXIMUM_MINUTES = MinuteLimit.MAX_VALUE.toIntValue()

        /**
         * Android finds this companion as the static CREATOR field and rebuilds instances through
         * the private parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel) = DailySleepConfig(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DailySleepConfig>(size)

        @Throws(IllegalArgumentException::class)
        fun decode(rawData: ByteArray): DailySleepConfig {
            // Only 8 bytes are accepted, the size getDataContent produces. Each short is read at
            // an absolute offset, so the buffer position plays no part.
            require(rawData.size == 8) { "Invalid data size: ${rawData.size}, require: 8" }
            val buffer: ByteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            // Each 16-bit field is widened with toUnsignedInt before going to the public
            // constructor, which runs validate, so decode can also throw there.
            val totalSleepInMinute: Int = buffer.getShort(0).toUnsignedInt()
            val awakeInMinute: Int = buffer.getShort(2).toUnsignedInt()
            val lightSleepInMinute: Int = buffer.getShort(4).toUnsignedInt()
            val deepSleepInMinute: Int = buffer.getShort(6).toUnsignedInt()
            return DailySleepConfig(
                totalSleepInMinute,
                awakeInMinute,
                lightSleepInMinute,
                deepSleepInMinute
            )
        }
    }
}
