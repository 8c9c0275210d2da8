/*
 * Defines an instruction with no state of its own beyond what Instruction stores; parceling is
 * left entirely to the base class, and CREATOR rebuilds it through the parcel constructor.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId

/**
 * Instruction that carries only its SWITCH_ACTIVITY id; it has no parameters of its own.
 */
class SwitchActivityInstr : Instruction {

    /**
     * A new empty array is returned on each call, so the encoded parameters have length zero.
     */
    override fun getParameters(): ByteArray = ByteArray(0)

    constructor() : super(InstructionId.SWITCH_ACTIVITY)

    constructor(parcel: Parcel) : super(parcel)

    companion object {

        @JvmField
        val CREATOR = SwitchActivityInstrCreator()

        class SwitchActivityInstrCreator : Parcelable.Creator<SwitchActivityInstr> {
            override fun createFromParcel(parcel: Parcel): SwitchActivityInstr = SwitchActivityInstr(parcel)
            override fun newArray(size: Int): Array<SwitchActivityInstr?> = arrayOfNulls(size)
        }
    }
}
