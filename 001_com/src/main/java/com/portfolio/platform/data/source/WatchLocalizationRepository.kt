/*
 * Fetches watch localization metadata for the app's prefix, passes the first item's name and the
 * prefix to the preferences manager, and downloads that item's file into a localization directory
 * under the app's files dir. The public suspend function makes the metadata call, builds the local
 * file name and path, and then starts the download through the private helper. The helper runs on
 * the IO dispatcher in its own scope, so the download proceeds whether or not the caller waits for
 * it. The stored path is returned only when the caller asks to wait.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ImageCache
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.WatchLocalization
import com.portfolio.platform.data.source.remote.ApiServiceV2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class WatchLocalizationRepository(private val api: ApiServiceV2,
                                  private val sharedPreferencesManager: SharedPreferencesManager) {

    private val TAG = WatchLocalizationRepository::class.java.simpleName

    /**
     * Completes with path only if the download succeeds and the body is written to disk. A failed
     * response or a failed write completes with null instead.
     */
    private fun processDownloadAndStore(url: String, path: String): Deferred<String?> {
        return CoroutineScope(Dispatchers.IO).async {
            val response = api.downloadFile(url).await()
            if (response is ApiSuccessResponse) {
                FLogger.local.d(TAG, "start storing for url: $url to path: $path")
                if (ImageCache.INSTANCE.writeBodyToFile(response.response!!, path)) {
                    return@async path
                }
            } else {
                FLogger.local.d(TAG, "download: $url | FAILED")
            }
            null
        }
    }

    suspend fun getWatchLocalizationFromServer(downloadLocalization: Boolean): String? {
        val traceFile = PortfolioApp.instance.getPrefix()
        val call = api.getWatchLocalizationData(traceFile)
        val response = call.await()
        if (response is ApiSuccessResponse) {
            val watchLocalizationList = response.response?._items ?: return null
            // Only the first returned item is used.
            val watchLocalization = watchLocalizationList[0] as WatchLocalization
            sharedPreferencesManager.setStringValue(watchLocalization.name, traceFile)
            val url = watchLocalization.data.url

            // The suffix is everything from the first "." in the last path segment of url onward,
            // e.g. prefix "en" and url "a.bin" give "localization_en.bin".
            val lastSegment = url.substringAfterLast("/")
            val fileName = "localization_" + traceFile + lastSegment.substring(lastSegment.indexOf("."))
            val rawLocalizationPath = PortfolioApp.instance.filesDir.toString() + "/localization"
            val rawDir = File(rawLocalizationPath)
            // Check directory, create the new one if it is not existing.
            if (!rawDir.exists()) {
                val result = rawDir.mkdirs()
                FLogger.local.d(TAG, "create $rawDir -  $result")
            }
            // A cached response whose file is missing on disk still falls through to a fresh
            // download.
            if (response.isFromCache) {
                // file already stored for this response -> nothing to download
                if (ImageCache.INSTANCE.isFileExists(rawLocalizationPath + File.separator + fileName)) {
                    return null
                }
            }
            // start download localization file
            val deferred = processDownloadAndStore(url, "$rawLocalizationPath${File.separator}$fileName")
            // When this is false, the download keeps running in the background and the method
            // returns null immediately.
            if (downloadLocalization) {
                return deferred.await()
            }
        } else {
            FLogger.local.d(TAG, "getWatchLocalizationFromServer - FAILED")
        }
        return null
    }

}
