/*
 * Converts a NotificationFilter into a JSON string through its own toJSONString, passing 2 as
 * argument.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.data.notification.NotificationFilter

internal object NotificationFilterJsonMapper : (NotificationFilter) -> String {
    override fun invoke(notificationFilter: NotificationFilter): String {
        return notificationFilter.toJSONString(2)
    }
}
