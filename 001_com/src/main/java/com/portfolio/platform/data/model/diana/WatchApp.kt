package com.portfolio.platform.data.model.diana

import com.google.gson.annotations.SerializedName

/**
 * A watch app of the catalog, as the server sends it and the app keeps it.
 */
data class WatchApp(
    @SerializedName("watchappId")
    var watchappId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("nameKey")
    var nameKey: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("descriptionKey")
    var descriptionKey: String?,
    @SerializedName("categories")
    var categories: ArrayList<String>,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("updatedAt")
    var updatedAt: String?,
    @SerializedName("createdAt")
    var createdAt: String?
)
