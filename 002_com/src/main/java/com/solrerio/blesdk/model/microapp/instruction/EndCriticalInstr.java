/*
 * Models a micro-app instruction tagged with InstructionId.END_CRITICAL that carries no parameter
 * bytes. CREATOR restores it from a parcel by delegating to the Instruction parcel constructor, so
 * this class adds nothing to the parcel beyond what the Instruction base class writes and reads.
 */
package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EndCriticalInstr extends Instruction {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<EndCriticalInstr> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public EndCriticalInstr createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker is ignored; the call simply reaches the one-argument parcel
            // constructor.
            return new EndCriticalInstr(parcel, (DefaultConstructorMarker)null);
        }

        public EndCriticalInstr[] newArray(int i) {
            return new EndCriticalInstr[i];
        }
    }

    public EndCriticalInstr() {
        super(InstructionId.END_CRITICAL);
    }

    public EndCriticalInstr(Parcel parcel) {
        super(parcel);
    }

    public EndCriticalInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public byte[] getParameters$blesdk_productionRelease() {
        // A new empty array is built per call because the instruction has no parameters beyond its
        // id.
        return new byte[0];
    }
}
