package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Instruction with id END_CRITICAL and no parameter bytes. It is the counterpart of
 * StartCriticalInstr and keeps all its state in Instruction.
 */
public final class EndCriticalInstr extends Instruction {

    public static final Creator CREATOR = new Creator(null);

    /**
     * Always empty because this instruction carries nothing beyond its id.
     */
    public byte[] getParameters$blesdk_productionRelease() {
        return new byte[0];
    }

    public EndCriticalInstr() {
        super(InstructionId.END_CRITICAL);
    }

    public static final class Creator implements Parcelable.Creator<EndCriticalInstr> {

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
        public EndCriticalInstr createFromParcel(Parcel parcel) {
            // State is restored only by the Instruction parcel constructor.
            return new EndCriticalInstr(parcel, null);
        }

        /**
         * Create an array of the object.
         *
         * @param length The size of the array
         * @return The new array
         */
        public EndCriticalInstr[] newArray(int length) {
            return new EndCriticalInstr[length];
        }
    }

    private EndCriticalInstr(Parcel parcel) {
        super(parcel);
    }

    public EndCriticalInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
