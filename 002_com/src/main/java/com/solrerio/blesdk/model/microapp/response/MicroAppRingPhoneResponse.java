/*
 * Answers a ring-phone micro-app event with a fixed instruction list made of a single close
 * instruction. The constructor takes the triggering event and the system version and hands both to
 * MicroAppResponse. The parcel constructors and CREATOR restore an instance through that base
 * class, which owns the parcel layout.
 */
package com.solrerio.blesdk.model.microapp.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.model.microapp.instruction.CloseInstr;
import com.solrerio.blesdk.model.microapp.instruction.Instruction;
import com.solrerio.blesdk.obfuscated.ArrayAsList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MicroAppRingPhoneResponse extends MicroAppResponse {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<MicroAppRingPhoneResponse> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public MicroAppRingPhoneResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MicroAppRingPhoneResponse(parcel, (DefaultConstructorMarker)null);
        }

        public MicroAppRingPhoneResponse[] newArray(int i) {
            return new MicroAppRingPhoneResponse[i];
        }
    }

    public MicroAppRingPhoneResponse(MicroAppEvent microAppEvent, Version version) {
        // Java requires the super call first, so the null checks on event and version run only
        // after the base constructor has already received both values.
        super(microAppEvent, version);
        Intrinsics.checkNotNullParameter(microAppEvent, "event");
        Intrinsics.checkNotNullParameter(version, "systemVersion");
    }

    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public List<Instruction> getInstructions() {
        // The list is not cached: each call builds a new one-element list holding a new
        // CloseInstr.
        return ArrayAsList.listOf(new CloseInstr());
    }

    public MicroAppRingPhoneResponse(Parcel parcel) {
        super(parcel);
    }

    public MicroAppRingPhoneResponse(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
