package com.solrerio.blesdk.obfuscated;

/**
 * Watch capability, looked up through Device.getCapability: starts authentication with the phone's
 * random number; the task's result is the watch's answer.
 */
public interface StartingAuthenticateFeature {
    CancellableTask<byte[]> startAuthenticate(byte[] phoneRandomNumber);
}
