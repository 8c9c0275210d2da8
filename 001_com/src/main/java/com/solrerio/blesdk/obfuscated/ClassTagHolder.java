/*
 * Stores this class's simple name in TAG once, when the class is initialized, next to a single
 * shared Companion instance.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClassTagHolder {

    private static final String TAG;
    public static final Companion Companion = new Companion(null);

    static {
        TAG = ClassTagHolder.class.getSimpleName();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; the static field passes null here.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
