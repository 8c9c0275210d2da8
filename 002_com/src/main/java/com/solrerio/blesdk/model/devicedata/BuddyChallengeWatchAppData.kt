/*
 * Wraps a BuddyChallenge as device data that answers a watch app, built either alone or tied to
 * the BuddyChallengeStepUpdatedRequest it answers. The response bytes come from
 * DeviceResponseEncoder, which gets the request id and a JSON object holding the challenge under
 * one config-sync key. The id is null when no request was given. The log merges the base log with
 * the challenge's own JSON. Equality and hashing look only at the challenge, so two instances with
 * different requests but equal challenges are equal.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.BuddyChallengeStepUpdatedRequest
import com.solrerio.blesdk.model.buddychallenge.BuddyChallenge
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.merge
import org.json.JSONException
import org.json.JSONObject

class BuddyChallengeWatchAppData : DeviceData {
    constructor(
        buddyChallenge: BuddyChallenge
    ) : super(null) {
        this.buddyChallenge = buddyChallenge
    }

    internal constructor(
        buddyChallengeStepUpdatedRequest: BuddyChallengeStepUpdatedRequest,
        buddyChallenge: BuddyChallenge
    ) : super(
        buddyChallengeStepUpdatedRequest
    ) {
        this.buddyChallenge = buddyChallenge
    }

    val buddyChallenge: BuddyChallenge

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BuddyChallengeWatchAppData

        if (buddyChallenge != other.buddyChallenge) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return buddyChallenge.hashCode()
    }

    override fun getResponseJSONLog(): JSONObject = super.getResponseJSONLog().merge(buddyChallenge.toJSONObject())

    /**
     * appId and version are not used, so the payload depends only on the request id and the
     * challenge.
     */
    override fun getResponseData(appId: Short, version: Version): ByteArray = DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, getConfigSyncJSON())

    private fun getConfigSyncJSON(): JSONObject {
        val buddyChallengeAppJson = JSONObject()
        // If the challenge's JSON cannot be put, the error is logged and the empty object is still
        // returned and encoded, so the response goes out without the config.
        try {
            // The dotted text is one literal key of the outer object, not a path of nested
            // objects.
            buddyChallengeAppJson.put("buddyChallengeApp._.config.sync", buddyChallenge.toJSONObject())
        } catch (e: JSONException) {
            SdkLogger.log(e)
        }
        return buddyChallengeAppJson
    }

    /**
     * For Parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields come first, then buddyChallenge. The parcel constructor reads a
        // BuddyChallengeStepUpdatedRequest, the message and then a BuddyChallenge in this order. A
        // null request is kept; a null BuddyChallenge fails on !!.
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(buddyChallenge, flags)
    }

    /**
     * For Parcelable
     */
    private constructor(parcel: Parcel) : super(
        parcel.readParcelable<BuddyChallengeStepUpdatedRequest>(BuddyChallengeStepUpdatedRequest::class.java.classLoader),
        parcel.readString()
    ) {
        this.buddyChallenge = parcel.readParcelable<BuddyChallenge>(BuddyChallenge::class.java.classLoader)!!
    }

    /**
     * For Parcelable
     */
    companion object CREATOR : Parcelable.Creator<BuddyChallengeWatchAppData> {
        override fun createFromParcel(parcel: Parcel): BuddyChallengeWatchAppData {
            return BuddyChallengeWatchAppData(parcel)
        }

        override fun newArray(size: Int): Array<BuddyChallengeWatchAppData?> {
            return arrayOfNulls(size)
        }
    }
}
