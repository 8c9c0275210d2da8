package com.portfolio.platform.data

import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj

/**
 * The "everyone" notification entries of the hybrid watches: calls and messages from anybody. The
 * name is the legacy app filter's type, the package name the entry's contact name and filter name.
 */
enum class AppType(val packageName: String) {
    ALL_CALLS(DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName),
    ALL_SMS(DianaNotificationObj.AApplicationName.MESSAGES.packageName)
}
