/*
 * Holds one object that cannot be null; the constructor throws IllegalArgumentException for null,
 * so wrappedObject is never null.
 */
package com.solrerio.blesdk.obfuscated;

class ObjectWrapper<T> {

    final T wrappedObject;

    ObjectWrapper(final T wrappedObject) {
        if (wrappedObject != null) {
            this.wrappedObject = wrappedObject;
        } else {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
    }
}
