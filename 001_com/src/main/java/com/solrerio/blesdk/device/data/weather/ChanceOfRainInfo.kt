/*
 * Holds one rain-probability reading paired with an expiry timestamp in seconds. It can be turned
 * into JSON, written to a Parcel and compared by value. The constructor checks the percentage
 * against the companion bounds. Because the Parcel creator calls that same constructor, a value
 * read back from a Parcel is checked again. Two JSON shapes are produced: getSettingJSONData with
 * short local subkeys, and toJSONObject with shared JSONKey names. writeToParcel and CREATOR must
 * keep the same field order, the long first and then the int.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntRange
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

class ChanceOfRainInfo(
    val expiredTimeStampInSecond: Long,

    @IntRange(
        from = MINIMUM_CHANCE_OF_RAIN.toLong(),
        to = MAXIMUM_CHANCE_OF_RAIN.toLong()
    ) val chanceOfRain: Int

) : JSONAbleObject(), Parcelable {

    init {
        // Runs on every construction, including from createFromParcel, so no instance holds
        // chanceOfRain outside 0..100; for example, 101 or -1 makes require throw
        // IllegalArgumentException.
        validateRange()
    }

    private fun validateRange() {
        require(chanceOfRain in MINIMUM_CHANCE_OF_RAIN..MAXIMUM_CHANCE_OF_RAIN) {
            "chanceOfRain($chanceOfRain) is out of range " +
                "[$MINIMUM_CHANCE_OF_RAIN, $MAXIMUM_CHANCE_OF_RAIN]."
        }
    }

    override fun describeContents(): Int {

        // Zero means the parcel content carries no special objects such as file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly this class are considered equal
        if (javaClass != other?.javaClass) return false

        other as ChanceOfRainInfo

        if (expiredTimeStampInSecond != other.expiredTimeStampInSecond) return false
        if (chanceOfRain != other.chanceOfRain) return false

        return true
    }

    internal fun getSettingJSONData(): JSONObject =
        JSONObject().apply {
            try {
                // If either put throws JSONException, it is logged and the returned object keeps
                // only the keys added before the failure.
                put(SUBKEY_ALIVE, expiredTimeStampInSecond)
                put(SUBKEY_RAIN, chanceOfRain)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash alike; toInt keeps the
        // timestamp's low 32 bits, e.g. timestamp 1000 and chance 50 give 1000 * 31 + 50 = 31050.
        return expiredTimeStampInSecond.toInt() * 31 + chanceOfRain
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(
                JSONKey.EXPIRED_TIMESTAMP_IN_SECOND,
                expiredTimeStampInSecond
            )
            .putJsonKey(
                JSONKey.CHANCE_OF_RAIN,
                chanceOfRain
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match createFromParcel: the long is written before the int.
        parcel?.writeLong(expiredTimeStampInSecond)
        parcel?.writeInt(chanceOfRain)
    }

    companion object {

        /**
         * Short keys used only by getSettingJSONData; toJSONObject uses JSONKey names instead.
         */
        private const val SUBKEY_ALIVE: String = "alive"
        private const val SUBKEY_RAIN: String = "rain"

        @Keep
        const val MINIMUM_CHANCE_OF_RAIN = 0

        @Keep
        const val MAXIMUM_CHANCE_OF_RAIN = 100

        @JvmField
        val CREATOR: Parcelable.Creator<ChanceOfRainInfo> =
            object : Parcelable.Creator<ChanceOfRainInfo> {
                // Reads in the order writeToParcel wrote and goes through the constructor, so a
                // value outside 0..100 raises IllegalArgumentException here.
                override fun createFromParcel(parcel: Parcel): ChanceOfRainInfo =
                    ChanceOfRainInfo(
                        parcel.readLong(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<ChanceOfRainInfo?> =
                    arrayOfNulls(size)
            }
    }
}
