/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.places.api.model.DayOfWeek;

public final class da implements Parcelable.Creator<DayOfWeek> {
    @Override
    public DayOfWeek createFromParcel(Parcel source) {
        return DayOfWeek.a(source);
    }

    @Override
    public DayOfWeek[] newArray(int size) {
        return new DayOfWeek[size];
    }
}
