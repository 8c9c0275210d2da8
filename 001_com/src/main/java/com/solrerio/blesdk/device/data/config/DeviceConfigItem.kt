/*
 * Turns one device setting into a byte record tagged with its key, and also into JSON and an
 * Android Parcel. Subclasses supply only the payload through getDataContent and a readable value
 * through valueDescription. dataConfig puts a three-byte header built from the key in front of
 * that payload. Every parcel starts with the key name: writeToParcel writes it here, and the
 * protected parcel constructor reads it back. Subclasses therefore call super first on both sides,
 * then add their own fields in a fixed order.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

abstract class DeviceConfigItem protected constructor(val key: DeviceConfigKey) : Parcelable,
    JSONAbleObject() {

    /**
     * A 4-byte payload gives 7 bytes: entry id low byte, entry id high byte, 4, then the payload.
     * getDataContent runs here and again in buildHeader, so it must return the same bytes both
     * times.
     */
    internal val dataConfig: ByteArray
        get() {
            return ByteBuffer.allocate(ITEM_HEADER_LENGTH + getDataContent().size)
                .put(buildHeader())
                .put(getDataContent())
                .array()
        }

    // Header: entry id (2 bytes, little endian) followed by the content length (1 byte).
    private fun buildHeader(): ByteArray {
        // The payload size is narrowed with toByte, so only its low 8 bits reach the header.
        return ByteBuffer.allocate(ITEM_HEADER_LENGTH)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(key.entryId)
            .put(getDataContent().size.toByte())
            .array()
    }

    /**
     * Returns entries for JSONKey.KEY (the key's logName) and JSONKey.VALUE. If a put throws, the
     * exception goes to SdkLogger and the object is returned with whatever was added before the
     * failure.
     */
    final override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.putJsonKey(JSONKey.KEY, key.logName)
                .putJsonKey(JSONKey.VALUE, valueDescription())
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
        return jsonObject
    }

    final override fun describeContents(): Int = 0

    /**
     * Writes only the key's enum name. Both the parcel constructor and DeviceConfigItemCreator
     * rely on it leading every parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(key.name)
    }

    /**
     * A null string fails the !!, and a name that is not in DeviceConfigKey makes valueOf throw
     * IllegalArgumentException.
     */
    protected constructor(parcel: Parcel) : this(DeviceConfigKey.valueOf(parcel.readString()!!))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceConfigItem

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    protected abstract fun getDataContent(): ByteArray
    abstract fun valueDescription(): Any

    class DeviceConfigItemCreator : Parcelable.Creator<DeviceConfigItem> {

        /**
         * The parcel position must be at the start of an item written by writeToParcel, because
         * the leading key name decides which subclass creator is used.
         */
        override fun createFromParcel(parcel: Parcel): DeviceConfigItem {
            val startPosition = parcel.dataPosition()
            val key = DeviceConfigKey.valueOf(parcel.readString()!!)
            // This rewinds so the subclass parcel constructor can re-read the key through
            // super(parcel). It returns to where this item starts in the parcel.
            parcel.setDataPosition(startPosition)
            // This when is an expression over the enum with no else branch, so every
            // DeviceConfigKey needs a branch here or the code will not compile.
            return when (key) {
                DeviceConfigKey.CURRENT_HEART_RATE -> CurrentHeartRateConfig.CREATOR.createFromParcel(
                    parcel
                )
                DeviceConfigKey.DAILY_CALORIE -> DailyCalorieConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.DAILY_CALORIE_GOAL -> DailyCalorieGoalConfig.CREATOR.createFromParcel(
                    parcel
                )
                DeviceConfigKey.DAILY_DISTANCE -> DailyDistanceConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.DAILY_STEP -> DailyStepConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.DAILY_STEP_GOAL -> DailyStepGoalConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.DAILY_TOTAL_ACTIVE_MINUTE -> DailyTotalActiveMinuteConfig.CREATOR.createFromParcel(
                    parcel
                )
                DeviceConfigKey.DAILY_ACTIVE_MINUTE_GOAL -> DailyActiveMinuteGoalConfig.CREATOR.createFromParcel(
                    parcel
                )
                DeviceConfigKey.DO_NOT_DISTURB_SCHEDULE -> DoNotDisturbScheduleConfig.CREATOR.createFromParcel(
                    parcel
                )
                DeviceConfigKey.DAILY_SLEEP -> DailySleepConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.DISPLAY_UNIT -> DisplayUnitConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.INACTIVE_NUDGE -> InactiveNudgeConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.VIBE_STRENGTH -> VibeStrengthConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.TIME -> TimeConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.BATTERY -> BatteryConfig.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.HEART_RATE_MODE -> HeartRateModeConfig.CREATOR.createFromParcel(
                    parcel
                )
                DeviceConfigKey.BIOMETRIC_PROFILE -> BiometricProfile.CREATOR.createFromParcel(parcel)
                DeviceConfigKey.SECOND_TIMEZONE_OFFSET -> SecondTimezoneOffsetConfig.CREATOR.createFromParcel(
                    parcel
                )
            }
        }

        override fun newArray(size: Int): Array<DeviceConfigItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The header is 2 + 1 = 3 bytes: entry id, then payload length.
         */
        const val ITEM_HEADER_ID_LENGTH = Short.SIZE_BYTES
        const val ITEM_HEADER_ENTRY_LENGTH_LENGTH = Byte.SIZE_BYTES
        const val ITEM_HEADER_LENGTH =
            ITEM_HEADER_ID_LENGTH + ITEM_HEADER_ENTRY_LENGTH_LENGTH

        @JvmField
        val CREATOR = DeviceConfigItemCreator()
    }
}
