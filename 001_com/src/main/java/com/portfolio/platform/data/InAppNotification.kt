package com.portfolio.platform.data

import com.google.gson.annotations.SerializedName

/**
 * A notification that the app shows inside itself.
 */
data class InAppNotification(
    @SerializedName("id")
    var id: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("content")
    var content: String?
)
