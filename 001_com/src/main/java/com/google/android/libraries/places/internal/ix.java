/*
 * Holds the single kz instance that it.c.b() hands out.
 */
package com.google.android.libraries.places.internal;

final class ix implements kz {
    public static final kz a = new ix();

    private ix() {
    }
}
