/*
 * Answers a commute-time ETA microapp request with an arrival hour and minute packed into a
 * microapp file. getResponseData takes the microAppEvent from the stored request and builds a
 * MicroAppCommuteTimeResponse from it. That response also gets the microapp's major and minor
 * version, the hour and the minute. MicroAppFileHandler then encodes the response data using the
 * sequence and the device version passed in by the caller. The parcel layout is the base part,
 * then microAppVersion, hour and minute in that order. Equality and hashing cover the base fields
 * and all three values.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntRange
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.CommuteTimeETAMicroAppRequest
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.model.microapp.response.MicroAppCommuteTimeResponse
import com.solrerio.blesdk.obfuscated.MicroAppFileHandler
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * Use to set the ETA in a microapp that displays commute times
 *
 * @param commuteTimeETAMicroAppRequest The microapp request that the commuteTimeETAMicroAppData is responding to.
 * @param microAppVersion The version of the microapp whose data must be filled
 * @param hour The hour portion of the microapp data
 * @param minute The minute portion of the microapp data
 *
 */
class CommuteTimeETAMicroAppData(
        commuteTimeETAMicroAppRequest: CommuteTimeETAMicroAppRequest,
        val microAppVersion: Version,

        @IntRange(from = 0, to = 23)
        val hour: Int,

        @IntRange(from = 0, to = 59)
        val minute: Int
) : DeviceData(commuteTimeETAMicroAppRequest) {

    /**
     * Discards the string that follows the request, then reads version, hour and minute in the
     * order writeToParcel writes them. The IntRange annotations only give lint hints, so no range
     * check runs here or in the primary constructor.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable<CommuteTimeETAMicroAppRequest>(CommuteTimeETAMicroAppRequest::class.java.classLoader)!!.also { parcel.readString() },
            parcel.readParcelable(Version::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readInt())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CommuteTimeETAMicroAppData

        if (microAppVersion != other.microAppVersion) return false
        if (hour != other.hour) return false
        if (minute != other.minute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        // For example, a base hash of 1, a version hash of 2, hour 8 and minute 30 give ((1 * 31 +
        // 2) * 31 + 8) * 31 + 30 = 31991.
        result = 31 * result + hour.hashCode()
        result = 31 * result + minute.hashCode()
        return result
    }

    override fun getResponseData(sequence: Short, version: Version): ByteArray {
        // The cast throws ClassCastException if the stored request is not a MicroAppRequest.
        val microAppEvent = (deviceRequest as MicroAppRequest).microAppEvent
        // Only the major and minor parts of microAppVersion are passed on, in a new Version.
        val microAppResponseData = MicroAppCommuteTimeResponse(
                microAppEvent,
                Version(
                        microAppVersion.major,
                        microAppVersion.minor
                ),
                hour,
                minute
        ).data
        // The sequence and the device version come from the caller, while the microapp version is
        // already inside the response data.
        return MicroAppFileHandler.instance.encodeFile(
                sequence,
                version,
                microAppResponseData
        )
    }

    override fun getResponseJSONLog(): JSONObject {
        // Logs the microapp version as a string, next to the hour and minute.
        return super.getResponseJSONLog()
                .putJsonKey(JSONKey.MICRO_APP_VERSION, microAppVersion.toString())
                .putJsonKey(JSONKey.HOUR, hour)
                .putJsonKey(JSONKey.MINUTE, minute)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written after the base part and in the same order the parcel constructor reads.
        super.writeToParcel(dest, flags)
        dest?.writeParcelable(microAppVersion, flags)
        dest?.writeInt(hour)
        dest?.writeInt(minute)
    }

    companion object CREATOR : Parcelable.Creator<CommuteTimeETAMicroAppData> {
        override fun createFromParcel(parcel: Parcel): CommuteTimeETAMicroAppData {
            return CommuteTimeETAMicroAppData(parcel)
        }

        override fun newArray(size: Int): Array<CommuteTimeETAMicroAppData?> {
            return arrayOfNulls(size)
        }
    }
}
