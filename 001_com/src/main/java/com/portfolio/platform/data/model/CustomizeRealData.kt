package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * A live value (such as battery or steps) that a watch face shows.
 */
data class CustomizeRealData(
    @SerializedName("id")
    var id: String?,
    @SerializedName("value")
    var value: String?
)
