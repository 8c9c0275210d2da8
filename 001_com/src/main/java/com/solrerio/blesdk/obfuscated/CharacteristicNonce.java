/*
 * Holds the counter state for one characteristic and turns it into the nonce for the counter-mode
 * cipher. update starts a new exchange: it bumps the phone counter and zeroes the device counter.
 * addToDeviceCounter then moves the device counter forward as blocks are processed. The random
 * numbers are kept as the arrays passed in, so whoever supplies them decides when they change.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;

import java.util.Arrays;

public final class CharacteristicNonce {

    public static final Companion Companion = new Companion(null);
    /**
     * Only its first 7 bytes reach the nonce.
     */
    private byte[] deviceRandomNumber;
    private int deviceCounter;
    private final CharacteristicId characteristicId;
    private int phoneCounter;
    /**
     * Only its first 6 bytes reach the nonce. Arrays shorter than that make System.arraycopy throw
     * in buildNonce.
     */
    private byte[] phoneRandomNumber;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public CharacteristicNonce(CharacteristicId characteristicId, byte[] phoneRandomNumber,
            byte[] deviceRandomNumber, int phoneCounter, int deviceCounter) {
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        Intrinsics.checkParameterIsNotNull(phoneRandomNumber, "phoneRandomNumber");
        Intrinsics.checkParameterIsNotNull(deviceRandomNumber, "deviceRandomNumber");
        this.characteristicId = characteristicId;
        this.phoneRandomNumber = phoneRandomNumber;
        this.deviceRandomNumber = deviceRandomNumber;
        this.phoneCounter = phoneCounter;
        this.deviceCounter = deviceCounter;
    }

    // 16-byte nonce: socket id and phone random bytes with the phone counter,
    // followed by device random bytes with the device counter.
    public final byte[] buildNonce() {
        byte[] phonePart = new byte[8];
        byte[] devicePart = new byte[8];
        // Byte 1 of the phone half and byte 0 of the device half are not filled from the random
        // numbers, and start at zero before the counters are applied.
        phonePart[0] = characteristicId.getSocketId$blesdk_productionRelease();
        System.arraycopy(phoneRandomNumber, 0, phonePart, 2, 6);
        System.arraycopy(deviceRandomNumber, 0, devicePart, 1, 7);
        // Each counter goes only into its own 8-byte half, so the phone and device counters never
        // mix.
        ByteArraysKt.increment(phonePart, phoneCounter);
        ByteArraysKt.increment(devicePart, deviceCounter);
        return ByteArraysKt.concatenate(phonePart, devicePart);
    }

    // The phone counter restarts only when the random numbers change.
    public final void update(byte[] phoneRandomNumber, byte[] deviceRandomNumber) {
        Intrinsics.checkParameterIsNotNull(phoneRandomNumber, "phoneRandomNumber");
        Intrinsics.checkParameterIsNotNull(deviceRandomNumber, "deviceRandomNumber");
        if (!Arrays.equals(this.phoneRandomNumber, phoneRandomNumber)
                || !Arrays.equals(this.deviceRandomNumber, deviceRandomNumber)) {
            // With counters starting at 0, the first update using unchanged arrays gives phone
            // counter 1, and the next gives 2. New random numbers reset it to 0, and the increment
            // below makes it 1.
            phoneCounter = 0;
        }
        this.phoneRandomNumber = phoneRandomNumber;
        this.deviceRandomNumber = deviceRandomNumber;
        phoneCounter++;
        // The device counter restarts at 0 on every update, whether or not the random numbers
        // changed.
        deviceCounter = 0;
    }

    /**
     * No bounds check: a large advancement overflows and wraps the int.
     */
    public final void addToDeviceCounter(int advancement) {
        deviceCounter += advancement;
    }
}
