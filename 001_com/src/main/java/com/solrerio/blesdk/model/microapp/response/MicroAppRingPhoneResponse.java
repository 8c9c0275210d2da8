/*
 * Supplies the micro-app response whose instruction list is just a close instruction. It is built
 * either from an event and version or from a Parcel. Parcel reading and writing are left to
 * MicroAppResponse. The nested creator rebuilds instances through the private Parcel constructor.
 */
package com.solrerio.blesdk.model.microapp.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.model.microapp.instruction.CloseInstr;
import com.solrerio.blesdk.model.microapp.instruction.Instruction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MicroAppRingPhoneResponse extends MicroAppResponse {
    public static final MicroAppRingPhoneResponse.MicroAppRingPhoneResponseCreator CREATOR = new MicroAppRingPhoneResponse.MicroAppRingPhoneResponseCreator();

    @Override
    public List<Instruction> getInstructions() {
        // Each call builds a fresh one-element list, so the response sends the same single close
        // instruction whatever event it was created for.
        return CollectionsKt.<Instruction>listOf(new CloseInstr());
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public MicroAppRingPhoneResponse(MicroAppEvent microAppEvent, Version version) {
        super(microAppEvent, version);
    }

    private MicroAppRingPhoneResponse(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker argument is unused; this constructor only forwards to the private Parcel
     * constructor so the creator can call it.
     */
    public MicroAppRingPhoneResponse(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public static final class MicroAppRingPhoneResponseCreator implements Parcelable.Creator<MicroAppRingPhoneResponse> {
        private MicroAppRingPhoneResponseCreator() {
        }

        public MicroAppRingPhoneResponse createResponse(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // A null parcel fails here, before any fields are read by the superclass constructor.
            return new MicroAppRingPhoneResponse(parcel, (DefaultConstructorMarker) null);
        }

        public MicroAppRingPhoneResponse[] createResponseArray(int i) {
            return new MicroAppRingPhoneResponse[i];
        }

        public MicroAppRingPhoneResponseCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public MicroAppRingPhoneResponse createFromParcel(Parcel parcel) {
            // Android's entry point for unparceling just delegates, so changes to reconstruction
            // belong in createResponse.
            return createResponse(parcel);
        }

        @Override
        public MicroAppRingPhoneResponse[] newArray(int i) {
            return createResponseArray(i);
        }
    }
}
