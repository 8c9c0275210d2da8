/*
 * Places one RingStyle at a position string, which Gson reads from the JSON key
 * complicationPosition.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class RingStyleItem(
    @field:SerializedName("complicationPosition") var position: String,
    @field:SerializedName("ringStyle") var ringStyle: RingStyle
)
