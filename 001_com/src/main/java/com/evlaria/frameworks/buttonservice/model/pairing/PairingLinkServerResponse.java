package com.evlaria.frameworks.buttonservice.model.pairing;

import android.os.Parcel;

/**
 * The app's answer to a pairing session that asked to link the watch on the server: whether it
 * was linked, and the server's code.
 */
public final class PairingLinkServerResponse extends PairingResponse {
    private final boolean isLinkServerSuccess;
    private final int code;

    public PairingLinkServerResponse(boolean isLinkServerSuccess, int code) {
        this.isLinkServerSuccess = isLinkServerSuccess;
        this.code = code;
    }

    public PairingLinkServerResponse(Parcel parcel) {
        super(parcel);
        this.isLinkServerSuccess = parcel.readInt() != 0;
        this.code = parcel.readInt();
    }

    public final boolean isLinkServerSuccess() {
        return isLinkServerSuccess;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(isLinkServerSuccess ? 1 : 0);
        parcel.writeInt(code);
    }
}
