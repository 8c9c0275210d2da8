/*
 * Builds the watch instructions for a commute-time answer from an hour and a minute. The first
 * instruction is an animation that moves the hour and minute hands to an angle in degrees, by the
 * shortest path at full speed. The second is a close instruction. The list is built anew on each
 * read of instructions. hour and minute also go into the JSON log and are written to the parcel
 * after the superclass's fields; the private constructor reads an event, a version, then hour and
 * minute.
 */
package com.solrerio.blesdk.model.microapp.response

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.model.microapp.animation.HandAnimation
import com.solrerio.blesdk.model.microapp.enumerate.Direction
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppHandId
import com.solrerio.blesdk.model.microapp.enumerate.MovingType
import com.solrerio.blesdk.model.microapp.enumerate.Speed
import com.solrerio.blesdk.model.microapp.instruction.AnimationInstr
import com.solrerio.blesdk.model.microapp.instruction.CloseInstr
import com.solrerio.blesdk.model.microapp.instruction.Instruction
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * Answer to the commute-time ETA micro-app: the hour and minute hands show the arrival time
 * (hour hand at 30 degrees an hour, minute hand at 6 degrees a minute), then the app closes.
 */
class MicroAppCommuteTimeResponse(
    event: MicroAppEvent,
    systemVersion: Version,
    val hour: Int,
    val minute: Int
) : MicroAppResponse(event, systemVersion) {

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(MicroAppEvent::class.java.classLoader)!!,
        parcel.readParcelable(Version::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Hour-hand angle: (hour % 12) * 30 plus half a degree per minute, so hour 14 and minute 30
     * give 2*30 + 15 = 75. Minute-hand angle: minute * 6, so 30 gives 180. An hour of 12 or more
     * wraps round, but the minute is used as given: a minute of 60 gives 360.
     */
    override val instructions: List<Instruction>
        get() = listOf(
            AnimationInstr(
                arrayOf(
                    HandAnimation(MicroAppHandId.HOUR, Direction.SHORTEST_PATH, MovingType.POSITION, Speed.FULL,
                        ((hour % 12) * 30 + minute / 2).toShort()),
                    HandAnimation(MicroAppHandId.MINUTE, Direction.SHORTEST_PATH, MovingType.POSITION, Speed.FULL,
                        (minute * 6).toShort())
                )
            ),
            CloseInstr()
        )

    /**
     * Because && short-circuits, the cast runs only after super.equals has returned true.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && hour == (other as MicroAppCommuteTimeResponse).hour && minute == other.minute

    override fun hashCode(): Int = (super.hashCode() * 31 + hour) * 31 + minute

    override fun toJSONObject(): JSONObject =
        super.toJSONObject().putJsonKey(JSONKey.HOUR, hour).putJsonKey(JSONKey.MINUTE, minute)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroAppCommuteTimeResponse> {
            override fun createFromParcel(parcel: Parcel) = MicroAppCommuteTimeResponse(parcel)
            override fun newArray(size: Int): Array<MicroAppCommuteTimeResponse?> = arrayOfNulls(size)
        }
    }
}
