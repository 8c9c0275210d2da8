package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * A do-not-disturb time: its name, the minute of the day and whether it starts or ends the quiet time.
 */
data class DNDScheduledTimeModel(
    @SerializedName("scheduledTimeName")
    var scheduledTimeName: String?,
    @SerializedName("minutes")
    var minutes: Int,
    @SerializedName("scheduledTimeType")
    var scheduledTimeType: Int
)
