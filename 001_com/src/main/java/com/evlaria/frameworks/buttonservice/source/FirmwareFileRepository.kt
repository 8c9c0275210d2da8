/*
 * Checks for and downloads firmware files at the path that FirmwareUtils.getFirmwareFile gives
 * each version, so a download lands where isDownloaded and later reads look. The checksum is
 * checked through localSource before a file is reported as present and after every download. A
 * downloaded file that fails the check is deleted.
 */
package com.evlaria.frameworks.buttonservice.source

import android.content.Context
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FirmwareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The downloaded firmware files, one a version, where the pairing and OTA sessions read them
 * (FirmwareUtils.getFirmwareFile). A file counts only when its checksum matches.
 */
class FirmwareFileRepository(private val context: Context, private val localSource: FirmwareFileLocalSource) {

    /**
     * Both tests are needed: a file that exists but is partial or stale fails the checksum and
     * counts as absent.
     */
    fun isDownloaded(firmwareVersion: String, checkSum: String): Boolean {
        val file = FirmwareUtils.getFirmwareFile(context, firmwareVersion)
        return file.exists() && localSource.verify(file.path, checkSum)
    }

    /** Downloads the file of that version; null when the download or the checksum failed. */
    suspend fun downloadFirmware(firmwareVersion: String, downloadUrl: String, checkSum: String): File? =
        withContext(Dispatchers.IO) {
            val file = FirmwareUtils.getFirmwareFile(context, firmwareVersion)
            try {
                // Creates the firmware folder on the first download.
                file.parentFile?.mkdirs()
                val response = OkHttpClient().newCall(Request.Builder().url(downloadUrl).build()).execute()
                // use closes the response and its body on every path, the early null return
                // included.
                response.use {
                    val body = it.body()
                    // A non-success status, a missing body or a failed save each log the HTTP code
                    // and give null.
                    if (!it.isSuccessful || body == null || !localSource.saveFile(body.byteStream(), file.path)) {
                        FLogger.local.e(TAG, "downloadFirmware $firmwareVersion failed, code=${it.code()}")
                        return@withContext null
                    }
                }
                // A saved file whose checksum differs is deleted, so isDownloaded will not count
                // it.
                if (!localSource.verify(file.path, checkSum)) {
                    localSource.deleteFile(file.path)
                    return@withContext null
                }
                file
            } catch (e: Exception) {
                FLogger.local.e(TAG, "downloadFirmware $firmwareVersion failed, e=$e")
                null
            }
        }

    companion object {
        private const val TAG = "FirmwareFileRepository"
    }
}
