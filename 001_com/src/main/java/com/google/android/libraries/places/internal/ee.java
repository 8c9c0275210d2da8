/*
 * Parcelable enum of two launch origins, written by constant name and read back through ef, so
 * renaming a constant changes the parcel data but reordering does not.
 */
package com.google.android.libraries.places.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

public enum ee implements Parcelable {
    FRAGMENT,
    INTENT;
    
    public static final Creator<ee> CREATOR;

    static {
        CREATOR = new ef();
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }

    public final int describeContents() {
        return 0;
    }
}
