package com.solrerio.blesdk.obfuscated

import android.os.Handler
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends the writer's completed log files, each parsed to one JSON object, to the endpoint's URL
 * (HTTP POST, the access and secret key as headers) and deletes each file the server took (2xx).
 * Uploads run on the handler's thread: on a timer, after a delay that an entry asks for, or, with
 * uploadImmediately, as soon as the endpoint is set.
 */
class LogUploader(
    private val logFileWriter: LogFileWriter,
    @Volatile private var endpoint: ServerCredentials,
    private val logFileParser: LogFileParser,
    private val handler: Handler,
    private val uploadImmediately: Boolean
) {
    private val uploadRunnable = Runnable { upload() }
    private var timerIntervalMs = 0L
    private val timerRunnable = object : Runnable {
        override fun run() {
            upload()
            if (timerIntervalMs > 0) {
                handler.postDelayed(this, timerIntervalMs)
            }
        }
    }

    /** false when the endpoint has no URL; nothing is sent then. */
    fun setEndpoint(endpoint: ServerCredentials): Boolean {
        this.endpoint = endpoint
        val valid = endpoint.url.isNotEmpty()
        if (valid && uploadImmediately) {
            startUploadDelayed(0)
        }
        return valid
    }

    /** One upload after delayMs; a later request replaces a pending one. */
    fun startUploadDelayed(delayMs: Long) {
        handler.removeCallbacks(uploadRunnable)
        handler.postDelayed(uploadRunnable, delayMs)
    }

    fun restartUploadTimer(intervalMs: Long) {
        handler.removeCallbacks(timerRunnable)
        timerIntervalMs = intervalMs
        handler.postDelayed(timerRunnable, intervalMs)
    }

    private fun upload() {
        val target = endpoint
        if (target.url.isEmpty()) {
            return
        }
        logFileWriter.closeCurrentFile()
        for (file in logFileWriter.completedFiles()) {
            val body = logFileParser.parseFile(file)
            if (body == null || !body.has("data")) {
                file.delete()
                continue
            }
            if (post(target, body.toString())) {
                file.delete()
            } else {
                return
            }
        }
    }

    private fun post(target: ServerCredentials, json: String): Boolean =
        try {
            val connection = URL(target.url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("X-Access-Key", target.accessKey)
                connection.setRequestProperty("X-Secret-Key", target.secretKey)
                connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
                connection.responseCode in 200..299
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            false
        }
}
