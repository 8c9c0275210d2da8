package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * An app category of the catalog, as the server sends it and the app keeps it.
 */
data class Category(
    @SerializedName("id")
    var id: String?,
    @SerializedName("englishName")
    var englishName: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("updatedAt")
    var updatedAt: String?,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("priority")
    var priority: Int
)
