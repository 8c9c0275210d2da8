/*
 * Holds one shared kz instance; the private constructor allows no others.
 */
package com.google.android.libraries.places.internal;

final class ja implements kz {
    public static final kz a = new ja();

    private ja() {
    }
}
