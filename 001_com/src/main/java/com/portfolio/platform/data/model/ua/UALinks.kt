package com.portfolio.platform.data.model.ua

import com.google.gson.annotations.SerializedName

/** The "_links" of a UA resource. */
data class UALinks(@SerializedName("self") var self: List<UALink>? = null)
