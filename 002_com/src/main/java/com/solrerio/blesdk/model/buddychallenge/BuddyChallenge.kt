/*
 * Holds one buddy challenge's id, players, state and timing, and carries it between Android
 * components as a Parcel or sends it out as JSON. The parcel constructor reads the fields in
 * exactly the order that writeToParcel writes them, so the two must change together. The state is
 * stored as its enum ordinal. toJSONObject reports the real player count but pads the user array
 * to at least four entries, using blank Players that Player renders without numbers.
 */
package com.solrerio.blesdk.model.buddychallenge

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.JsonArrayUtilsKt
import com.solrerio.blesdk.obfuscated.putValue
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.io.Serializable

data class BuddyChallenge constructor(val challengeId: String,
                                      val players: ArrayList<Player>,
                                      val state: BuddyChallengeState,
                                      val durationInMinute: Int,
                                      val remainingInMinute: Int): JSONAbleObject(), Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArrayList(Player.CREATOR)!!,
        BuddyChallengeState.values()[parcel.readInt()],
        parcel.readInt(),
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challengeId)
        parcel.writeTypedList(players)
        parcel.writeInt(state.ordinal)
        parcel.writeInt(durationInMinute)
        parcel.writeInt(remainingInMinute)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toJSONObject(): JSONObject {
        var jsonObject = JSONObject()
            .putValue(JSONKey.CHALLENGE_ID, this.challengeId)
            .putValue(JSONKey.PLAYER_NUM, this.players.size)
            .putValue(JSONKey.SESSION_STATE, this.state.logName)
            .putValue(JSONKey.SESSION_DURATION, this.durationInMinute)
            .putValue(JSONKey.SESSION_REMAIN, this.remainingInMinute)
        // Works on a copy so that padding never changes players. For example, two players give
        // PLAYER_NUM 2 but a USER array of four entries, while five players give five entries with
        // no padding.
        var tmpPlayers = ArrayList<Player>(players)
        // Pad the user list with empty players up to four entries
        while (tmpPlayers.size < 4) {
            tmpPlayers.add(Player("", 0, 0))
        }
        jsonObject.putValue(JSONKey.USER, JsonArrayUtilsKt.toJSONArray(tmpPlayers.toTypedArray()))
        return jsonObject
    }

    companion object {
        @JvmField val CREATOR = BuddyChallengeCreator()
    }

    class BuddyChallengeCreator : Parcelable.Creator<BuddyChallenge> {
        override fun createFromParcel(parcel: Parcel) = BuddyChallenge(parcel)
        override fun newArray(size: Int): Array<BuddyChallenge?> = arrayOfNulls<BuddyChallenge?>(size)
    }

}
