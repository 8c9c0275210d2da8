package com.solrerio.crypto

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.KeyAgreement

/**
 * Stand-in for the SDK's native EllipticCurveCrypto library (not in the first commit): an ECDH
 * key pair on P-256 from java.security. Public keys travel as the raw X and Y coordinates,
 * 32 bytes each, big-endian; the secret is the 32-byte shared X coordinate.
 */
class EllipticCurveKeyPair private constructor(private val keyPair: KeyPair) {

    fun publicKey(): ByteArray {
        val point = (keyPair.public as ECPublicKey).w
        return toFixedSize(point.affineX) + toFixedSize(point.affineY)
    }

    fun calculateSecretKey(otherPublicKey: ByteArray): ByteArray {
        val params = (keyPair.public as ECPublicKey).params
        val point = ECPoint(
            BigInteger(1, otherPublicKey.copyOfRange(0, COORDINATE_SIZE)),
            BigInteger(1, otherPublicKey.copyOfRange(COORDINATE_SIZE, 2 * COORDINATE_SIZE))
        )
        val publicKey = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, params))
        return KeyAgreement.getInstance("ECDH").run {
            init(keyPair.private)
            doPhase(publicKey, true)
            generateSecret()
        }
    }

    private fun toFixedSize(value: BigInteger): ByteArray {
        val bytes = value.toByteArray()
        return when {
            bytes.size == COORDINATE_SIZE -> bytes
            bytes.size > COORDINATE_SIZE -> bytes.copyOfRange(bytes.size - COORDINATE_SIZE, bytes.size)
            else -> ByteArray(COORDINATE_SIZE - bytes.size) + bytes
        }
    }

    companion object {
        private const val COORDINATE_SIZE = 32

        @JvmStatic
        fun create(): EllipticCurveKeyPair = EllipticCurveKeyPair(
            KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        )
    }
}
