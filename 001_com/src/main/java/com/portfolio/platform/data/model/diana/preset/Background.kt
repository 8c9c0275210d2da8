/*
 * Gson-mapped background entry that pairs an id with its nested URL data.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class Background(
    @SerializedName("id")
    var id: String,
    @SerializedName("data")
    var data: Data
)
