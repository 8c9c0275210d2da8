/*
 * Keeps watch faces per device serial in a local DAO and copies their image files into the app's
 * files directory. getWatchFacesFromServer fetches the faces for a serial and stamps each one with
 * that serial. It writes them only when they differ from what is stored. It then starts a
 * background download for every background, preview and ring-style URL whose file is not yet on
 * disk. The remaining methods read or delete stored faces straight through the DAO. Downloads are
 * not awaited, so the fetch returns before the files exist.
 */
package com.portfolio.platform.data.source

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ImageCache
import com.solrerio.blesdk.obfuscated.CacheUtil
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.preset.WatchFace
import com.portfolio.platform.data.source.local.diana.WatchFaceDao
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class WatchFaceRepository(val context: Context, private val watchFaceDao: WatchFaceDao, private val watchFaceRemoteDataSource: WatchFaceRemoteDataSource) {
    private val TAG = WatchFaceRepository::class.java.simpleName

    fun getWatchFacesWithSerial(serial: String): List<WatchFace> {
        return watchFaceDao.getWatchFacesWithSerial(serial)
    }

    fun getWatchFacesLiveDataWithSerial(serial: String): LiveData<List<WatchFace>> {
        return watchFaceDao.getWatchFacesLiveData(serial)
    }

    fun getWatchFaceWithId(id: String): WatchFace? {
        return watchFaceDao.getWatchFaceWithId(id)
    }

    fun deleteWatchFacesWithSerial(serial: String) {
        watchFaceDao.deleteWatchFacesWithSerial(serial)
    }

    /**
     * A non-success reply, or a success with a null body, only logs or does nothing, and the
     * stored faces are left as they are.
     */
    suspend fun getWatchFacesFromServer(serial: String) {
        when (val data = watchFaceRemoteDataSource.getWatchFacesFromServer(serial)) {
            is ApiSuccessResponse -> {
                if (data.response != null) {
                    val oldWatchFaces = getWatchFacesWithSerial(serial)
                    data.response.forEach {
                        // The serial is set on each face before the comparison and insert, so the
                        // rows written are tied to this device.
                        it.serial = serial
                    }
                    // The insert is skipped when the fetched list equals the stored one. No delete
                    // is issued here, so stored faces missing from the new list remain.
                    if (oldWatchFaces != data.response) {
                        watchFaceDao.insertAllWatchFaces(data.response)
                    }
                    //process download
                    val fileDir = context.filesDir.toString()
                    // One list is shared across all faces in this call, so a URL used by two
                    // faces, such as a common background, is downloaded once.
                    val listDownloadingUrl = arrayListOf<String>()
                    data.response.forEach { watchFace ->
                        val (_, _, ringstyleItems, background, previewUrl) = watchFace
                        downloadFromURL(background.data.url, fileDir, listDownloadingUrl)
                        downloadFromURL(background.data.previewUrl, fileDir, listDownloadingUrl)
                        downloadFromURL(previewUrl, fileDir, listDownloadingUrl)
                        ringstyleItems?.forEach { ringStyleItem ->
                            downloadFromURL(ringStyleItem.ringStyle.data.url, fileDir, listDownloadingUrl)
                            downloadFromURL(ringStyleItem.ringStyle.data.previewUrl, fileDir, listDownloadingUrl)
                        }
                    }
                }
            }
            else -> {
                FLogger.INSTANCE.local.e(TAG, "Failed")
            }
        }
    }

    /**
     * A download is skipped when the URL is null or empty, when a file already exists at the
     * target path, or when the URL was already started in this call.
     */
    private fun downloadFromURL(url: String?, fileDir: String, listDownloading: MutableList<String>) {
        if (!TextUtils.isEmpty(url)) {
            val fileName = CacheUtil.getFileName(url!!)
            val filePath = "$fileDir${File.separator}$fileName"
            if (!ImageCache.INSTANCE.isFileExists(filePath)) {
                if (!listDownloading.contains(url)) {
                    listDownloading.add(url)
                    // The returned Deferred is dropped, so the caller never waits for the download
                    // or learns whether it succeeded.
                    processDownloadAndStore(url, filePath)
                }
            }
        }
    }

    /**
     * Each call creates a fresh CoroutineScope on the IO dispatcher that is not bound to any
     * lifecycle. It yields the result of writeBodyToFile on success and false on failure.
     */
    private fun processDownloadAndStore(url: String, filePath: String): Deferred<Boolean> = CoroutineScope(Dispatchers.IO).async {
        val apiResponse = watchFaceRemoteDataSource.downloadWatchFaceFile(url, filePath)
        return@async when (apiResponse) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "start storing for url: $url to path: $filePath")
                ImageCache.INSTANCE.writeBodyToFile(apiResponse.response!!, filePath)
            }
            else -> {
                FLogger.INSTANCE.local.e(TAG, "download: $url | FAILED")
                false
            }
        }
    }
}
