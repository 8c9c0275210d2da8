/*
 * Holds one participant's name, step count and rank, and is parcelled and serialised as an entry
 * of BuddyChallenge's user list. The parcel constructor reads name, step and rank in the same
 * order writeToParcel writes them. Any reordering must be made on both sides. The JSON output
 * always has name, step and rank keys, and only the type of the step and rank values depends on
 * whether the name is blank.
 */
package com.solrerio.blesdk.model.buddychallenge

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.putValue
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.io.Serializable

data class Player constructor(val name: String, val step: Int, val rank: Int): JSONAbleObject(), Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(step)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toJSONObject(): JSONObject {
        var jsonObject = JSONObject()
            .putValue(JSONKey.NAME, this.name)
        // Padding entries from BuddyChallenge carry an empty name; for names that isBlank
        // accepts, step and rank go out as empty strings instead of numbers, so padding shows no 0
        // step or rank.
        if (name.isBlank()) {
            jsonObject.putValue(JSONKey.STEP, "")
                .putValue(JSONKey.RANK, "")
        } else {
            jsonObject.putValue(JSONKey.STEP, this.step)
                    .putValue(JSONKey.RANK, this.rank)
        }
        return jsonObject
    }

    companion object {
        /**
         * Exposed as a static CREATOR field so that createTypedArrayList in BuddyChallenge can
         * rebuild each entry.
         */
        @JvmField val CREATOR = PlayerCreator()
    }

    class PlayerCreator : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            return Player(parcel)
        }

        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }
}
