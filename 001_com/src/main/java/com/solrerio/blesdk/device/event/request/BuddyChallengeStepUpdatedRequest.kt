/*
 * Carries one buddy-challenge step report as a DeviceRequest tagged BUDDY_CHALLENGE, and adds its
 * type, challenge id and step on top of the superclass's fields in equality, hashing, JSON and
 * Parcel form. The parcel constructor reads the superclass part first and then the three fields in
 * the order writeToParcel writes them, so the two must change together.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * The buddy-challenge watch app reports its step count for a challenge and asks for the
 * challenge's standings, which the app answers with BuddyChallengeWatchAppData (the
 * "buddyChallengeApp._.config.sync" setting).
 */
class BuddyChallengeStepUpdatedRequest : DeviceRequest {

    enum class RequestType(val jsonValue: String) {
        SYNC("sync");

        companion object {
            /**
             * The match is exact, so any string no constant carries, such as "SYNC" in capitals,
             * gives null.
             */
            fun findByJsonValue(jsonValue: String): RequestType? = values().find { it.jsonValue == jsonValue }
        }
    }

    val type: RequestType
    val challengeId: String
    val step: Int

    constructor(sequenceNumber: Byte, requestId: Int, type: RequestType, challengeId: String, step: Int) :
        super(DeviceEventId.BUDDY_CHALLENGE, sequenceNumber, requestId) {
        this.type = type
        this.challengeId = challengeId
        this.step = step
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The type travels as its ordinal, so reordering or inserting constants changes how
        // earlier parcels read, and an out-of-range int throws.
        this.type = RequestType.values()[parcel.readInt()]
        // A null string in the parcel becomes an empty challenge id.
        this.challengeId = parcel.readString() ?: ""
        this.step = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        // The cast is reached only after super.equals returned true, so it relies on that check
        // having rejected other classes.
        other as BuddyChallengeStepUpdatedRequest
        return type == other.type && challengeId == other.challengeId && step == other.step
    }

    /**
     * Folds type, challengeId and step in with factor 31 in the same order equals compares them,
     * so equal requests hash alike.
     */
    override fun hashCode(): Int = ((31 * super.hashCode() + type.hashCode()) * 31 + challengeId.hashCode()) * 31 + step

    override fun toJSONObject(): JSONObject = super.toJSONObject()
        .putJsonKey(JSONKey.TYPE, type.jsonValue)
        .putJsonKey(JSONKey.CHALLENGE_ID, challengeId)
        .putJsonKey(JSONKey.STEP, step)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(type.ordinal)
        parcel.writeString(challengeId)
        parcel.writeInt(step)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BuddyChallengeStepUpdatedRequest> = object : Parcelable.Creator<BuddyChallengeStepUpdatedRequest> {
            override fun createFromParcel(parcel: Parcel) = BuddyChallengeStepUpdatedRequest(parcel)
            override fun newArray(size: Int): Array<BuddyChallengeStepUpdatedRequest?> = arrayOfNulls(size)
        }
    }
}
