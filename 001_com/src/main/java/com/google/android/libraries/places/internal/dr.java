/*
 * Parses JSON text into typed objects with one Gson instance whose naming policy maps camelCase
 * fields to underscore keys, so a field placeId reads the key place_id. A syntax error becomes a t
 * exception naming the target class.
 */
package com.google.android.libraries.places.internal;

import com.solrerio.blesdk.obfuscated.GsonBuilderCompat;
import com.solrerio.blesdk.obfuscated.ImageRequestManager;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class dr implements ny {
  public final Gson a;

  public dr() {
    this.a = new GsonBuilderCompat().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
  }

  public static dq a(ImageRequestManager httpClient) {
    return new dq(httpClient);
  }

  public <T> T a(String json, Class<T> classOfT) throws t {
    try {
      return this.a.fromJson(json, classOfT);
    } catch (JsonSyntaxException e) {
      // 55 is the fixed text length: 33 characters before the class name plus 22 after it.
      StringBuilder valueOf = new StringBuilder(String.valueOf(classOfT.getName()).length() + 55);
      valueOf.append("Could not convert JSON string to ");
      valueOf.append(classOfT.getName());
      valueOf.append(" due to syntax errors.");
      throw new t(valueOf.toString());
    }
  }

  @Override
  public Object b() {
    throw new NoSuchMethodError();
  }
}
