/*
 * Holds the destination named by a commute-time watch app request tagged COMMUTE_TIME_WATCH_APP,
 * and includes it after the superclass's fields in equality, hashing, JSON and the parcel. Reading
 * and writing must keep the same field order.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * The commute-time watch app asks for the commute time to a destination (its START action).
 */
class CommuteTimeWatchAppRequest : DeviceRequest {

    val destination: String

    constructor(sequenceNumber: Byte, requestId: Int, destination: String) :
        super(DeviceEventId.COMMUTE_TIME_WATCH_APP, sequenceNumber, requestId) {
        this.destination = destination
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null string in the parcel becomes an empty destination.
        this.destination = parcel.readString() ?: ""
    }

    /**
     * The && short-circuits, so the cast runs only when super.equals has already returned true.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && destination == (other as CommuteTimeWatchAppRequest).destination

    /**
     * Combines the superclass hash with the destination's by factor 31, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + destination.hashCode()

    override fun toJSONObject(): JSONObject = super.toJSONObject().putJsonKey(JSONKey.DESTINATION, destination)

    /**
     * The destination follows the superclass's fields, the order the parcel constructor reads them
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(destination)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommuteTimeWatchAppRequest> = object : Parcelable.Creator<CommuteTimeWatchAppRequest> {
            override fun createFromParcel(parcel: Parcel) = CommuteTimeWatchAppRequest(parcel)
            override fun newArray(size: Int): Array<CommuteTimeWatchAppRequest?> = arrayOfNulls(size)
        }
    }
}
