/*
 * A class with no fields or behavior beyond a public no-argument constructor.
 */
package com.solrerio.blesdk.obfuscated;

public class EmptyHolder {
    public EmptyHolder() {
    }
}
