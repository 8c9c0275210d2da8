package com.portfolio.platform.data.model.ua

import com.google.gson.annotations.SerializedName

/** The UA data source the activity series are posted under; its self link names it. */
data class UADataSource(
    @SerializedName("_embedded") var embedded: UAEmbedded? = null,
    @SerializedName("_links") var link: UALinks? = null
)
