package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName

/**
 * A hybrid watch preset: the micro-app of each button, for one watch.
 */
data class HybridPreset(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("serialNumber")
    var serialNumber: String?,
    @SerializedName("buttons")
    var buttons: ArrayList<HybridPresetAppSetting>?,
    @SerializedName("isActive")
    var isActive: Boolean
) {
    @SerializedName("pinType")
    var pinType: Int = 0

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null
}
