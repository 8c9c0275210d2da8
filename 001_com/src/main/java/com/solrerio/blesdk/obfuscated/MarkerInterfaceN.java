/*
 * Declares no members and acts purely as a marker type.
 */
package com.solrerio.blesdk.obfuscated;

public interface MarkerInterfaceN {
}
