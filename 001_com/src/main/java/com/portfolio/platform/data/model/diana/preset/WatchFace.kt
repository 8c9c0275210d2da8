package com.portfolio.platform.data.model.diana.preset

import com.solrerio.blesdk.obfuscated.dmp

/**
 * Unlike the other fields, serial has no annotation, and ringStyleItems may be null rather than
 * empty.
 */
data class WatchFace(
    @field:dmp("id") var id: String,
    @field:dmp("name") var name: String,
    @field:dmp("ringStyles") var ringStyleItems: ArrayList<RingStyleItem>?,
    @field:dmp("background") var background: Background,
    @field:dmp("previewUrl") var previewUrl: String,
    var serial: String
)
