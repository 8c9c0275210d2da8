/*
 * Immutable value pairing a package name, a version code and a request source. Two values are
 * equal when all three match, and the comparison reads the other object through dw's accessors, so
 * any dw implementation can compare equal.
 */
package com.google.android.libraries.places.internal;

final class dt extends dw {
  private final String a;
  private final int b;
  private final dw.b c;

  dt(String packageName, int versionCode, dw.b requestSource) {
    this.a = packageName;
    this.b = versionCode;
    this.c = requestSource;
  }

  public final String a() {
    return this.a;
  }

  public final int b() {
    return this.b;
  }

  public final dw.b c() {
    return this.c;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof dw) {
      dw clientProfile = (dw) obj;
      if (this.a.equals(clientProfile.a()) && this.b == clientProfile.b() && this.c.equals(clientProfile.c())) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    // Each field's hash is XORed in and then multiplied by 1000003, so field order matters; with b
    // = 7 the middle step is ((a.hashCode() ^ 1000003) * 1000003) ^ 7, wrapping on int overflow.
    return ((((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b) * 1000003) ^ this.c.hashCode();
  }

  public final String toString() {
    String str = this.a;
    int i = this.b;
    String valueOf = String.valueOf(this.c);
    // 68 is 57 characters of fixed labels and braces plus 11, the longest int text, as in
    // -2147483648.
    StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 68 + String.valueOf(valueOf).length());
    sb.append("ClientProfile{packageName=");
    sb.append(str);
    sb.append(", versionCode=");
    sb.append(i);
    sb.append(", requestSource=");
    sb.append(valueOf);
    sb.append("}");
    return sb.toString();
  }
}
