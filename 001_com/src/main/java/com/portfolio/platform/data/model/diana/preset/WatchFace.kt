/*
 * Gson model of a watch face with its background, preview URL and an optional list of positioned
 * ring styles.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the unannotated serial under its field name.
 */
data class WatchFace(
    @field:SerializedName("id") var id: String,
    @field:SerializedName("name") var name: String,
    @field:SerializedName("ringStyles") var ringStyleItems: ArrayList<RingStyleItem>?,
    @field:SerializedName("background") var background: Background,
    @field:SerializedName("previewUrl") var previewUrl: String,
    var serial: String
)
