/*
 * Reports a micro-app error to the device. It holds the request, the micro app's version and an
 * error type. It parcels them in that order, with the error type stored as its enum ordinal. When
 * asked for response data, it wraps a MicroAppErrorResponse in MicroAppFileHandler's encoding for
 * the given sequence and firmware version.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppErrorType
import com.solrerio.blesdk.model.microapp.response.MicroAppErrorResponse
import com.solrerio.blesdk.obfuscated.MicroAppFileHandler
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONObject

internal class MicroAppErrorData(microAppRequest: MicroAppRequest,
                                 val microAppVersion: Version,
                                 val errorType: MicroAppErrorType) : DeviceData(microAppRequest) {

    /**
     * This reads the request, discards one string, then reads the version and the error type's
     * ordinal. A missing parcelable throws NullPointerException, and an ordinal outside
     * MicroAppErrorType.values() throws ArrayIndexOutOfBoundsException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable<MicroAppRequest>(MicroAppRequest::class.java.classLoader)!!.also { parcel.readString() },
            parcel.readParcelable(Version::class.java.classLoader)!!,
            MicroAppErrorType.values()[parcel.readInt()])

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeParcelable(microAppVersion, flags)
        // Because the ordinal is stored, writer and reader must share the same MicroAppErrorType
        // order.
        dest?.writeInt(errorType.ordinal)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroAppErrorData

        // The request is compared directly, which gives the same result as the base equals.
        if (deviceRequest != other.deviceRequest) return false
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

    /**
     * The request must be a MicroAppRequest for this cast to succeed. Its microAppEvent becomes
     * the id, a new Version is built from only the major and minor values, and
     * errorType.shipHandsToTwelve becomes the error code. The response's data bytes are then
     * encoded with the caller's sequence and firmware version.
     */
    override fun getResponseData(eventSequence: Short, firmwareVersion: Version): ByteArray =
            MicroAppFileHandler.instance.encodeFile(eventSequence, firmwareVersion, MicroAppErrorResponse(
                            microAppId = (deviceRequest as MicroAppRequest).microAppEvent,
                            version = Version(microAppVersion.major, microAppVersion.minor),
                            errorCode = errorType.shipHandsToTwelve).data)

    override fun getResponseJSONLog(): JSONObject {
        // The version is logged via toString and the error type via logName.
        return super.getResponseJSONLog()
                .putJsonKey(JSONKey.MICRO_APP_VERSION, microAppVersion.toString())
                .putJsonKey(JSONKey.MICRO_APP_ERROR_TYPE, errorType.logName)
    }

    companion object {
        @JvmField
        val CREATOR = MicroAppErrorDataCreator()
    }

    class MicroAppErrorDataCreator : Parcelable.Creator<MicroAppErrorData> {
        override fun createFromParcel(parcel: Parcel) = MicroAppErrorData(parcel)

        override fun newArray(size: Int): Array<MicroAppErrorData?> = arrayOfNulls(size)
    }
}
