/*
 * Gives two MACs identical keying state, encrypts under one and decrypts under the other, and
 * checks that an equal plaintext encrypts differently on the next call. A MAC with no session key
 * gets its bytes back unchanged.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AES-CTR crypto of the authenticated characteristics, keyed per MAC by SecurityStateManager. */
@RunWith(RobolectricTestRunner.class)
public class CharacteristicCryptoTest {

    private static final byte[] KEY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    private static final byte[] PHONE_RANDOM = {11, 12, 13, 14, 15, 16, 17, 18};
    private static final byte[] DEVICE_RANDOM = {21, 22, 23, 24, 25, 26, 27, 28};

    /**
     * Sets both the session key and the two random arrays for one MAC; it is called for both MACs
     * so they start in the same state.
     */
    private static void pair(String mac) {
        SecurityStateManager.INSTANCE.setSessionKey(mac, KEY);
        SecurityStateManager.INSTANCE.setRandomNumbers(mac, PHONE_RANDOM, DEVICE_RANDOM);
    }

    @Test
    public void aPeerWithTheSameKeyDecryptsAndTheCounterAdvances() {
        byte[] plain = "twenty bytes of data".getBytes();
        String phone = "AA:BB:CC:DD:EE:01";
        String peer = "AA:BB:CC:DD:EE:02";
        pair(phone);
        pair(peer);

        byte[] first = CharacteristicCrypto.INSTANCE.encrypt(phone, CharacteristicId.FTD, plain);
        assertFalse(Arrays.equals(plain, first));
        // Decryption works under the other MAC only because its state was set up identically and
        // advances in step with the phone's.
        assertArrayEquals(plain, CharacteristicCrypto.INSTANCE.decrypt(peer, CharacteristicId.FTD, first));

        // 20 bytes take two AES blocks: both sides move on, so the next message uses a new key stream.
        byte[] second = CharacteristicCrypto.INSTANCE.encrypt(phone, CharacteristicId.FTD, plain);
        assertFalse(Arrays.equals(first, second));
        assertArrayEquals(plain, CharacteristicCrypto.INSTANCE.decrypt(peer, CharacteristicId.FTD, second));
    }

    @Test
    public void withoutASessionKeyTheBytesPassUntouched() {
        byte[] plain = {1, 2, 3};
        // This MAC is passed to pair nowhere in this class, so no session key exists for it.
        assertArrayEquals(plain, CharacteristicCrypto.INSTANCE.encrypt("AA:BB:CC:DD:EE:03", CharacteristicId.FTD, plain));
    }
}
