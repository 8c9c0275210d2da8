/*
 * Holds the security session for one device: its session key, the current phone and device random
 * numbers, and one CharacteristicNonce per characteristic. Random numbers set here reach a
 * characteristic only when that characteristic is first created, or when resetCharacteristic
 * pushes them into its existing entry. Changing the numbers for characteristics already in use
 * therefore takes setRandomNumbers followed by resetCharacteristic for each one. getNonce and
 * advanceCounter read and move the counters that CharacteristicCrypto uses.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;

import java.util.Arrays;
import java.util.Hashtable;

public final class DeviceSecurityState {

    public static final Companion Companion = new Companion(null);
    /**
     * These 8-byte arrays serve until setRandomNumbers replaces them.
     */
    private byte[] deviceRandomNumber = new byte[8];
    /**
     * A Hashtable makes each single get or put synchronized. The get-then-put sequences built on
     * it are not atomic.
     */
    private final Hashtable<CharacteristicId, CharacteristicNonce> characteristicStates = new Hashtable();
    private byte[] phoneRandomNumber = new byte[8];
    private byte[] sessionKey;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final CharacteristicNonce getOrCreateCharacteristic(CharacteristicId characteristicId) {
        CharacteristicNonce characteristicNonce = characteristicStates.get(characteristicId);
        if (characteristicNonce == null) {
            // A new entry captures the current random numbers with both counters at 0.
            characteristicNonce = new CharacteristicNonce(characteristicId, phoneRandomNumber, deviceRandomNumber, 0, 0);
        }
        // Re-storing an entry that was found is harmless and leaves the map unchanged.
        characteristicStates.put(characteristicId, characteristicNonce);
        return characteristicNonce;
    }

    public final byte[] getSessionKey() {
        return sessionKey;
    }

    /**
     * A 32-byte key is cut to its first 16 bytes. A null key, or one of 16 bytes or fewer, is
     * returned as it is. CharacteristicCrypto treats null or empty as "do not encrypt".
     */
    public final byte[] getTruncatedSessionKey() {
        byte[] key = sessionKey;
        if (key != null && key.length > 16) {
            Object copyOf = Arrays.copyOf(key, 16);
            Intrinsics.checkExpressionValueIsNotNull(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            return (byte[]) copyOf;
        }
        return key;
    }

    public final void advanceCounter(CharacteristicId characteristicId, int advancement) {
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        CharacteristicNonce characteristicNonce = characteristicStates.get(characteristicId);
        // Unlike getNonce, this creates nothing: advancing a characteristic that has no entry is
        // ignored.
        if (characteristicNonce != null) {
            characteristicNonce.addToDeviceCounter(advancement);
        }
    }

    public final void setSessionKey(byte[] key) {
        sessionKey = key;
    }

    public final void resetCharacteristic(CharacteristicId characteristicId) {
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        // For a new entry, creation and update use the same arrays, so it ends with phone counter
        // 1 and device counter 0.
        getOrCreateCharacteristic(characteristicId).update(phoneRandomNumber, deviceRandomNumber);
    }

    public final void setRandomNumbers(byte[] phoneRandomNumber, byte[] deviceRandomNumber) {
        Intrinsics.checkParameterIsNotNull(phoneRandomNumber, "phoneRandomNumber");
        Intrinsics.checkParameterIsNotNull(deviceRandomNumber, "deviceRandomNumber");
        // Input of the wrong length is ignored without notice, and the previous numbers stay in
        // place. Both arrays must be exactly 8 bytes.
        if (phoneRandomNumber.length != 8) {
            return;
        }
        if (deviceRandomNumber.length != 8) {
            return;
        }
        this.phoneRandomNumber = phoneRandomNumber;
        this.deviceRandomNumber = deviceRandomNumber;
    }

    public final byte[] getNonce(CharacteristicId characteristicId) {
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        // Builds a new nonce from the current counters and does not change them.
        return getOrCreateCharacteristic(characteristicId).buildNonce();
    }
}
