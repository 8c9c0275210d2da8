/*
 * Holds one url string, mapped by Gson from the url key.
 */
package com.portfolio.platform.data.model.setting

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("url") var url: String
)
