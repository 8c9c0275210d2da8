/*
 * Looks up a cached image for a device under a folder named by size and quality, trying the WebP
 * file before the PNG one, and reports the found path to an optional listener on the main thread.
 */
package com.portfolio.platform.cloudimage

import com.evlaria.frameworks.buttonservice.log.FLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AssetUtil {
    private const val TAG = "AssetUtil"

    /*
      Check asset in cache or local file
     */
    suspend fun checkAssetExist(
        filePath: File,
        serialNumber: String,
        w: String,
        h: String,
        quality: String,
        fileName: String,
        listener: CloudImageHelper.OnImageCallbackListener?
    ): Boolean {
        // For example, filePath "/c" with w "40", h "60" and quality "hd" gives the folder
        // "/c/40-60-hd".
        val filePathWithoutExt = "${filePath.absolutePath}/${w}-${h}-${quality}"
        // Found cache file first
        var cacheFileWeb = "$filePathWithoutExt/$fileName.webp"
        // Disk checks run on the IO dispatcher.
        val resultWebExist = withContext(Dispatchers.IO) {
            checkFileExist(cacheFileWeb)
        }
        if (resultWebExist) {
            // The listener is invoked on the main dispatcher.
            withContext(Dispatchers.Main) {
                listener?.onImageCallback(serialNumber, cacheFileWeb)
            }
            FLogger.local.d(TAG, "filePath1=$cacheFileWeb serialNumber=$serialNumber")
            return true
        }
        // Found cache file then, which is not webp file
        val cacheFilePng = "$filePathWithoutExt/$fileName.png"
        val resultPngExist = withContext(Dispatchers.IO) {
            checkFileExist(cacheFilePng)
        }
        // When neither file exists, the listener is never called.
        if (!resultPngExist) {
            FLogger.local.d(TAG, "file is not exist serialNumber = $serialNumber")
            return false
        }
        withContext(Dispatchers.Main) {
            listener?.onImageCallback(serialNumber, cacheFilePng)
        }
        FLogger.local.d(TAG, "filePath2=$cacheFilePng serialNumber=$serialNumber")
        return true
    }

    /**
     * Blocking check that also returns true for a directory.
     */
    fun checkFileExist(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

}
