/*
 * Holds a rain probability percentage alongside a timestamp in seconds, and rejects any percentage
 * outside 0 to 100 when an instance is built. The two values leave the class three ways: written
 * to a Parcel for Android IPC, through toJSONObject under JSONKey names, and through
 * settingJSONData under short literal keys. The Parcel constructor delegates to the primary one,
 * so values read from a parcel go through the same range check.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.ErrorLogger
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

/**
 * @param chanceOfRain range from \[MINIMUM_CHANCE_OF_RAIN, MAXIMUM_CHANCE_OF_RAIN].
 */
class ChanceOfRainInfo @JvmOverloads constructor(
    val expiredTimeStampInSecond: Long,
    val chanceOfRain: Int
) : JSONAbleObject(),
    Parcelable {

    /**
     * Reads the long and then the int, the same order writeToParcel writes them, so swapping
     * either side would corrupt both fields.
     */
    private constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt())

    /**
     * Runs for every constructor path, so no instance can hold a value such as 101 or -1, which
     * throw IllegalArgumentException instead.
     */
    init {
        validateChanceOfRain()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeLong(expiredTimeStampInSecond)
        parcel?.writeInt(chanceOfRain)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun validateChanceOfRain() {
        val isValid = chanceOfRain in 0..100
        if (!isValid) {
            throw IllegalArgumentException("chanceOfRain($chanceOfRain) is out of range [$MINIMUM_CHANCE_OF_RAIN, $MAXIMUM_CHANCE_OF_RAIN].")
        }
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .jsonPut(JSONKey.EXPIRED_TIMESTAMP_IN_SECOND, expiredTimeStampInSecond)
            .jsonPut(JSONKey.CHANCE_OF_RAIN, chanceOfRain)

    /**
     * Builds a new object on each read; if a put fails, the exception is logged and the object is
     * returned without the keys that were not yet added.
     */
    internal val settingJSONData: JSONObject
        get() {
            val valueData = JSONObject()
            try {
                valueData.put("alive", expiredTimeStampInSecond)
                valueData.put("rain", chanceOfRain)
            } catch (e: JSONException) {
                ErrorLogger.instance.logException(e)
            }
            return valueData
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ChanceOfRainInfo::class.java != other?.javaClass) return false

        other as ChanceOfRainInfo

        if (expiredTimeStampInSecond != other.expiredTimeStampInSecond) return false
        if (chanceOfRain != other.chanceOfRain) return false

        return true
    }

    /**
     * Keeps only the low 32 bits of the timestamp; for example, timestamp 100 with chance 50 gives
     * 100 * 31 + 50 = 3150.
     */
    override fun hashCode(): Int {
        return expiredTimeStampInSecond.toInt() * 31 + chanceOfRain
    }

    companion object CREATOR : Parcelable.Creator<ChanceOfRainInfo> {

        @Keep
        const val MINIMUM_CHANCE_OF_RAIN = 0

        @Keep
        const val MAXIMUM_CHANCE_OF_RAIN = 100

        override fun createFromParcel(parcel: Parcel): ChanceOfRainInfo {
            return ChanceOfRainInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChanceOfRainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
