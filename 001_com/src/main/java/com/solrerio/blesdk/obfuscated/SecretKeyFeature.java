package com.solrerio.blesdk.obfuscated;

/**
 * Watch capability, looked up through Device.getCapability: a device that has it takes a secret key
 * after the connection is kept alive, so the session fetches the current key.
 */
public interface SecretKeyFeature {
}
