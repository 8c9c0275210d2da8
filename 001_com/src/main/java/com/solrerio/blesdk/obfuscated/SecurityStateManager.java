/*
 * Process-wide registry of DeviceSecurityState, keyed by MAC address string. Every access goes
 * through getOrCreateState, which creates and stores a state the first time a MAC is seen. Because
 * of this, the key and random-number setters work before any other call for that device. The
 * registry lock covers lookup, creation and the setter calls, but states handed back to callers
 * are then used outside it.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.util.Hashtable;

public final class SecurityStateManager {

    public static final SecurityStateManager INSTANCE = new SecurityStateManager();
    /**
     * Keys are compared as exact strings, so the same address written in different letter case
     * gets a separate state.
     */
    private static final Hashtable<String, DeviceSecurityState> sessionsByMac = new Hashtable();

    private SecurityStateManager() {
    }

    public final void setRandomNumbers(String macAddress, byte[] phoneRandomNumber, byte[] deviceRandomNumber) {
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        Intrinsics.checkParameterIsNotNull(phoneRandomNumber, "phoneRandomNumber");
        Intrinsics.checkParameterIsNotNull(deviceRandomNumber, "deviceRandomNumber");
        synchronized (sessionsByMac) {
            // The lock is reentrant, so taking it again inside getOrCreateState does not block.
            INSTANCE.getOrCreateState(macAddress).setRandomNumbers(phoneRandomNumber, deviceRandomNumber);
        }
    }

    public final void setSessionKey(String macAddress, byte[] key) {
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        synchronized (sessionsByMac) {
            // The key is not checked for null. A null or empty key makes CharacteristicCrypto pass
            // data through unchanged.
            INSTANCE.getOrCreateState(macAddress).setSessionKey(key);
        }
    }

    public final DeviceSecurityState getOrCreateState(String macAddress) {
        DeviceSecurityState deviceSecurityState;
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        synchronized (sessionsByMac) {
            deviceSecurityState = sessionsByMac.get(macAddress);
            if (deviceSecurityState == null) {
                deviceSecurityState = new DeviceSecurityState();
            }
            // Storing the state here on every lookup keeps the first state created for a MAC as
            // the only one.
            sessionsByMac.put(macAddress, deviceSecurityState);
        }
        return deviceSecurityState;
    }
}
