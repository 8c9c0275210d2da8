/*
 * Holds the single kz instance returned by ji.b.b().
 */
package com.google.android.libraries.places.internal;

final class jk implements kz {
    public static final kz a = new jk();

    private jk() {
    }
}
