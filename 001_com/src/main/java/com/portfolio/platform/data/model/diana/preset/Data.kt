package com.portfolio.platform.data.model.diana.preset

import com.solrerio.blesdk.obfuscated.SerializedName

/**
 * Both URLs are nullable, so readers must handle either one being absent.
 */
data class Data(
    @SerializedName("previewUrl")
    var previewUrl: String?,
    @SerializedName("url")
    var url: String?
)
