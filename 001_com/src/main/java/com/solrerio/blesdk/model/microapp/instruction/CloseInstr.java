package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Instruction with id CLOSE and no parameter bytes. All state, including what is parceled, lives
 * in Instruction.
 */
public final class CloseInstr extends Instruction {

    public static final Creator CREATOR = new Creator(null);

    /**
     * Always empty because this instruction carries nothing beyond its id.
     */
    public byte[] getParameters$blesdk_productionRelease() {
        return new byte[0];
    }

    public CloseInstr() {
        super(InstructionId.CLOSE);
    }

    public static final class Creator implements Parcelable.Creator<CloseInstr> {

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
        public CloseInstr createFromParcel(Parcel parcel) {
            // State is restored only by the Instruction parcel constructor.
            return new CloseInstr(parcel, null);
        }

        /**
         * Create an array of the object.
         *
         * @param length The size of the array
         * @return The new array
         */
        public CloseInstr[] newArray(int length) {
            return new CloseInstr[length];
        }
    }

    private CloseInstr(Parcel parcel) {
        super(parcel);
    }

    public CloseInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
