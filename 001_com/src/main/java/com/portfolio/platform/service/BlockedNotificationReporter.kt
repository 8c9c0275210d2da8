/*
 * Logs a "notification_blocked" analytics event for one notification, and only when
 * NotificationFilterHelper.hasSamAppFilter accepts its package. The event records the package, the
 * post time in milliseconds as text, and whether DND mode or "Silence" caused the block.
 */
package com.portfolio.platform.service

import android.service.notification.StatusBarNotification
import com.solrerio.blesdk.obfuscated.AnalyticsHelper
import com.solrerio.blesdk.obfuscated.NotificationFilterHelper
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.SystemUtils2
import java.util.HashMap

internal class BlockedNotificationReporter(private val statusBarNotification: StatusBarNotification) : Runnable {

    override fun run() {

        if (NotificationFilterHelper.hasSamAppFilter(statusBarNotification.packageName)) {

            val dndOrSilence = if (SystemUtils2.isInDndMode()) "DND" else "Silence"
            val currentUser = ProviderManager.instance.getUserProvider().getCurrentUser()

            val data = HashMap<String, String>()

            // user_id is left out, not set empty, when there is no current user or the user has no
            // id.
            currentUser?.userId?.let { data["user_id"] = it }

            data["app_id"] = statusBarNotification.packageName
            data["post_time"] = statusBarNotification.postTime.toString()
            data["blocked_by"] = dndOrSilence
            AnalyticsHelper.getOrCreateInstance().logEventWithParams("notification_blocked", data)
        }
    }
}
