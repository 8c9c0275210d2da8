/*
 * Wraps the Android key store to fetch, create and delete keys by alias: AES secret keys on API 23
 * and up, and RSA key pairs with self-signed certificates. A single key store, loaded when the
 * object is first used, is shared by every method. getOrCreateSecretKey returns the stored key or
 * generates one, and getKeyPair returns null unless both halves exist.
 */
package com.solrerio.blesdk.obfuscated

import android.annotation.TargetApi
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import com.portfolio.platform.PortfolioApp
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.util.Calendar
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal
import kotlin.TypeCastException

object KeyStoreHelper {
    private val keyStore: KeyStore = loadKeyStore()

    private fun loadKeyStore(): KeyStore {
        val instance = KeyStore.getInstance("AndroidKeyStore")
        // The Android key store must be loaded before use; it takes no input stream, hence null.
        instance.load(null)
        return instance
    }

    // AES key for GCM without padding, usable for encrypt and decrypt
    @TargetApi(23)
    private fun createSecretKey(alias: String): SecretKey {
        val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        keyGenerator.init(KeyGenParameterSpec.Builder(alias, 3).setBlockModes(*arrayOf("GCM")).setEncryptionPaddings(*arrayOf("NoPadding")).build())
        // The provider saves the new key under the alias, so later getOrCreateSecretKey calls find
        // it instead of generating again.
        val secretKey = keyGenerator.generateKey()
        return secretKey
    }

    @TargetApi(23)
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getOrCreateSecretKey(aliasName: String): SecretKey {
        return if (keyStore.containsAlias(aliasName)) {
            val entry = keyStore.getEntry(aliasName, null)
            if (entry != null) {
                // If the alias holds a key pair rather than a secret key, this cast throws
                // ClassCastException.
                val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
                secretKey
            } else {
                throw TypeCastException("null cannot be cast to non-null type java.security.KeyStore.SecretKeyEntry")
            }
        } else {
            createSecretKey(aliasName)
        }
    }

    @TargetApi(23)
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getSecretKeyEntry(aliasName: String): KeyStore.SecretKeyEntry {
        // There is no containsAlias check here, so an unknown alias yields a null entry and the
        // TypeCastException below.
        val entry = keyStore.getEntry(aliasName, null)
        if (entry != null) {
            return entry as KeyStore.SecretKeyEntry
        }
        throw TypeCastException("null cannot be cast to non-null type java.security.KeyStore.SecretKeyEntry")
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun getKeyPair(alias: String): KeyPair? {
        var keyPair: KeyPair? = null
        // The nullable cast lets an unknown alias give null here rather than throw.
        val privateKey = keyStore.getKey(alias, null) as PrivateKey?
        val certificate = keyStore.getCertificate(alias)
        val publicKey = certificate?.publicKey
        // A pair is built only when both the private key and the certificate's public key exist;
        // otherwise the result is null.
        if (!(privateKey == null || publicKey == null)) {
            keyPair = KeyPair(publicKey, privateKey)
        }
        return keyPair
    }

    // RSA key pair with a self-signed certificate valid for 20 years
    fun createKeyPair(alias: String): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        end.add(Calendar.YEAR, 20)
        // The serial is fixed at one and the subject comes from the alias, so alias "a" gives
        // "CN=a CA Certificate".
        val spec = KeyPairGeneratorSpec.Builder(PortfolioApp.instance).setAlias(alias).setSerialNumber(BigInteger.ONE).setSubject(X500Principal("CN=" + alias + " CA Certificate")).setStartDate(start.getTime()).setEndDate(end.getTime()).build()
        keyPairGenerator.initialize(spec)
        // The generated pair is stored under the alias, so getKeyPair can read it back later.
        return keyPairGenerator.generateKeyPair()
    }

    @Throws(KeyStoreException::class)
    fun deleteKey(alias: String) {
        keyStore.deleteEntry(alias)
    }
}
