/*
 * Answers a ring-my-phone micro-app request and carries the micro-app version to report back.
 * getResponseData encodes a MicroAppRingPhoneResponse from the request's micro-app event and that
 * version through MicroAppEncoderProvider's encoder. getResponseJSONLog logs the version as text.
 * Parcelling writes the base request and message, then the version.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.device.event.request.RingMyPhoneMicroAppRequest
import com.solrerio.blesdk.model.microapp.response.MicroAppRingPhoneResponse
import com.solrerio.blesdk.obfuscated.MicroAppEncoderProvider
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONObject

class RingMyPhoneMicroAppData : DeviceData {
    val microAppVersion: Version

    constructor(ringPhoneRequest: RingMyPhoneMicroAppRequest, microAppVersion: Version) : super(
        ringPhoneRequest,
        null
    ) {
        this.microAppVersion = microAppVersion
    }

    /**
     * Reads in writeToParcel's order; the message is read only to move past it, since this class
     * always passes null as its message. A missing request or version throws through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<RingMyPhoneMicroAppRequest>(RingMyPhoneMicroAppRequest::class.java.classLoader)!!
            .also { parcel.readString() },
        parcel.readParcelable(Version::class.java.classLoader)!!
    )

    override fun getResponseData(
        requestedAppVersion: Short,
        version: Version
    ): ByteArray {
        // The cast relies on the request given to the constructor being a MicroAppRequest. A
        // FileFormatException is logged and an empty array is returned, so callers get no bytes
        // rather than an exception.
        return try {
            // Only major and minor of microAppVersion are copied into the response version.
            MicroAppEncoderProvider.encoder.encode(
                requestedAppVersion,
                version,
                MicroAppRingPhoneResponse(
                    (deviceRequest as MicroAppRequest).microAppEvent,
                    Version(microAppVersion.major, microAppVersion.minor)
                ).data
            )
        } catch (ex: FileFormatException) {
            SdkLogger.error(ex)
            byteArrayOf()
        }

    }

    override fun getResponseJSONLog(): JSONObject {
        return super.getResponseJSONLog()
            .jsonPut(JSONKey.MICRO_APP_VERSION, microAppVersion.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RingMyPhoneMicroAppData
        if (microAppVersion != other.microAppVersion) return false

        return true
    }

    /**
     * Combines the base hash with the version using the multiply-by-31 scheme, matching equals,
     * which compares the same fields.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(microAppVersion, flags)
    }

    companion object CREATOR : Parcelable.Creator<RingMyPhoneMicroAppData> {
        override fun createFromParcel(parcel: Parcel): RingMyPhoneMicroAppData {
            return RingMyPhoneMicroAppData(parcel)
        }

        override fun newArray(size: Int): Array<RingMyPhoneMicroAppData?> {
            return arrayOfNulls(size)
        }
    }
}
