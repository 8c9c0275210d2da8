package com.solrerio.blesdk.obfuscated

import java.util.concurrent.ConcurrentHashMap

/**
 * The secret key that the app last set for each device, by MAC address, for the time the SDK runs.
 */
object SecretKeyStore {

    /** A device's stored key; null when none was set. */
    class Entry(val secretKey: ByteArray?)

    private val entries = ConcurrentHashMap<String, Entry>()

    fun saveSecretKey(macAddress: String, secretKey: ByteArray) {
        entries[macAddress] = Entry(secretKey.copyOf())
    }

    fun getEntry(macAddress: String): Entry = entries[macAddress] ?: Entry(null)
}
