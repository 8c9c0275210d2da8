/*
 * Holds a destination name and a commute time in minutes, and rejects negative minutes when an
 * instance is built. It gives two JSON views: settingJSONData with the short keys dest and m, and
 * toJSONObject with JSONKey names. A Parcel round-trip reads the destination and then the minutes,
 * matching the order in writeToParcel.
 */
package com.solrerio.blesdk.device.data.commutetime

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds commute time information for display on the watch.
 *
 * @property destination Name of the destination.
 * @property minutes Estimated commute time in minutes.
 */
class CommuteTimeInfo(
    val destination: String,
    val minutes: Int
) : JSONAbleObject(), Parcelable {

    /**
     * Runs on every construction path, including the Parcel constructor. A parcel holding a
     * negative minute count therefore throws IllegalArgumentException while it is being read.
     */
    init {
        validateMinutes()
    }

    private fun validateMinutes() {
        // With the bounds 0 and Int.MAX_VALUE this rejects only negative values: -5 fails and 0
        // passes.
        require(minutes in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            "minutes($minutes) is out of range " +
            "[$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
        }
    }

    internal val settingJSONData: JSONObject
        get() {
            return JSONObject().apply {
                // A JSONException is logged and not rethrown, so the caller may get an object
                // missing one or both keys.
                try {
                    put("dest", destination)
                    put("m", minutes)
                } catch (ex: JSONException) {
                    SdkLogger.logException(ex)
                }
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommuteTimeInfo

        if (destination != other.destination) return false
        if (minutes != other.minutes) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = destination.hashCode()
        result = 31 * result + minutes
        return result
    }

    override fun toJSONObject(): JSONObject {
        return JsonUtils.put(
            JsonUtils.put(JSONObject(), JSONKey.DESTINATION, destination),
            JSONKey.MINUTES, minutes
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(destination)
        dest?.writeInt(minutes)
    }

    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt()
    )

    companion object {
        @Keep
        const val MINIMUM_MINUTE = 0

        @Keep
        const val MAXIMUM_MINUTE = Int.MAX_VALUE

        @JvmField
        val CREATOR = object : Parcelable.Creator<CommuteTimeInfo> {
            override fun createFromParcel(source: Parcel) = CommuteTimeInfo(source)
            override fun newArray(size: Int) = arrayOfNulls<CommuteTimeInfo>(size)
        }
    }
}
