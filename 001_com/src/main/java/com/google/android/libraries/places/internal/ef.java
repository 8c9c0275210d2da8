/*
 * Rebuilds ee values from parcels by name; an unknown name makes valueOf throw
 * IllegalArgumentException.
 */
package com.google.android.libraries.places.internal;

import android.os.Parcel;
import android.os.Parcelable.Creator;

final class ef implements Creator<ee> {
  ef() {
  }

  public final ee createFromParcel(Parcel parcel) {
    return ee.valueOf(parcel.readString());
  }

  public final ee[] newArray(int i) {
    return new ee[i];
  }
}
