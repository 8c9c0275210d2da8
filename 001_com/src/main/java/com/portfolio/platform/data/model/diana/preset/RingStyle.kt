/*
 * Gson model that ties a ring style id to its Data payload and its optional color MetaData.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class RingStyle(
    @field:SerializedName("id") var id: String,
    @field:SerializedName("data") var data: Data,
    @field:SerializedName("metadata") var metadata: MetaData? = null
)
