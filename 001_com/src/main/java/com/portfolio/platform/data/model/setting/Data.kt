package com.portfolio.platform.data.model.setting

import com.solrerio.blesdk.obfuscated.JsonFieldName

/**
 * url has no default, so every Data needs one.
 */
data class Data(
    @field:JsonFieldName("url") var url: String
)
