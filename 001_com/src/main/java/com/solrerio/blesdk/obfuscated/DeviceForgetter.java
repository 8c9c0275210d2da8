/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.solrerio.blesdk.obfuscated;

public interface DeviceForgetter {
}
