package com.solrerio.crypto

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyAgreement

/**
 * Stand-in for the SDK's native EllipticCurveCrypto library (not in the first commit): an ECDH
 * key pair on Curve25519 (X25519) from java.security, as the SDK's exchange takes a 32-byte public
 * key from the watch. Public keys travel raw (RFC 7748, 32 bytes); the secret is the 32-byte
 * shared value.
 */
class EllipticCurveKeyPair private constructor(private val keyPair: KeyPair) {

    /** The raw key: the last 32 bytes of its X.509 form. */
    fun publicKey(): ByteArray = keyPair.public.encoded.let { it.copyOfRange(it.size - KEY_SIZE, it.size) }

    fun calculateSecretKey(otherPublicKey: ByteArray): ByteArray {
        val x509 = keyPair.public.encoded.copyOfRange(0, keyPair.public.encoded.size - KEY_SIZE) + otherPublicKey
        return KeyAgreement.getInstance("X25519").run {
            init(keyPair.private)
            // the other key from the provider that took this one
            doPhase(KeyFactory.getInstance("X25519", provider).generatePublic(X509EncodedKeySpec(x509)), true)
            generateSecret()
        }
    }

    companion object {
        private const val KEY_SIZE = 32

        @JvmStatic
        fun create(): EllipticCurveKeyPair = EllipticCurveKeyPair(KeyPairGenerator.getInstance("X25519").generateKeyPair())
    }
}
