/*
 * Builds the watch instructions for a failed micro-app answer. With errorCode true, the close
 * instruction is preceded by an animation that sends the hour and minute hands to position 0 by
 * the shortest path at full speed. With errorCode false, the list holds only the close
 * instruction. The flag is written to the parcel as an int after the superclass's fields: 1 for
 * true, 0 for false.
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

/**
 * Answer to a micro-app request that failed: when errorCode is set (the ETA app) the hour and
 * minute hands go to twelve first; the app then closes.
 */
class MicroAppErrorResponse(
    microAppId: MicroAppEvent,
    version: Version,
    val errorCode: Boolean
) : MicroAppResponse(microAppId, version) {

    /**
     * Any non-zero int read back counts as true, matching the 1 that writeToParcel writes for
     * true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(MicroAppEvent::class.java.classLoader)!!,
        parcel.readParcelable(Version::class.java.classLoader)!!,
        parcel.readInt() != 0
    )

    /**
     * A new list is made on each read: two instructions when errorCode is true, one when it is
     * false.
     */
    override val instructions: List<Instruction>
        get() = if (errorCode) {
            listOf(
                AnimationInstr(
                    arrayOf(
                        HandAnimation(MicroAppHandId.HOUR, Direction.SHORTEST_PATH, MovingType.POSITION, Speed.FULL, 0),
                        HandAnimation(MicroAppHandId.MINUTE, Direction.SHORTEST_PATH, MovingType.POSITION, Speed.FULL, 0)
                    )
                ),
                CloseInstr()
            )
        } else {
            listOf(CloseInstr())
        }

    /**
     * The cast runs only once super.equals has returned true, because && short-circuits.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && errorCode == (other as MicroAppErrorResponse).errorCode

    override fun hashCode(): Int = super.hashCode() * 31 + errorCode.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(if (errorCode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroAppErrorResponse> {
            override fun createFromParcel(parcel: Parcel) = MicroAppErrorResponse(parcel)
            override fun newArray(size: Int): Array<MicroAppErrorResponse?> = arrayOfNulls(size)
        }
    }
}
