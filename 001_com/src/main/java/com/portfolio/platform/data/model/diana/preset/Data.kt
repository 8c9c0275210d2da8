/*
 * Gson-mapped pair of preview and full URLs, both nullable, so either may be missing.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("previewUrl")
    var previewUrl: String?,
    @SerializedName("url")
    var url: String?
)
