/*
 * Session token identified by a parcelable UUID: newInstance wraps a freshly generated random
 * UUID, and toString returns the text of whatever UUID a() yields.
 */
package com.google.android.libraries.places.api.model;

import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.libraries.places.internal.cg;

import java.util.UUID;

public abstract class AutocompleteSessionToken implements Parcelable {

  public static AutocompleteSessionToken newInstance() {
    return new cg(new ParcelUuid(UUID.randomUUID()));
  }

  public abstract ParcelUuid a();

  @Override
  public final String toString() {
    return a().toString();
  }

}
