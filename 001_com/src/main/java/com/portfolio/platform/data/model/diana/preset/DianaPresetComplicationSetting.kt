/*
 * Gson-mapped complication slot for a preset; the JSON keys complicationPosition and appId map to
 * position and id.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class DianaPresetComplicationSetting(
    @SerializedName("complicationPosition")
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
