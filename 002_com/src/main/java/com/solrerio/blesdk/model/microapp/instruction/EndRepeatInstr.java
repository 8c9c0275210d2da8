/*
 * Models a micro-app instruction with id InstructionId.END_REPEAT and no parameter bytes.
 * Parceling goes through CREATOR, which hands the parcel to the Instruction base constructor, so
 * the parcel layout is whatever that base class reads and writes.
 */
package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EndRepeatInstr extends Instruction {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<EndRepeatInstr> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public EndRepeatInstr createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The marker is unused; null is passed only to pick the constructor that forwards to
            // the parcel constructor.
            return new EndRepeatInstr(parcel, (DefaultConstructorMarker)null);
        }

        public EndRepeatInstr[] newArray(int i) {
            return new EndRepeatInstr[i];
        }
    }

    public EndRepeatInstr() {
        super(InstructionId.END_REPEAT);
    }

    public EndRepeatInstr(Parcel parcel) {
        super(parcel);
    }

    public EndRepeatInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public byte[] getParameters$blesdk_productionRelease() {
        // Yields a fresh zero-length array on every call, as the instruction is fully described by
        // its id.
        return new byte[0];
    }
}
