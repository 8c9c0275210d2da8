package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Instruction with id REMAP and no parameter bytes. All of its state, including parceled fields,
 * lives in Instruction.
 */
public final class RemapInstr extends Instruction {

    public static final Creator CREATOR = new Creator(null);

    /**
     * Always empty because this instruction carries nothing beyond its id.
     */
    public byte[] getParameters$blesdk_productionRelease() {
        return new byte[0];
    }

    public RemapInstr() {
        super(InstructionId.REMAP);
    }

    public static final class Creator implements Parcelable.Creator<RemapInstr> {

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
        public RemapInstr createFromParcel(Parcel parcel) {
            // State is restored only by the Instruction parcel constructor.
            return new RemapInstr(parcel, null);
        }

        /**
         * Create an array of the object.
         *
         * @param length The size of the array
         * @return The new array
         */
        public RemapInstr[] newArray(int length) {
            return new RemapInstr[length];
        }
    }

    private RemapInstr(Parcel parcel) {
        super(parcel);
    }

    public RemapInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
