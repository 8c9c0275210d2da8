package com.solrerio.blesdk.obfuscated;

/**
 * Declares no members and serves only as a type tag: BlePhaseConfig lists it among the capabilities of a device type.
 */
public interface MarkerG {
}
