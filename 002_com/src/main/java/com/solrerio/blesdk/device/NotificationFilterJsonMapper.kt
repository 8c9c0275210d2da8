/*
 * Maps a NotificationFilter to the output of its toJSONString(2), for use wherever a
 * (NotificationFilter) -> String function is expected.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.data.notification.NotificationFilter
import kotlin.jvm.functions.Function1

object NotificationFilterJsonMapper : Function1<NotificationFilter, String> {
    override fun invoke(filter: NotificationFilter): String = filter.toJSONString(2)
}
