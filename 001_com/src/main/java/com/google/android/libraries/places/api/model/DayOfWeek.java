/*
 * Parcels days of the week by constant name: writeToParcel writes name(), and a(Parcel) restores
 * the constant with valueOf.
 */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.places.internal.da;

/**
 * An enum for representing the day of the week.
 */
public enum DayOfWeek implements Parcelable {
  SUNDAY,
  MONDAY,
  TUESDAY,
  WEDNESDAY,
  THURSDAY,
  FRIDAY,
  SATURDAY;

  public static final Creator<DayOfWeek> CREATOR = new da();

  public static DayOfWeek a(Parcel parcel) {
    // A string that matches no constant makes valueOf throw IllegalArgumentException.
    return DayOfWeek.valueOf(parcel.readString());
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Names rather than ordinals go into the parcel.
    dest.writeString(name());
  }
}
