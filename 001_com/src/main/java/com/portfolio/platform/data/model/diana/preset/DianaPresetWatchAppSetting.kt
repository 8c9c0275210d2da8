/*
 * Gson-mapped watch-app slot for a preset; the JSON keys buttonPosition and appId map to position
 * and id.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class DianaPresetWatchAppSetting(
    @SerializedName("buttonPosition")
    var position: String,
    @SerializedName("appId")
    var id: String,
    @SerializedName("localUpdatedAt")
    var localUpdateAt: String,
    @SerializedName("settings")
    var settings: String?
) {

    /**
     * The three-argument form sets settings to an empty string, not null.
     */
    constructor(position: String, complicationId: String, localUpdateAt: String) : this(position, complicationId, localUpdateAt, "")
}
