/*
 * Holds the app's answer to a commute-time watch-app request: either a CommuteTimeInfo result or,
 * when none is available, a message. getResponseData turns that answer into device bytes by
 * passing the request id and the JSON from buildCommuteInfoJSON to DeviceResponseEncoder.
 * getResponseJSONLog adds the same info to the base class log. Parcelling writes the base request
 * and message first, then the info, and the private Parcel constructor reads them back in that
 * order.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.commutetime.CommuteTimeInfo
import com.solrerio.blesdk.device.event.request.CommuteTimeWatchAppRequest
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONException
import org.json.JSONObject

class CommuteTimeWatchAppData : DeviceData {

    /**
     * Null exactly when the object was built with a message instead of a result;
     * buildCommuteInfoJSON relies on this to choose between the result and message branches.
     */
    val commuteTimeInfo: CommuteTimeInfo?

    internal constructor(commuteTimeInfo: CommuteTimeInfo) : super(null, null) {
        this.commuteTimeInfo = commuteTimeInfo
    }

    internal constructor(
        commuteTimeWatchAppRequest: CommuteTimeWatchAppRequest,
        commuteTimeInfo: CommuteTimeInfo
    ) : super(
        commuteTimeWatchAppRequest,
        null
    ) {
        this.commuteTimeInfo = commuteTimeInfo
    }

    internal constructor(commuteTimeWatchAppRequest: CommuteTimeWatchAppRequest, message: String) : super(
        commuteTimeWatchAppRequest,
        message
    ) {
        this.commuteTimeInfo = null
    }

    internal constructor(message: String) : super(null, message) {
        this.commuteTimeInfo = null
    }

    /**
     * Reads the fields in the order writeToParcel writes them: request, message, then commute
     * info.
     */
    private constructor(parcel: Parcel) : super(
        parcel.readParcelable(CommuteTimeWatchAppRequest::class.java.classLoader),
        parcel.readString()
    ) {
        commuteTimeInfo = parcel.readParcelable(CommuteTimeInfo::class.java.classLoader)
    }

    override fun getResponseData(
        requestedAppVersion: Short,
        version: Version
    ): ByteArray {
        // The single-argument constructors leave the request null, so a null request id goes to
        // the encoder in that case.
        return DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildCommuteInfoJSON())
    }

    override fun getResponseJSONLog(): JSONObject {
        return super.getResponseJSONLog().jsonPut(
            JSONKey.COMMUTE_INFO,
            commuteTimeInfo?.toJSONObject() ?: JSONObject.NULL
        )
    }

    internal fun buildCommuteInfoJSON(): JSONObject {
        val jsonObject = JSONObject()
        try {
            val commuteAppJsonObject = JSONObject()
            // The run block returns the non-null result of put, so the elvis branch runs only when
            // commuteTimeInfo is null.
            commuteTimeInfo?.run {
                commuteAppJsonObject
                    .put("dest", destination)
                    .put("commute", minutes)
            } ?: run {
                // The message is cut to MAX_MESSAGE_LENGTH characters: a 40-character message
                // keeps its first 32, a 10-character one is kept whole, and a null message becomes
                // an empty value.
                commuteAppJsonObject.put(
                    "message",
                    (message ?: "").substring(
                        0,
                        Math.min(DeviceData.MAX_MESSAGE_LENGTH, message?.length ?: 0)
                    )
                )
            }
            jsonObject.put("commuteApp._.config.commute_info", commuteAppJsonObject)
        } catch (ex: JSONException) {
            SdkLogger.error(ex)
        }
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CommuteTimeWatchAppData
        if (commuteTimeInfo != other.commuteTimeInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (commuteTimeInfo?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(commuteTimeInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<CommuteTimeWatchAppData> {
        override fun createFromParcel(parcel: Parcel): CommuteTimeWatchAppData {
            return CommuteTimeWatchAppData(parcel)
        }

        override fun newArray(size: Int): Array<CommuteTimeWatchAppData?> {
            return arrayOfNulls(size)
        }
    }
}
