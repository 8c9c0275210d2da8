package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName

/**
 * A micro-app of the hybrid catalog, as the server sends it and the app keeps it.
 */
data class MicroApp(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("nameKey")
    var nameKey: String?,
    @SerializedName("serialNumber")
    var serialNumber: String?,
    @SerializedName("categories")
    var categories: List<String>,
    @SerializedName("description")
    var description: String?,
    @SerializedName("descriptionKey")
    var descriptionKey: String?,
    @SerializedName("icon")
    var icon: String?
)
