package com.portfolio.platform.data.model.ua

import com.google.gson.annotations.SerializedName

/** One link of a UA resource; the data source's self link is sent with each time series. */
data class UALink(
    @SerializedName("href") var href: String? = null,
    @SerializedName("id") var id: String? = null
)
