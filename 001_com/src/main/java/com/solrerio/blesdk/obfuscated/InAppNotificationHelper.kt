package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.view.ViewGroup
import com.portfolio.platform.data.InAppNotification

/**
 * Shows an in-app notification on top of an activity's content (android.R.id.content, the
 * container InAppNotificationView.dismiss removes it from). Screens take their own helper from
 * InAppNotificationHelper.instance.create().
 */
open class InAppNotificationHelper {

    class Factory {
        fun create(): InAppNotificationHelper = InAppNotificationHelper()
    }

    /**
     * The view is dismissed only by the user; the caller hears of the notification itself, so
     * the view gets no listener.
     */
    fun show(activity: Activity, inAppNotification: InAppNotification) {
        val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        container.addView(InAppNotificationView(activity, inAppNotification, null))
    }

    companion object {
        @JvmField
        val instance = Factory()
    }
}
