/*
 * Answers a commute-time complication request by sending the commute settings back to the device
 * as encoded bytes. getResponseData puts the info's settingJSONData under "commuteInfo" and passes
 * it with the request id to DeviceResponseEncoder; sequence and version are ignored. The parcel
 * layout is the base part (request and a string) followed by the info. Equality and hashing
 * combine the base class's result with the info.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.commutetime.CommuteTimeInfo
import com.solrerio.blesdk.device.event.request.CommuteTimeComplicationRequest
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.merge
import org.json.JSONException
import org.json.JSONObject

class CommuteTimeComplicationData(
        commuteTimeComplicationRequest: CommuteTimeComplicationRequest,
        val commuteTimeInfo: CommuteTimeInfo
) : DeviceData(commuteTimeComplicationRequest) {

    /**
     * Reads the request and the base message first and the info second, so writeToParcel must
     * write the base part before the info. A null request or info throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<CommuteTimeComplicationRequest>(
                    CommuteTimeComplicationRequest::class.java.classLoader
            )!!.also { parcel.readString() },
            parcel.readParcelable(
                    CommuteTimeInfo::class.java.classLoader
            )!!)

    /**
     * Pairs the info with a CommuteTimeComplicationRequest built from (0, 0). The response then
     * carries that request's id.
     */
    constructor(commuteTimeInfo: CommuteTimeInfo) :
            this(CommuteTimeComplicationRequest(0, 0), commuteTimeInfo)

    private fun buildSettingJson(): JSONObject {
        val combinedJSONObject = JSONObject()
        // If building the JSON throws JSONException, the error is logged and an empty object is
        // returned.
        try {
            val commuteInfoJSONObject = commuteTimeInfo.settingJSONData
            combinedJSONObject.put("commuteInfo", commuteInfoJSONObject)
        } catch (e: JSONException) { SdkLogger.logException(e) }

        return combinedJSONObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Runs after the class check, so fields held by DeviceData count toward equality as well
        // as commuteTimeInfo.
        if (!super.equals(other)) return false

        other as CommuteTimeComplicationData

        if (commuteTimeInfo != other.commuteTimeInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, a base hash of 5 and an info hash of 7 give 5 * 31 + 7 = 162.
        return super.hashCode() * 31 + commuteTimeInfo.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base part must be written first because the parcel constructor reads the request and
        // string before the info.
        super.writeToParcel(dest, flags)
        dest?.writeParcelable(commuteTimeInfo, flags)
    }

    override fun getResponseData(sequence: Short, version: Version): ByteArray {
        return DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildSettingJson())
    }

    /**
     * The info's JSON keys are merged into the base log object.
     */
    override fun getResponseJSONLog(): JSONObject = super.getResponseJSONLog().merge(commuteTimeInfo.toJSONObject())

    companion object CREATOR : Parcelable.Creator<CommuteTimeComplicationData> {
        override fun createFromParcel(parcel: Parcel): CommuteTimeComplicationData {
            return CommuteTimeComplicationData(parcel)
        }

        override fun newArray(size: Int): Array<CommuteTimeComplicationData?> {
            return arrayOfNulls(size)
        }
    }
}
