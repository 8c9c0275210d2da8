/*
 * Answers a micro-app request with an error, keeping the micro-app version and an error type
 * alongside the base request. getResponseData encodes a MicroAppErrorResponse built from the
 * request's event, the version and the error type's shipHandsToTwelve value. It falls back to an
 * empty array on a format failure. Parcelling appends the version and the error type's ordinal
 * after the base fields.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppErrorType
import com.solrerio.blesdk.model.microapp.response.MicroAppErrorResponse
import com.solrerio.blesdk.obfuscated.MicroAppEncoderProvider
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONObject

class MicroAppErrorData : DeviceData {

    val microAppVersion: Version
    val errorType: MicroAppErrorType

    internal constructor(
        microAppRequest: MicroAppRequest,
        microAppVersion: Version,
        errorType: MicroAppErrorType
    ) : super(
        microAppRequest,
        null
    ) {
        this.errorType = errorType
        this.microAppVersion = microAppVersion
    }

    /**
     * The base message is read and discarded to keep the read position in step with writeToParcel;
     * the delegated constructor passes a null message anyway. A missing request or version throws
     * through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<MicroAppRequest>(MicroAppRequest::class.java.classLoader)!!.also { parcel.readString() },
        parcel.readParcelable(Version::class.java.classLoader)!!,
        MicroAppErrorType.values()[parcel.readInt()]
    )

    override fun getResponseData(
        requestedAppVersion: Short,
        version: Version
    ): ByteArray {
        // The cast of deviceRequest holds because both constructors take a MicroAppRequest. Only
        // major and minor of microAppVersion are copied into the response version.
        return try {
            MicroAppEncoderProvider.encoder.encode(
                requestedAppVersion,
                version,
                MicroAppErrorResponse(
                    (deviceRequest as MicroAppRequest).microAppEvent,
                    Version(microAppVersion.major, microAppVersion.minor),
                    errorType.shipHandsToTwelve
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
            .jsonPut(
                JSONKey.MICRO_APP_ERROR_TYPE,
                errorType.logName
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MicroAppErrorData
        if (microAppVersion != other.microAppVersion) return false
        if (errorType != other.errorType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        result = 31 * result + errorType.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(microAppVersion, flags)
        // The error type is stored by ordinal and restored with values()[ordinal], so the enum's
        // order must stay the same between writing and reading a parcel. An out-of-range number
        // throws.
        parcel?.writeInt(errorType.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<MicroAppErrorData> {
        override fun createFromParcel(parcel: Parcel): MicroAppErrorData {
            return MicroAppErrorData(parcel)
        }

        override fun newArray(size: Int): Array<MicroAppErrorData?> {
            return arrayOfNulls(size)
        }
    }
}
