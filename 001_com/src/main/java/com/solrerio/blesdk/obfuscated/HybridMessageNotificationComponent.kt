/*
 * Forwards text-message notifications from the status bar to the active device.
 * onNotificationPosted filters by the default SMS package and takes the sender from the
 * notification title and the body from its text. It wraps both in a HybridNotificationObj tagged
 * with the MESSAGES application's identity and sends it through PortfolioApp to the active
 * device's serial. No state is kept between calls.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Notification
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.evlaria.frameworks.buttonservice.model.notification.HybridNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.portfolio.platform.PortfolioApp

/**
 * Hands text messages (posts of the default SMS app) to the active hybrid watch as MESSAGES with
 * the sender, which the watch matches against the contacts chosen for message alerts
 * (SetNotificationFiltersUseCase).
 */
class HybridMessageNotificationComponent {

    fun onNotificationPosted(sbn: StatusBarNotification) {
        val app = PortfolioApp.instance
        // Posts from any other package are ignored, and when no default SMS app is set the lookup
        // gives null, so no post matches.
        if (sbn.packageName != Telephony.Sms.getDefaultSmsPackage(app)) {
            return
        }
        val extras = sbn.notification.extras
        // A post without a title has no sender and is dropped, while a missing body becomes an
        // empty string.
        val sender = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: return
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        FLogger.local.d(TAG, "onNotificationPosted - message from $sender")
        val messages = DianaNotificationObj.AApplicationName.MESSAGES
        val fNotification = FNotification(messages.appName, messages.bundleCrc, messages.groupId, messages.packageName,
            -1, messages.iconFwPath, messages.notificationType)
        // The status-bar notification's id becomes the HybridNotificationObj id, and the sender
        // fills two of its text slots.
        app.sendNotification(
            app.activeDeviceSerial,
            HybridNotificationObj(sbn.id, messages.notificationType, fNotification, sender, sender, text,
                listOf(NotificationBaseObj.ANotificationFlag.IMPORTANT))
        )
    }

    companion object {
        private const val TAG = "HybridMessageNotificationComponent"
    }
}
