package com.portfolio.platform.cloudimage

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.ApiServiceV2

/**
 * Asks the asset API (assets/app-sku-images) for the address of a watch's picture. Calls block:
 * run it off the main thread.
 */
class URLRequestTaskHelper {
    lateinit var mApiService: ApiServiceV2

    init {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * The address of the picture for that watch model (serial prefix), feature and resolution;
     * null when the server has none or cannot be reached.
     */
    fun getAssetUrl(serialPrefix: String, feature: String, resolution: String): String? {
        return try {
            val items = mApiService.getDeviceAssets(1, 0, serialPrefix, feature, resolution, "android")
                .execute().body()?._items
            (items?.firstOrNull() as JsonObject?)?.getAsJsonObject("data")?.get("url")?.asString
        } catch (e: Exception) {
            FLogger.local.e(TAG, "getAssetUrl $serialPrefix - $e")
            null
        }
    }

    companion object {
        private const val TAG = "URLRequestTaskHelper"
    }
}
