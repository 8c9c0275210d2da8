/*
 * Answers a micro-app "ring my phone" request from the device. It stores the request and the micro
 * app's version, parcels them in that order, and compares both in equality. Its response is a
 * MicroAppRingPhoneResponse encoded through MicroAppFileHandler with the caller's event sequence
 * and firmware version.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.device.event.request.RingMyPhoneMicroAppRequest
import com.solrerio.blesdk.model.microapp.response.MicroAppRingPhoneResponse
import com.solrerio.blesdk.obfuscated.MicroAppFileHandler
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONObject

internal class RingMyPhoneMicroAppData(
        ringPhoneRequest: RingMyPhoneMicroAppRequest,
        val microAppVersion: Version) : DeviceData(ringPhoneRequest) {

    /**
     * Reads the request, the base message and then the version, matching writeToParcel. A missing
     * request or version throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable<RingMyPhoneMicroAppRequest>(RingMyPhoneMicroAppRequest::class.java.classLoader)!!.also { parcel.readString() },
            parcel.readParcelable(Version::class.java.classLoader)!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The version follows the request written by super, which is the order the private
        // constructor reads.
        dest?.writeParcelable(microAppVersion, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // After the class check, base equality compares the request before the version is checked.
        if (!super.equals(other)) return false

        other as RingMyPhoneMicroAppData

        if (microAppVersion != other.microAppVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        return result
    }

    /**
     * This casts the stored request to MicroAppRequest to get microAppEvent. Only major and minor
     * are carried into the Version sent in the response. The payload's data bytes are then wrapped
     * by encodeFile.
     */
    override fun getResponseData(eventSequence: Short, firmwareVersion: Version): ByteArray =
            MicroAppFileHandler.instance.encodeFile(eventSequence, firmwareVersion, MicroAppRingPhoneResponse(
                            (deviceRequest as MicroAppRequest).microAppEvent,
                            Version(microAppVersion.major, microAppVersion.minor)).data)

    override fun getResponseJSONLog(): JSONObject {
        // Only the version is added to the log; the request is already logged by toJSONObject.
        return super.getResponseJSONLog()
                .putJsonKey(JSONKey.MICRO_APP_VERSION, microAppVersion.toString())
    }

    companion object {
        @JvmField
        val CREATOR = RingMyPhoneMicroAppDataCreator()
    }

    class RingMyPhoneMicroAppDataCreator : Parcelable.Creator<RingMyPhoneMicroAppData> {
        override fun createFromParcel(parcel: Parcel) = RingMyPhoneMicroAppData(parcel)

        override fun newArray(size: Int): Array<RingMyPhoneMicroAppData?> = arrayOfNulls(size)
    }
}
