package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * A watch model (SKU) that the app supports, as the server sends it and the app keeps it.
 */
data class SKUModel(
    @SerializedName("serialNumberPrefix")
    var serialNumberPrefix: String?,
    @SerializedName("sku")
    var sku: String?,
    @SerializedName("deviceName")
    var deviceName: String?,
    @SerializedName("groupName")
    var groupName: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("deviceType")
    var deviceType: String?
) {
    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null
}
