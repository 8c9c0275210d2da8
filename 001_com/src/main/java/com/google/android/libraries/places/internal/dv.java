/*
 * Holds a photo Bitmap that c() wraps into an af, and gathers static helpers that build request
 * messages. One helper fills an iy builder from a client profile, another wraps a finished iy in
 * an ib tagged with type PLACES, and a third constructs a u from five collaborators.
 */
package com.google.android.libraries.places.internal;

import android.graphics.Bitmap;

public class dv implements ny {
  public Bitmap a;

  public static iy.a a(dw clientProfile) {
    iy.c requestSource;
    // The mapping goes by ordinal, so reordering dw.b's constants changes the result: 0 gives
    // PROGRAMMATIC_API, 1 gives AUTOCOMPLETE_WIDGET and any other ordinal gives UNKNOWN_SOURCE.
    switch (clientProfile.c().ordinal()) {
      case 0:
        requestSource = iy.c.PROGRAMMATIC_API;
        break;
      case 1:
        requestSource = iy.c.AUTOCOMPLETE_WIDGET;
        break;
      default:
        requestSource = iy.c.UNKNOWN_SOURCE;
        break;
    }
    iy.a builder = (iy.a) iy.o.f();
    ie.a clientBuilder = (ie.a) ie.d.f();
    String packageName = clientProfile.a();
    clientBuilder.b();
    ie clientProfileProto = (ie) clientBuilder.a;
    // A null package name throws NullPointerException; otherwise bit 1 of a marks the name and bit
    // 2 marks the version code.
    if (packageName != null) {
      clientProfileProto.a |= 1;
      clientProfileProto.b = packageName;
      int versionCode = clientProfile.b();
      clientBuilder.b();
      ie clientProfileProto2 = (ie) clientBuilder.a;
      clientProfileProto2.a |= 2;
      clientProfileProto2.c = versionCode;
      // Build the client message once and make sure it is initialized
      kv built;
      if (clientBuilder.b) {
        built = clientBuilder.a;
      } else {
        clientBuilder.a.e();
        clientBuilder.b = true;
        built = clientBuilder.a;
      }
      kv clientMessage = (kv) built;
      // When g() returns false, ne is thrown and nothing is set on the request builder.
      if (clientMessage.g()) {
        ie client = (ie) clientMessage;
        builder.b();
        iy requestProto = (iy) builder.a;
        if (client != null) {
          // Each field write also sets its own bit in a: 4 for the client, 0x1000000 for k,
          // 0x20000000 for the source value and 0x8000000 for m.
          requestProto.c_2 = client;
          requestProto.a |= 4;
          builder.b();
          iy requestProto2 = (iy) builder.a;
          requestProto2.a |= 0x1000000;
          requestProto2.k = true;
          builder.b();
          iy requestProto3 = (iy) builder.a;
          if (requestSource != null) {
            requestProto3.a |= 0x20000000;
            requestProto3.n = requestSource.d;
            builder.b();
            iy requestProto4 = (iy) builder.a;
            requestProto4.a |= 0x8000000;
            requestProto4.m = "1.1.0";
            // Returns the builder rather than a built message, so the caller can set more fields
            // first.
            return builder;
          }
          throw new NullPointerException();
        }
        throw new NullPointerException();
      }
      throw new ne();
    }
    throw new NullPointerException();
  }

  public static u a(fw config, d locationProvider, j responseHandlerFactory, ds httpRequestEncoder, a apiClient) {
    return new u(config, locationProvider, responseHandlerFactory, httpRequestEncoder, apiClient);
  }

  public dv a(Bitmap photo) {
    this.a = photo;
    return this;
  }

  public s a() {
    return c();
  }

  @Override
  public Object b() {
    throw new NoSuchMethodError();
  }

  public af c() {
    boolean z = true;
    // The flag given to go.b is false exactly when no photo has been set through a(Bitmap).
    if (this.a == null) {
      z = false;
    }
    go.b(z, "Photo must be set to non-null value.");
    return new af(this.a);
  }

  public static ib a(iy request) {
    ib.a requestBuilder = (ib.a) ib.d.f();
    ib.b type = ib.b.PLACES;
    requestBuilder.b();
    ib requestProto = (ib) requestBuilder.a;
    if (type != null) {
      requestProto.a |= 1;
      requestProto.b_4 = type.b;
      requestBuilder.b();
      ib requestProto2 = (ib) requestBuilder.a;
      if (request != null) {
        requestProto2.c = request;
        requestProto2.a |= 2;
        // Build the message once and make sure it is initialized
        kv built;
        // The b flag ensures e() is called only on the first pass; later passes reuse the same
        // message.
        if (requestBuilder.b) {
          built = requestBuilder.a;
        } else {
          requestBuilder.a.e();
          requestBuilder.b = true;
          built = requestBuilder.a;
        }
        kv message = (kv) built;
        if (message.g()) {
          return (ib) message;
        }
        throw new ne();
      }
      throw new NullPointerException();
    }
    throw new NullPointerException();
  }
}
