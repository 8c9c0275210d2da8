package com.portfolio.platform.data.model.setting

import com.solrerio.blesdk.obfuscated.JsonFieldName

/**
 * All four fields are required; data nests the url object.
 */
data class WatchLocalization(
    @field:JsonFieldName("id") var id: String,
    @field:JsonFieldName("category") var category: String,
    @field:JsonFieldName("name") var name: String,
    @field:JsonFieldName("data") var data: Data
)
