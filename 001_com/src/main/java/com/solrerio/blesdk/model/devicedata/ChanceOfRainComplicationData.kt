/*
 * Answers a chance-of-rain complication request by sending the rain settings back to the device as
 * encoded bytes. getResponseData wraps the info's settingJSONData in an object under one fixed
 * key. It then hands that object, together with the request's id, to DeviceResponseEncoder; the
 * sequence and version arguments are not used. getResponseJSONLog merges the info's JSON into the
 * base log. In a Parcel the base part comes first and the info second.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.weather.ChanceOfRainInfo
import com.solrerio.blesdk.device.event.request.ChanceOfRainComplicationRequest
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.merge
import org.json.JSONException
import org.json.JSONObject

class ChanceOfRainComplicationData constructor(chanceOfRainComplicationRequest: ChanceOfRainComplicationRequest,
                                               val chanceOfRainInfo: ChanceOfRainInfo) :
        DeviceData(chanceOfRainComplicationRequest) {

    /**
     * Reads the request, then the info, so it depends on super.writeToParcel writing only the
     * request before the info is written. A null request or null info throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(parcel.readParcelable(
            ChanceOfRainComplicationRequest::class.java.classLoader
    )!!,
            parcel.readParcelable(
                    ChanceOfRainInfo::class.java.classLoader
            )!!)

    /**
     * Pairs the info with a ChanceOfRainComplicationRequest built from (0, 0). The response bytes
     * then carry that request's id.
     */
    constructor(chanceOfRainInfo: ChanceOfRainInfo) :
            this(ChanceOfRainComplicationRequest(0, 0), chanceOfRainInfo)

    private fun buildSettingJson(): JSONObject {
        val combineJSONObject = JSONObject()
        // A JSONException is logged and not rethrown, so the method returns an empty object and
        // the device receives no settings.
        try {
            val chanceOfRainJSONObject = chanceOfRainInfo.settingJSONData
            combineJSONObject.put("chanceOfRainSSE._.config.info", chanceOfRainJSONObject)
        } catch (e: JSONException) { SdkLogger.logException(e) }

        return combineJSONObject
    }


    /**
     * Only chanceOfRainInfo is compared, so two objects holding different requests but equal info
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChanceOfRainComplicationData

        if (chanceOfRainInfo != other.chanceOfRainInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return chanceOfRainInfo.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the base part to match the read order in the parcel constructor.
        dest?.writeParcelable(chanceOfRainInfo, flags)
    }

    override fun getResponseData(sequence: Short, version: Version): ByteArray {
        return DeviceResponseEncoder.buildResponseBytes(deviceRequest.requestId, buildSettingJson())
    }

    override fun getResponseJSONLog(): JSONObject = super.getResponseJSONLog().merge(chanceOfRainInfo.toJSONObject())

    companion object CREATOR : Parcelable.Creator<ChanceOfRainComplicationData> {
        override fun createFromParcel(parcel: Parcel): ChanceOfRainComplicationData {
            return ChanceOfRainComplicationData(parcel)
        }

        override fun newArray(size: Int): Array<ChanceOfRainComplicationData?> {
            return arrayOfNulls(size)
        }
    }
}
