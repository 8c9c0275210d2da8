/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

/** Argument and state checks. */
public final class go {
    private go() {
    }

    public static void a(boolean ok, String message, Object value) {
        if (!ok) {
            throw new IllegalStateException(String.format(message, value));
        }
    }

    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void b(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
