/*
 * Wraps ChanceOfRainInfo as device data answering a chance-of-rain complication, optionally tied
 * to the ChanceOfRainComplicationRequest that asked for it. DeviceResponseEncoder builds the
 * response bytes from the request's id and a JSON object holding the info's setting data under one
 * key. The id is null without a request. The log instead merges the info's toJSONObject into the
 * base log, so logged and sent content come from two different methods of ChanceOfRainInfo.
 * Equality and hashing use only chanceOfRainInfo.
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

class ChanceOfRainComplicationData : DeviceData {
    /**
     * Used when no request is being answered, and the response is then encoded with a null request
     * id.
     */
    constructor(chanceOfRainInfo: ChanceOfRainInfo) : super(null) {
        this.chanceOfRainInfo = chanceOfRainInfo
    }

    internal constructor(chanceOfRainComplicationRequest: ChanceOfRainComplicationRequest, chanceOfRainInfo: ChanceOfRainInfo) : super(
        chanceOfRainComplicationRequest
    ) {
        this.chanceOfRainInfo = chanceOfRainInfo
    }

    val chanceOfRainInfo: ChanceOfRainInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ChanceOfRainComplicationData

        if (chanceOfRainInfo != other.chanceOfRainInfo) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return chanceOfRainInfo.hashCode()
    }

    override fun getResponseJSONLog(): JSONObject = super.getResponseJSONLog().merge(chanceOfRainInfo.toJSONObject())

    /**
     * appId and version play no part, so the same info gives the same payload for any app and
     * version.
     */
    override fun getResponseData(appId: Short, version: Version): ByteArray = DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, getSettingJSON())

    private fun getSettingJSON(): JSONObject {
        val chanceOfRainJson = JSONObject()
        try {
            // Uses getSettingJSONData rather than toJSONObject, and the dotted text is one literal
            // key of the outer object.
            chanceOfRainJson.put("chanceOfRainSSE._.config.info", chanceOfRainInfo.getSettingJSONData())
        } catch (e: JSONException) {
            SdkLogger.log(e)
        }
        return chanceOfRainJson
    }

    /**
     * For Parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields come first, then chanceOfRainInfo. The parcel constructor reads a
        // ChanceOfRainComplicationRequest, the message and then a ChanceOfRainInfo in this order. A
        // null request is kept; a null ChanceOfRainInfo fails on !!.
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(chanceOfRainInfo, flags)
    }

    /**
     * For Parcelable
     */
    private constructor(parcel: Parcel) : super(
        parcel.readParcelable<ChanceOfRainComplicationRequest>(ChanceOfRainComplicationRequest::class.java.classLoader),
        parcel.readString()
    ) {
        this.chanceOfRainInfo = parcel.readParcelable<ChanceOfRainInfo>(ChanceOfRainInfo::class.java.classLoader)!!
    }

    /**
     * For Parcelable
     */
    companion object CREATOR : Parcelable.Creator<ChanceOfRainComplicationData> {
        override fun createFromParcel(parcel: Parcel): ChanceOfRainComplicationData {
            return ChanceOfRainComplicationData(parcel)
        }

        override fun newArray(size: Int): Array<ChanceOfRainComplicationData?> {
            return arrayOfNulls(size)
        }
    }
}
