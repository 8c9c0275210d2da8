package com.portfolio.platform.data.model.ua

import com.google.gson.annotations.SerializedName

/** The "_embedded" part of a data source: the devices it reads from. */
data class UAEmbedded(@SerializedName("device") var device: List<UADevice>? = null)
