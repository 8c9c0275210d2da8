package com.solrerio.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;

/**
 * One side of the elliptic-curve (X25519) key exchange with the device: the phone sends its raw
 * 32-byte public key and derives the shared secret from the device's raw public key.
 */
public final class EllipticCurveKeyPair {

    // X.509 SubjectPublicKeyInfo prefix of an X25519 public key; the raw key follows it.
    private static final byte[] X509_PREFIX = {
            0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x6e, 0x03, 0x21, 0x00
    };

    private final KeyPair keyPair;

    private EllipticCurveKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public static EllipticCurveKeyPair create() {
        try {
            return new EllipticCurveKeyPair(KeyPairGenerator.getInstance("X25519").generateKeyPair());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] publicKey() {
        byte[] encoded = keyPair.getPublic().getEncoded();
        return Arrays.copyOfRange(encoded, X509_PREFIX.length, encoded.length);
    }

    public byte[] calculateSecretKey(byte[] otherPublicKey) {
        try {
            byte[] encoded = Arrays.copyOf(X509_PREFIX, X509_PREFIX.length + otherPublicKey.length);
            System.arraycopy(otherPublicKey, 0, encoded, X509_PREFIX.length, otherPublicKey.length);
            PublicKey other = KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(encoded));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(other, true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Invalid public key.", e);
        }
    }
}
