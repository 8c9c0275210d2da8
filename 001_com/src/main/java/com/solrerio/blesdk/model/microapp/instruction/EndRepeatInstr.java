package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Instruction with id END_REPEAT and no parameter bytes. Like the other parameterless
 * instructions, it keeps all its state in Instruction.
 */
public final class EndRepeatInstr extends Instruction {

    public static final Creator CREATOR = new Creator(null);

    /**
     * Always empty because this instruction carries nothing beyond its id.
     */
    public byte[] getParameters$blesdk_productionRelease() {
        return new byte[0];
    }

    public EndRepeatInstr() {
        super(InstructionId.END_REPEAT);
    }

    public static final class Creator implements Parcelable.Creator<EndRepeatInstr> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Create the object from a Parcel.
         *
         * @param parcel The parcel to read from it
         * @return The new object created
         */
        public EndRepeatInstr createFromParcel(Parcel parcel) {
            // State is restored only by the Instruction parcel constructor.
            return new EndRepeatInstr(parcel, null);
        }

        /**
         * Create an array of the object.
         *
         * @param length The size of the array
         * @return The new array
         */
        public EndRepeatInstr[] newArray(int length) {
            return new EndRepeatInstr[length];
        }
    }

    private EndRepeatInstr(Parcel parcel) {
        super(parcel);
    }

    public EndRepeatInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
