package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * Who may reach the user through the watch: for calls (isCall) or for messages, the type of the
 * setting (everyone, favourite contacts, nobody) under its name.
 */
data class NotificationSettingsModel(
    @SerializedName("settingsName")
    var settingsName: String,
    @SerializedName("settingsType")
    var settingsType: Int,
    @SerializedName("isCall")
    var isCall: Boolean
)
