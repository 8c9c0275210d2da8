/*
 * Parcelable wrapper over a list of address components: newInstance builds the concrete instance
 * from the caller's list, which asList then exposes.
 */
package com.google.android.libraries.places.api.model;

import android.os.Parcelable;

import com.google.android.libraries.places.internal.ca;

import java.util.List;

public abstract class AddressComponents implements Parcelable {

  public static AddressComponents newInstance(List<AddressComponent> asList) {
    return new ca(asList);
  }

  public abstract List<AddressComponent> asList();

}
