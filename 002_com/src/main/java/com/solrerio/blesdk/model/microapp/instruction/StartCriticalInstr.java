/*
 * Models a micro-app instruction tagged with InstructionId.START_CRITICAL and holding no parameter
 * bytes. When parceled, CREATOR reads it back through the Instruction parcel constructor, so this
 * class contributes no fields of its own to the parcel.
 */
package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartCriticalInstr extends Instruction {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<StartCriticalInstr> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public StartCriticalInstr createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The marker is unused; passing null just reaches the one-argument parcel constructor.
            return new StartCriticalInstr(parcel, (DefaultConstructorMarker)null);
        }

        public StartCriticalInstr[] newArray(int i) {
            return new StartCriticalInstr[i];
        }
    }

    public StartCriticalInstr() {
        super(InstructionId.START_CRITICAL);
    }

    public StartCriticalInstr(Parcel parcel) {
        super(parcel);
    }

    public StartCriticalInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public byte[] getParameters$blesdk_productionRelease() {
        // A new zero-length array is returned on each call; the instruction is fully defined by
        // its id and sends no parameters.
        return new byte[0];
    }
}
