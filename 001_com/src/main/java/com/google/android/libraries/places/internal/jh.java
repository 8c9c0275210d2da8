/*
 * Holds one shared kz instance; the private constructor allows no others.
 */
package com.google.android.libraries.places.internal;

final class jh implements kz {
    public static final kz a = new jh();

    private jh() {
    }
}
