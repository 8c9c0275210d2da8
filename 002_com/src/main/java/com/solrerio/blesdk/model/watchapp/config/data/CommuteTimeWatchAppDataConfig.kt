/*
 * Data config for the commute watch app, holding destination strings capped at
 * MAXIMUM_DESTINATIONS. The public constructor tags it with the COMMUTE id and validates the
 * count, throwing IllegalArgumentException above the cap. The private parcel constructor reads the
 * id through the base class and then the array, mirroring writeToParcel. Equality and hashing add
 * the array contents to the base id comparison.
 */
package com.solrerio.blesdk.model.watchapp.config.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.toJSONArray
import org.json.JSONObject
import java.util.Arrays

class CommuteTimeWatchAppDataConfig : WatchAppDataConfig {

    val destinations: Array<String>

    @Throws(IllegalArgumentException::class)
    constructor(destinations: Array<String>) : super(WatchAppDataConfigId.COMMUTE) {
        this.destinations = destinations
        // Called after the field is assigned because the check reads it; ten entries pass and
        // eleven throw.
        validateDestinations()
    }

    @Throws(IllegalArgumentException::class)
    private fun validateDestinations() {
        require(destinations.size <= MAXIMUM_DESTINATIONS) { "Destinations($destinations) must be less than or equal to $MAXIMUM_DESTINATIONS" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CommuteTimeWatchAppDataConfig

        if (!Arrays.equals(destinations, other.destinations)) return false

        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + Arrays.hashCode(destinations)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base id so the private constructor reads them back in the same order.
        parcel?.writeStringArray(destinations)
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            // The JSON carries only the destinations under a fixed key; the config id is not
            // included.
            put("commuteApp._.config.destinations", destinations.toJSONArray())
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommuteTimeWatchAppDataConfig> {
            override fun createFromParcel(parcel: Parcel): CommuteTimeWatchAppDataConfig {
                return CommuteTimeWatchAppDataConfig(parcel)
            }

            override fun newArray(size: Int): Array<CommuteTimeWatchAppDataConfig?> {
                return arrayOfNulls(size)
            }
        }

        @Keep
        const val MAXIMUM_DESTINATIONS = 10
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // super(parcel) has already consumed the id int, leaving the string array as the next
        // value.
        destinations = parcel.createStringArray()!!
    }
}
