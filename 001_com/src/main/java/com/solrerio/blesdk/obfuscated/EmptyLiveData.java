/*
 * A LiveData whose value is set to null on creation, so an observer gets a single null rather than
 * no update. Build one with companion.createEmpty. Because setValue is used, it must be created on
 * the main thread.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.lifecycle.LiveData;

public final class EmptyLiveData<T> extends LiveData<T> {

    private EmptyLiveData() {
        // LiveData.setValue asserts that it runs on the main thread.
        setValue(null);
    }

    public EmptyLiveData(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final <T> LiveData<T> createEmpty() {
            return new EmptyLiveData(null);
        }
    }

    public static final EmptyLiveData.Companion companion = new EmptyLiveData.Companion(null);

}
