/*
 * Models a micro-app instruction carrying InstructionId.REMAP and no parameter bytes. CREATOR
 * rebuilds instances by passing the parcel to the Instruction base constructor, so the Instruction
 * base class owns the parcel layout.
 */
package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemapInstr extends Instruction {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<RemapInstr> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public RemapInstr createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker has no effect; it only selects the constructor that forwards to the
            // parcel constructor.
            return new RemapInstr(parcel, (DefaultConstructorMarker)null);
        }

        public RemapInstr[] newArray(int i) {
            return new RemapInstr[i];
        }
    }

    public RemapInstr() {
        super(InstructionId.REMAP);
    }

    public RemapInstr(Parcel parcel) {
        super(parcel);
    }

    public RemapInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public byte[] getParameters$blesdk_productionRelease() {
        // Returns a new empty array each time, since the instruction has no parameters beyond its
        // id.
        return new byte[0];
    }
}
