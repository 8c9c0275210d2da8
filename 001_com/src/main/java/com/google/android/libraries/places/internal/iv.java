/*
 * Holds the single kz instance that it.a.b() hands out.
 */
package com.google.android.libraries.places.internal;

final class iv implements kz {
    public static final kz a = new iv();

    private iv() {
    }
}
