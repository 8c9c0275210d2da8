/*
 * Continuation that returns the previous location task when it holds a recent enough fix, and
 * otherwise starts a fresh location request whose result becomes the new task. The fresh request
 * follows the optional parent cancel token and delivers callbacks on the main looper. It is
 * bounded by a timeout of d.a and gets a completion listener g built from the provider, the
 * callback and the source.
 */
package com.google.android.libraries.places.internal;

import android.location.Location;
import android.os.Build.VERSION;
import android.os.Looper;
import android.os.SystemClock;

import com.solrerio.blesdk.obfuscated.CancelToken;
import com.solrerio.blesdk.obfuscated.CompletionSource;
import com.solrerio.blesdk.obfuscated.FetchPlaceTask;
import com.solrerio.blesdk.obfuscated.TaskContinuation;
import com.google.android.gms.location.LocationRequest;

public final class e implements TaskContinuation {
  private final d a;

  private final CancelToken b;

  public e(d locationProvider, CancelToken parent) {
    this.a = locationProvider;
    this.b = parent;
  }

  @Override
  public final Object then(FetchPlaceTask task) {
    d locationProvider = this.a;
    CancelToken parent = this.b;
    // Reuse the last location while it is recent enough
    if (task.isSuccessful()) {
      Location location = (Location) task.getResult();
      // Below API 17, Location has no elapsed-realtime timestamp, so any non-null fix is accepted;
      // from 17 on, the fix's age in nanoseconds must not exceed d.b.
      if (location != null && (VERSION.SDK_INT < 17 || SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos() <= d.b)) {
        return task;
      }
    }
    CompletionSource locationSource;
    if (parent != null) {
      locationSource = new CompletionSource(parent);
    } else {
      locationSource = new CompletionSource();
    }
    // d.a feeds both this request and the timeout set below.
    LocationRequest locationRequest = LocationRequest.acN().mZ(100).aV(d.a).aT(d.c).aU(10L).na(1);
    h locationCallback = new h(locationSource);
    locationProvider.d.a(locationRequest, locationCallback, Looper.getMainLooper()).b(new f(locationProvider, locationSource));
    locationProvider.e.a(locationSource, d.a, "Location timeout.");
    locationSource.getTask().addListener(new g(locationProvider, locationCallback, locationSource));
    return locationSource.getTask();
  }
}
