/*
 * Pairs a WifiManager with a callback of type a, and keeps one minute in microseconds (60,000,000)
 * as a constant.
 */
package com.google.android.libraries.places.internal;

import android.net.wifi.WifiManager;

import java.util.concurrent.TimeUnit;

public final class j {
    public static final long a = TimeUnit.MINUTES.toMicros(1);
    public final a c;
    public final WifiManager b;

    public j(WifiManager wifiManager, a callback) {
        this.b = wifiManager;
        this.c = callback;
    }
}
