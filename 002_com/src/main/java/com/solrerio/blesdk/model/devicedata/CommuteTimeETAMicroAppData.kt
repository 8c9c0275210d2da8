/*
 * Answers a commute-time micro app request with an hour and a minute, encoding them for the device
 * through the shared micro app encoder. It can only be built from a CommuteTimeETAMicroAppRequest,
 * either directly or from a Parcel, and keeps the micro app version alongside the time.
 * getResponseData pairs the request's micro app event with the time in a
 * MicroAppCommuteTimeResponse and encodes its data for the given app id and version. Unlike the
 * other device data classes, its equality and hashing also include the base class's state.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.event.request.CommuteTimeETAMicroAppRequest
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.model.microapp.response.MicroAppCommuteTimeResponse
import com.solrerio.blesdk.obfuscated.MicroAppEncoderProvider
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class CommuteTimeETAMicroAppData : DeviceData {
    val hour: Int

    val minute: Int

    val microAppVersion: Version

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        // Base-class state must match too, before the version and time are compared.
        if (!super.equals(other)) {
            return false
        }

        other as CommuteTimeETAMicroAppData

        if (microAppVersion != other.microAppVersion) {
            return false
        }
        if (hour != other.hour) {
            return false
        }
        if (minute != other.minute) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: with a base hash of 0, a version hash of 5, hour 8 and minute 30, the result is
        // ((0 * 31 + 5) * 31 + 8) * 31 + 30 = 5083.
        var result = super.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        result = 31 * result + hour.hashCode()
        result = 31 * result + minute.hashCode()
        return result
    }

    internal constructor(
        commuteTimeETAMicroAppRequest: CommuteTimeETAMicroAppRequest,
        microAppVersion: Version,
        hour: Int,
        minute: Int
    ) : super(commuteTimeETAMicroAppRequest) {
        this.hour = hour
        this.minute = minute
        this.microAppVersion = microAppVersion
    }

    override fun getResponseJSONLog(): JSONObject {
        var jsonObject = super.getResponseJSONLog()
        jsonObject = jsonObject.put(JSONKey.MICRO_APP_VERSION, microAppVersion.toString())
        jsonObject = jsonObject.put(JSONKey.HOUR, hour)
        jsonObject = jsonObject.put(JSONKey.MINUTE, minute)
        return jsonObject
    }

    override fun getResponseData(appId: Short, version: Version): ByteArray {
        var responseResult = ByteArray(0)
        try {
            // The request is cast to MicroAppRequest to get its event. The response gets a new
            // Version built from only the major and minor numbers. Only FileFormatException is
            // caught, and then it is logged and an empty array is returned.
            val microAppResponse = MicroAppCommuteTimeResponse(
                (deviceRequest as MicroAppRequest).getMicroAppEvent(),
                Version(microAppVersion.major, microAppVersion.minor),
                hour,
                minute
            )
            responseResult = MicroAppEncoderProvider.shared.encode(appId, version, microAppResponse.data)
        } catch (e: FileFormatException) {
            SdkLogger.log(e)
        }
        return responseResult
    }

    /**
     * For Parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel constructor reads the request, then reads and discards the string that
        // follows it, then reads version, hour and minute, so the base fields must be written
        // first and this order kept.
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(microAppVersion, flags)
        parcel?.writeInt(hour)
        parcel?.writeInt(minute)
    }

    /**
     * For Parcelable
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<CommuteTimeETAMicroAppRequest>(CommuteTimeETAMicroAppRequest::class.java.classLoader)!!.also { parcel.readString() },
        parcel.readParcelable<Version>(Version::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * For Parcelable
     */
    companion object CREATOR : Parcelable.Creator<CommuteTimeETAMicroAppData> {
        override fun createFromParcel(parcel: Parcel): CommuteTimeETAMicroAppData {
            return CommuteTimeETAMicroAppData(parcel)
        }

        override fun newArray(size: Int): Array<CommuteTimeETAMicroAppData?> {
            return arrayOfNulls(size)
        }
    }
}
