package com.portfolio.platform.data.source.local.alarm

import com.google.gson.annotations.SerializedName

/**
 * An alarm of the watch as the app keeps it: uri is its local key, id the server's. pinType
 * marks what is still to be sent: 0 nothing, 1 a new alarm, 2 a change, 3 a delete.
 */
data class Alarm(
    @SerializedName("id")
    var id: String?,
    @SerializedName("uri")
    var uri: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("hour")
    var hour: Int,
    @SerializedName("minute")
    var minute: Int,
    @SerializedName("days")
    var days: IntArray?,
    @SerializedName("isActive")
    var isActive: Boolean,
    @SerializedName("isRepeated")
    var isRepeated: Boolean,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("updatedAt")
    var updatedAt: String,
    @SerializedName("pinType")
    var pinType: Int
)
