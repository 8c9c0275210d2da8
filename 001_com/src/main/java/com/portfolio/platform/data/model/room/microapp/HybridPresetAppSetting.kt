/*
 * Records which app sits at a button position, together with its local update time and optional
 * settings text.
 */
package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName

data class HybridPresetAppSetting(
    @SerializedName("buttonPosition")
    var position: String,
    @SerializedName("appId")
    var appId: String,
    @SerializedName("localUpdatedAt")
    var localUpdateAt: String,
    @SerializedName("settings")
    var settings: String?
) {
    /**
     * Builds a setting whose settings text is empty; the second argument fills appId.
     */
    constructor(position: String, complicationId: String, localUpdateAt: String) : this(
        position,
        complicationId,
        localUpdateAt,
        ""
    )
}
