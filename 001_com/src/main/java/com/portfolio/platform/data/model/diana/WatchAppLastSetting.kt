package com.portfolio.platform.data.model.diana

import com.google.gson.annotations.SerializedName

/**
 * The last setting that the user gave a watch app, kept to restore it.
 */
data class WatchAppLastSetting(
    @SerializedName("watchAppId")
    var watchAppId: String?,
    @SerializedName("updatedAt")
    var updatedAt: String?,
    @SerializedName("setting")
    var setting: String?
)
