/*
 * Immutable autocomplete options: required place fields plus an optional location bias, location
 * restriction, country and type filter. Equality accepts any fh and compares all five fields
 * through its accessors, treating two nulls in a nullable field as equal. Hashing and text output
 * use the same five fields in the same order.
 */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.LocationRestriction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;

final class eg extends fh {
  private final ha<Place.Field> a;
  private final LocationBias b;

  private final LocationRestriction c;

  private final String d;

  private final TypeFilter e;

  eg(ha<Place.Field> placeFields, LocationBias locationBias, LocationRestriction locationRestriction, String country, TypeFilter typeFilter) {
    this.a = placeFields;
    this.b = locationBias;
    this.c = locationRestriction;
    this.d = country;
    this.e = typeFilter;
  }

  public final ha<Place.Field> a() {
    return this.a;
  }

  public final LocationBias b() {
    return this.b;
  }

  public final LocationRestriction c() {
    return this.c;
  }

  public final String d() {
    return this.d;
  }

  public final TypeFilter e() {
    return this.e;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof fh) {
      fh autocompleteOptions = (fh) obj;
      // Place fields are compared without a null check, so a must be non-null; the four other
      // fields use null-safe comparisons.
      if (this.a.equals(autocompleteOptions.a()) && (this.b != null ? this.b.equals(autocompleteOptions.b()) : autocompleteOptions.b() == null) && (this.c != null ? this.c.equals(autocompleteOptions.c()) : autocompleteOptions.c() == null) && (this.d != null ? this.d.equals(autocompleteOptions.d()) : autocompleteOptions.d() == null)) {
        if (this.e == null) {
          if (autocompleteOptions.e() == null) {
            return true;
          }
        } else if (this.e.equals(autocompleteOptions.e())) {
          return true;
        }
      }
    }
    return false;
  }

  public final int hashCode() {
    int i = 0;
    // A null field contributes 0; with all four optional fields null, the hash is (a.hashCode() ^
    // 1000003) multiplied by 1000003 four times, wrapping on overflow.
    int hashCode = (((((this.a.hashCode() ^ 1000003) * 1000003) ^ (this.b == null ? 0 : this.b.hashCode())) * 1000003) ^ (this.c == null ? 0 : this.c.hashCode())) * 1000003;
    int hashCode2 = (this.d == null ? 0 : this.d.hashCode()) ^ hashCode;
    int i2 = hashCode2 * 1000003;
    if (this.e != null) {
      i = this.e.hashCode();
    }
    return i2 ^ i;
  }

  public final String toString() {
    String valueOf = String.valueOf(this.a);
    String valueOf2 = String.valueOf(this.b);
    String valueOf3 = String.valueOf(this.c);
    String str = this.d;
    String valueOf4 = String.valueOf(this.e);
    // 93 is the fixed text: 32 characters for the class name and first label, 60 for the four
    // other labels, and 1 for the closing brace.
    StringBuilder sb = new StringBuilder(String.valueOf(valueOf).length() + 93 + String.valueOf(valueOf2).length() + String.valueOf(valueOf3).length() + String.valueOf(str).length() + String.valueOf(valueOf4).length());
    sb.append("AutocompleteOptions{placeFields=");
    sb.append(valueOf);
    sb.append(", locationBias=");
    sb.append(valueOf2);
    sb.append(", locationRestriction=");
    sb.append(valueOf3);
    sb.append(", country=");
    sb.append(str);
    sb.append(", typeFilter=");
    sb.append(valueOf4);
    sb.append("}");
    return sb.toString();
  }
}
