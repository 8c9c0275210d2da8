package com.portfolio.platform.data.model.ua

import com.google.gson.annotations.SerializedName

/** The device UA registered for the watch; it is posted again inside the data source. */
data class UADevice(@SerializedName("_links") var link: UALinks? = null)
