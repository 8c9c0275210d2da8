/*
 * Encrypts and decrypts characteristic payloads with AES-128 in counter mode without padding,
 * using the per-device state held by SecurityStateManager. Both public entry points go through one
 * routine. It looks up the device's state by MAC address, takes the session key cut to 16 bytes
 * and a nonce built for the characteristic, and transforms the data. It then advances that
 * characteristic's device counter by the number of 16-byte blocks processed, so the next call on
 * the same characteristic builds a different nonce.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;
import com.solrerio.blesdk.utils.EncryptionAES128;
import com.solrerio.blesdk.utils.EncryptionAES128.Operation;
import com.solrerio.blesdk.utils.EncryptionAES128.Transformation;

public final class CharacteristicCrypto {
    public static final CharacteristicCrypto INSTANCE = new CharacteristicCrypto();
    private static final Transformation transformation = Transformation.CTR_NO_PADDING;

    private CharacteristicCrypto() {
    }

    // Leaves the data untouched while no session key or nonce is available.
    private final byte[] process(String macAddress, CharacteristicId characteristicId, Operation operation, byte[] inputBytes) {
        try {
            // Looking up a MAC that has not been seen before creates and stores an empty state as
            // a side effect.
            DeviceSecurityState currentState = SecurityStateManager.INSTANCE.getOrCreateState(macAddress);
            byte[] truncatedSessionKey = currentState.getTruncatedSessionKey();
            // getNonce also creates the characteristic's nonce entry if it is absent, so this
            // lookup does not return a missing entry.
            byte[] nonce = currentState.getNonce(characteristicId);
            byte[] outputBytes = inputBytes;
            if (truncatedSessionKey != null && truncatedSessionKey.length != 0 && nonce.length != 0) {
                outputBytes = EncryptionAES128.Companion.execute(operation, transformation, truncatedSessionKey, nonce, inputBytes);
                // The block count rounds up. A 20-byte payload gives 20 / 16 = 1.25, and ceil
                // makes it 2, so the counter moves by 2. An empty payload moves it by 0.
                currentState.advanceCounter(characteristicId, (int) Math.ceil(((float) inputBytes.length) / 16.0f));
            }
            return outputBytes;
        } catch (Throwable throwable) {
            // Any failure, checked exceptions from the cipher included, reaches the caller as it
            // was thrown, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Encrypt and decrypt on the same MAC and characteristic share one nonce entry, so both
     * directions advance the same device counter.
     */
    public final byte[] encrypt(String macAddress, CharacteristicId characteristicId, byte[] inputBytes) {
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        Intrinsics.checkParameterIsNotNull(inputBytes, "data");
        return process(macAddress, characteristicId, Operation.ENCRYPT, inputBytes);
    }

    public final byte[] decrypt(String macAddress, CharacteristicId characteristicId, byte[] inputBytes) {
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        Intrinsics.checkParameterIsNotNull(inputBytes, "data");
        return process(macAddress, characteristicId, Operation.DECRYPT, inputBytes);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
