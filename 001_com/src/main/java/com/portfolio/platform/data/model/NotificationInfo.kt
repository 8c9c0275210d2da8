package com.portfolio.platform.data.model

import com.portfolio.platform.data.NotificationSource

/**
 * One notification as the listener service hands it on: where it came from, its title and text,
 * and the posting app's package and label.
 */
data class NotificationInfo(
    val source: NotificationSource,
    val title: String,
    val body: String,
    val packageName: String,
    val appName: String
)
