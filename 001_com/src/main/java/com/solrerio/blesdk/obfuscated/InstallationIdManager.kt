/*
 * Keeps one random UUID per app installation in a file named INSTALLATION in the app's private
 * files directory. The first call creates the file if it is missing, reads it back and caches the
 * text in memory. Later calls then return the cached value without touching disk.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import com.evlaria.frameworks.buttonservice.log.FLogger
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID

/**
 * Creates and retains a locally-unique app installation ID
 */
object InstallationIdManager {

    private val TAG = InstallationIdManager::class.java.simpleName
    /**
     * Stays null after a failed write or read, so the next call retries the file instead of
     * caching the failure.
     */
    private var installationId: String? = null

    @Synchronized
    fun getInstallationId(context: Context): String {
        if (installationId == null) {
            val installation = File(context.filesDir, "INSTALLATION")
            try {
                if (!installation.exists()) {
                    writeNewUuid(installation)
                }
                installationId = readFile(installation)
            } catch (ex: Exception) {
                FLogger.INSTANCE.getLocal().d(TAG, ".id(), error=$ex")
            }
        }
        // Callers get an empty string, not an exception, when the file cannot be written or read.
        return installationId ?: ""
    }

    private fun readFile(installation: File): String {
        val f = RandomAccessFile(installation, "r")
        // Reads the whole file, which holds just the 36-character UUID text written by
        // writeNewUuid.
        val bytes = ByteArray(f.length().toInt())
        f.readFully(bytes)
        f.close()
        return String(bytes, Charsets.UTF_8)
    }

    private fun writeNewUuid(installation: File) {
        val out = FileOutputStream(installation)
        val uuid = UUID.randomUUID().toString()
        out.write(uuid.toByteArray(Charsets.UTF_8))
        out.close()
    }
}
