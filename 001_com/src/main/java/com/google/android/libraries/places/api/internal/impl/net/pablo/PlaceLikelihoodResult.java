/*
 * Pairs a nullable boxed likelihood with a place result; both fields are public and are also read
 * through plain getters.
 */
package com.google.android.libraries.places.api.internal.impl.net.pablo;

import com.solrerio.blesdk.obfuscated.JsonName;

final class PlaceLikelihoodResult {

  public Double likelihood;
  @JsonName("place")
  public PlaceResult placeResult;

  public final Double getLikelihood() {
    return this.likelihood;
  }

  public final PlaceResult getPlaceResult() {
    return this.placeResult;
  }
}
