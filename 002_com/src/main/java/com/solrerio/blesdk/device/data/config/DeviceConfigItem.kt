/*
 * Defines the common base for device configuration entries. Each concrete item supplies its raw
 * content bytes and a readable value. The base adds the binary header, the JSON form, equality by
 * key and parceling. getDataConfig puts getHeader in front of getDataContent to build the bytes
 * for one entry. For parceling, the base writeToParcel writes the key name, and the subclasses
 * shown call it before writing their own fields. The shared CREATOR peeks at that name, rewinds,
 * and hands the parcel to the matching subclass creator. That creator's constructor reads the key
 * again through the base Parcel constructor.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.config.DeviceConfigKey.*
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class DeviceConfigItem : JSONAbleObject, Parcelable {

    val key: DeviceConfigKey

    constructor(key: DeviceConfigKey) {
        this.key = key
    }

    /**
     * Should return content of the same length on every call, because getDataConfig and getHeader
     * each call it separately to size the buffer and to fill the length byte.
     */
    abstract fun getDataContent(): ByteArray

    /**
     * A JSONException is logged and swallowed, so the returned object may lack the value entry.
     */
    final override fun toJSONObject(): JSONObject = JSONObject().apply {
        try {
            put(JSONKey.KEY, key.logName)
            put(JSONKey.VALUE, this@DeviceConfigItem.valueDescription())
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    // Header followed by the item's content
    internal fun getDataConfig(): ByteArray {
        // For a 4-byte content the buffer is 3 + 4 = 7 bytes: two id bytes, one length byte, then
        // the content.
        return ByteBuffer.allocate(ITEM_HEADER_LENGTH + getDataContent().size)
                .put(getHeader())
                .put(getDataContent())
                .array()
    }

    abstract fun valueDescription(): Any

    // Little-endian entry id followed by the content length
    fun getHeader(): ByteArray {
        // The length is written as a single byte through toByte, so only its low 8 bits are kept.
        // With entryId 0x0102 and 4 content bytes the header is 02 01 04.
        return ByteBuffer.allocate(ITEM_HEADER_LENGTH)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(key.entryId)
                .put(getDataContent().size.toByte())
                .array()
    }

    final override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(key.name)
    }

    /**
     * Reads the key name written by writeToParcel. valueOf throws IllegalArgumentException for an
     * unknown name, and !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
            key = DeviceConfigKey.valueOf(parcel.readString()!!)
    )

    /**
     * Looks only at the exact class and the key; the subclasses shown override this to compare
     * their own fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceConfigItem

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int = key.hashCode()

    companion object CREATOR : Parcelable.Creator<DeviceConfigItem> {

        const val ITEM_HEADER_ID_LENGTH = 2

        const val ITEM_HEADER_ENTRY_LENGTH_LENGTH = 1
        const val ITEM_HEADER_LENGTH = ITEM_HEADER_ID_LENGTH + ITEM_HEADER_ENTRY_LENGTH_LENGTH

        override fun createFromParcel(parcel: Parcel): DeviceConfigItem {
            val startPosition = parcel.dataPosition()
            val key = DeviceConfigKey.valueOf(parcel.readString()!!)
            // Rewind so the concrete creator reads the key again
            parcel.setDataPosition(startPosition)
            // The when is an expression over the enum, so it must cover every DeviceConfigKey; a
            // new key without a branch here fails to compile.
            return when (key) {
                BIOMETRIC_PROFILE -> BiometricProfile.CREATOR.createFromParcel(parcel)
                DAILY_STEP -> DailyStepConfig.CREATOR.createFromParcel(parcel)
                DAILY_STEP_GOAL -> DailyStepGoalConfig.CREATOR.createFromParcel(parcel)
                DAILY_CALORIE -> DailyCalorieConfig.CREATOR.createFromParcel(parcel)
                DAILY_CALORIE_GOAL -> DailyCalorieGoalConfig.CREATOR.createFromParcel(parcel)
                DAILY_TOTAL_ACTIVE_MINUTE -> DailyTotalActiveMinuteConfig.CREATOR.createFromParcel(parcel)
                DAILY_ACTIVE_MINUTE_GOAL -> DailyActiveMinuteGoalConfig.CREATOR.createFromParcel(parcel)
                DAILY_DISTANCE -> DailyDistanceConfig.CREATOR.createFromParcel(parcel)
                INACTIVE_NUDGE -> InactiveNudgeConfig.CREATOR.createFromParcel(parcel)
                VIBE_STRENGTH -> VibeStrengthConfig.CREATOR.createFromParcel(parcel)
                DO_NOT_DISTURB_SCHEDULE -> DoNotDisturbScheduleConfig.CREATOR.createFromParcel(parcel)
                TIME -> TimeConfig.CREATOR.createFromParcel(parcel)
                BATTERY -> BatteryConfig.CREATOR.createFromParcel(parcel)
                HEART_RATE_MODE -> HeartRateModeConfig.CREATOR.createFromParcel(parcel)
                DAILY_SLEEP -> DailySleepConfig.CREATOR.createFromParcel(parcel)
                DISPLAY_UNIT -> DisplayUnitConfig.CREATOR.createFromParcel(parcel)
                SECOND_TIMEZONE_OFFSET -> SecondTimezoneOffsetConfig.CREATOR.createFromParcel(parcel)
                CURRENT_HEART_RATE -> CurrentHeartRateConfig.CREATOR.createFromParcel(parcel)
            }
        }

        override fun newArray(size: Int): Array<DeviceConfigItem?> {
            return arrayOfNulls(size)
        }
    }

}
