/*
 * Models a micro-app instruction identified only by InstructionId.CLOSE, with no parameter bytes
 * of its own. It travels as a Parcelable: CREATOR rebuilds it through the Instruction parcel
 * constructor, so the Instruction base class decides the parcel layout.
 */
package com.solrerio.blesdk.model.microapp.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CloseInstr extends Instruction {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<CloseInstr> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public CloseInstr createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The marker argument is unused; passing null only routes to the one-argument parcel
            // constructor.
            return new CloseInstr(parcel, (DefaultConstructorMarker)null);
        }

        public CloseInstr[] newArray(int i) {
            return new CloseInstr[i];
        }
    }

    public CloseInstr() {
        super(InstructionId.CLOSE);
    }

    public CloseInstr(Parcel parcel) {
        super(parcel);
    }

    public CloseInstr(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public byte[] getParameters$blesdk_productionRelease() {
        // Returns a new zero-length array on each call, because this instruction has nothing to
        // send beyond its id.
        return new byte[0];
    }
}
