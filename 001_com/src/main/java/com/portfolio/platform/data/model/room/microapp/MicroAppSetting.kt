package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName

data class MicroAppSetting(
    @SerializedName("id") var id: String,
    @SerializedName("appId") var appId: String,
    @SerializedName("settings") var setting: String?,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("updatedAt") var updatedAt: String,
    var pinType: Int = 1
) {
    // The copy gets the default pin type rather than this one's.
    fun deepCopy(): MicroAppSetting {
        // The strings are shared rather than cloned, but they are immutable, so the copy stays
        // independent.
        return MicroAppSetting(id, appId, setting, createdAt, updatedAt)
    }
}
