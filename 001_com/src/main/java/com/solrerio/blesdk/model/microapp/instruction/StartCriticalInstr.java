package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Instruction with id START_CRITICAL and no parameter bytes. It is the counterpart of
 * EndCriticalInstr and keeps all its state in Instruction.
 */
public final class StartCriticalInstr extends Instruction {

    public static final Creator CREATOR = new Creator(null);

    /**
     * Always empty because this instruction carries nothing beyond its id.
     */
    public byte[] getParameters$blesdk_productionRelease() {
        return new byte[0];
    }

    public StartCriticalInstr() {
        super(InstructionId.START_CRITICAL);
    }

    public static final class Creator implements Parcelable.Creator<StartCriticalInstr> {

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
        public StartCriticalInstr createFromParcel(Parcel parcel) {
            // State is restored only by the Instruction parcel constructor.
            return new StartCriticalInstr(parcel, null);
        }

        /**
         * Create an array of the object.
         *
         * @param length The size of the array
         * @return The new array
         */
        public StartCriticalInstr[] newArray(int length) {
            return new StartCriticalInstr[length];
        }
    }

    private StartCriticalInstr(Parcel parcel) {
        super(parcel);
    }

    public StartCriticalInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
