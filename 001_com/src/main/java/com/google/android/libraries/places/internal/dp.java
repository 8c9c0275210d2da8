/*
 * Immutable response holding the list of place likelihoods for a current-place lookup. It compares
 * equal to any FindCurrentPlaceResponse whose list is equal, whatever that object's concrete
 * class.
 */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;

import java.util.List;

public final class dp extends FindCurrentPlaceResponse {
  private final List<PlaceLikelihood> a;

  public dp(List<PlaceLikelihood> placeLikelihoods) {
    // A null list is rejected with NullPointerException, so every other method can dereference a
    // without a check.
    if (placeLikelihoods != null) {
      this.a = placeLikelihoods;
      return;
    }
    throw new NullPointerException("Null placeLikelihoods");
  }

  @Override
  public final List<PlaceLikelihood> getPlaceLikelihoods() {
    return a;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof FindCurrentPlaceResponse) {
      return a.equals(((FindCurrentPlaceResponse) obj).getPlaceLikelihoods());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return a.hashCode() ^ 1000003;
  }

  public final String toString() {
    String valueOf = String.valueOf(a);
    // 43 is the length of the fixed text: "FindCurrentPlaceResponse{placeLikelihoods=" is 42
    // characters, plus 1 for the closing brace.
    StringBuilder sb = new StringBuilder(String.valueOf(valueOf).length() + 43);
    sb.append("FindCurrentPlaceResponse{placeLikelihoods=");
    sb.append(valueOf);
    sb.append("}");
    return sb.toString();
  }
}
