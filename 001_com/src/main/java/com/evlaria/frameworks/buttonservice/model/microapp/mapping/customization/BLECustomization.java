package com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.microapp.customization.MicroAppCustomization;

/**
 * What a micro-app is set to, beside which app it is: its type (1 goal tracking, 0 none) tells
 * BLECustomizationDeserializer which kind to rebuild, and the hash tells two settings apart.
 */
public abstract class BLECustomization implements Parcelable {
    private final int type;

    protected BLECustomization(int type) {
        this.type = type;
    }

    protected BLECustomization(Parcel parcel) {
        this.type = parcel.readInt();
    }

    public final int getType() {
        return type;
    }

    public abstract String getHash();

    /** The customization the watch is sent with the declaration files; null for none. */
    public abstract MicroAppCustomization getCustomizationFrame();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
