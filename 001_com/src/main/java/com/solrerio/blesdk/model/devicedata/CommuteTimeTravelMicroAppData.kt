/*
 * Turns a travel time, in minutes, for a commute-time micro-app request into the bytes sent back
 * to the watch. getResponseData splits the minutes into whole hours and leftover minutes and
 * builds a MicroAppCommuteTimeResponse from the request's micro-app event. It then hands that
 * response's data to MicroAppFileHandler, which encodes it with the sequence and version. The same
 * values go to the JSON log, and they travel as a Parcelable: writeToParcel appends the version
 * and the minutes after the superclass's fields.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.CommuteTimeTravelMicroAppRequest
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.model.microapp.response.MicroAppCommuteTimeResponse
import com.solrerio.blesdk.obfuscated.MicroAppFileHandler
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * Answers the commute-time micro-app's travel variant: the hands show the travel time as hours and
 * minutes.
 */
class CommuteTimeTravelMicroAppData(
    commuteTimeTravelMicroAppRequest: CommuteTimeTravelMicroAppRequest,
    val microAppVersion: Version,
    val travelTimeInMinute: Int
) : DeviceData(commuteTimeTravelMicroAppRequest) {

    /**
     * Reads in this order: the request, then one string that is read and dropped, then the version
     * and the minutes. The !! throws if either parcelable comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<CommuteTimeTravelMicroAppRequest>(CommuteTimeTravelMicroAppRequest::class.java.classLoader)!!.also { parcel.readString() },
        parcel.readParcelable(Version::class.java.classLoader)!!,
        parcel.readInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps an instance of a subclass from ever equalling one of this
        // class.
        if (javaClass != other?.javaClass || !super.equals(other)) return false
        other as CommuteTimeTravelMicroAppData
        return microAppVersion == other.microAppVersion && travelTimeInMinute == other.travelTimeInMinute
    }

    override fun hashCode(): Int =
        (31 * super.hashCode() + microAppVersion.hashCode()) * 31 + travelTimeInMinute

    /**
     * Worked example: 135 minutes gives hour 2 and minute 15, because Kotlin's / and % truncate
     * toward zero (a negative time gives negative parts). Only the major and minor parts of
     * microAppVersion are passed on. The cast throws if deviceRequest is not a MicroAppRequest.
     */
    override fun getResponseData(sequence: Short, version: Version): ByteArray {
        val microAppEvent = (deviceRequest as MicroAppRequest).microAppEvent
        val microAppResponseData = MicroAppCommuteTimeResponse(
            microAppEvent,
            Version(microAppVersion.major, microAppVersion.minor),
            travelTimeInMinute / 60,
            travelTimeInMinute % 60
        ).data
        return MicroAppFileHandler.instance.encodeFile(sequence, version, microAppResponseData)
    }

    override fun getResponseJSONLog(): JSONObject =
        super.getResponseJSONLog()
            .putJsonKey(JSONKey.MICRO_APP_VERSION, microAppVersion.toString())
            .putJsonKey(JSONKey.COMMUTE_TIME_IN_MINUTE, travelTimeInMinute)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(microAppVersion, flags)
        dest.writeInt(travelTimeInMinute)
    }

    companion object CREATOR : Parcelable.Creator<CommuteTimeTravelMicroAppData> {
        override fun createFromParcel(parcel: Parcel) = CommuteTimeTravelMicroAppData(parcel)

        override fun newArray(size: Int): Array<CommuteTimeTravelMicroAppData?> = arrayOfNulls(size)
    }
}
