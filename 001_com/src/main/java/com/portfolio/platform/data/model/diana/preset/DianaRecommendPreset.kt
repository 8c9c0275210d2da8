package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

/**
 * A Diana preset that the server recommends for a watch model.
 */
data class DianaRecommendPreset(
    @SerializedName("serialNumber")
    var serialNumber: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("isDefault")
    var isDefault: Boolean,
    @SerializedName("complications")
    var complications: ArrayList<DianaPresetComplicationSetting>,
    @SerializedName("buttons")
    var watchapps: ArrayList<DianaPresetWatchAppSetting>,
    @SerializedName("watchFaceId")
    var watchFaceId: String,
    @SerializedName("createdAt")
    var createdAt: String,
    @SerializedName("updatedAt")
    var updatedAt: String
)
