package com.solrerio.blesdk.obfuscated

import android.os.Handler
import java.io.File
import java.io.IOException

/**
 * Appends log lines to "<prefix>_<n>.<extension>" files in logDir (under the SDK context's files
 * folder). When the current file reaches maxFileSize bytes the next file is started; the files
 * before the current one are complete and can be uploaded. The handler's thread does the writing.
 */
class LogFileWriter(
    private val logDir: String,
    private val maxFileSize: Int,
    private val handler: Handler,
    private val logFileNamePrefix: String,
    private val logFileNameExtension: String
) {
    private val lock = Any()

    private fun directory(): File? {
        val context = SdkContext.INSTANCE.applicationContext ?: return null
        return File(context.filesDir, logDir).apply { mkdirs() }
    }

    private fun indexOf(file: File): Int =
        file.name.removePrefix(logFileNamePrefix + "_").removeSuffix(".$logFileNameExtension").toIntOrNull() ?: -1

    /** The log files, oldest first. */
    fun logFiles(): List<File> {
        val dir = directory() ?: return emptyList()
        return (dir.listFiles() ?: emptyArray())
            .filter { it.name.startsWith(logFileNamePrefix + "_") && it.name.endsWith(".$logFileNameExtension") && indexOf(it) >= 0 }
            .sortedBy { indexOf(it) }
    }

    /** The files no line is written to any more; closeCurrentFile makes the current one such a file. */
    fun completedFiles(): List<File> = synchronized(lock) { logFiles().dropLast(1) }

    /** Starts a new file, so that every line written so far is in a completed file. */
    fun closeCurrentFile() {
        synchronized(lock) {
            val last = logFiles().lastOrNull()
            if (last != null && last.length() > 0) {
                newFile(indexOf(last) + 1)
            }
        }
    }

    private fun newFile(index: Int): File? {
        val dir = directory() ?: return null
        return File(dir, "${logFileNamePrefix}_$index.$logFileNameExtension").apply { createNewFile() }
    }

    /** Queues the line for writing; false when the SDK has no context to write in yet. */
    fun writeLine(line: String): Boolean {
        if (SdkContext.INSTANCE.applicationContext == null) {
            return false
        }
        return handler.post {
            synchronized(lock) {
                try {
                    var file = logFiles().lastOrNull() ?: newFile(0)
                    if (file != null && file.length() >= maxFileSize) {
                        file = newFile(indexOf(file) + 1)
                    }
                    file?.appendText(line + BleConstants.lineSeparator)
                } catch (e: IOException) {
                    // The line is lost; the next line tries again.
                }
            }
        }
    }
}
