package com.portfolio.platform.cloudimage

import android.os.Handler
import android.os.Looper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.solrerio.blesdk.obfuscated.ImageCache
import java.io.File

/**
 * Runs on the network executor: fetches a watch's picture (device or calibration) from the asset
 * API into the folder AssetUtil looks in (FILES/PREFIX-RESOLUTION-FEATURE/TYPE.png or .webp) and
 * hands its path to the listener on the main thread.
 */
class CloudImageRunnable(
    private val file: File,
    private val serialNumber: String,
    private val serialPrefix: String,
    private val resolution: String,
    private val assetType: Constants.DownloadAssetType,
    private val type: String,
    private val listener: CloudImageHelper.OnImageCallbackListener?
) : Runnable {

    override fun run() {
        val feature = if (assetType == Constants.DownloadAssetType.CALIBRATION) Constants.Feature.CALIBRATION.feature
        else Constants.Feature.DEVICE.feature
        val helper = URLRequestTaskHelper()
        val url = helper.getAssetUrl(serialPrefix, feature, resolution) ?: return
        val extension = if (url.substringBefore('?').endsWith(".webp")) "webp" else "png"
        val folder = File(file, "$serialPrefix-$resolution-$feature")
        folder.mkdirs()
        val path = "${folder.absolutePath}/$type.$extension"
        val body = try {
            helper.mApiService.downloadFile(url).execute().body()
        } catch (e: Exception) {
            null
        }
        if (body == null || !ImageCache.INSTANCE.writeBodyToFile(body, path)) {
            FLogger.local.d(CloudImageHelper.TAG, "download $url for $serialNumber FAILED")
            return
        }
        Handler(Looper.getMainLooper()).post { listener?.onImageCallback(serialNumber, path) }
    }
}
