/*
 * Keeps an ongoing notification whose text comes from the app. startForegroundNotification first
 * makes the service a foreground service with empty title and text, then calls updateData.
 * updateData loads the text on the IO dispatcher, wraps it in a new instance and switches to the
 * main thread to post it through updateNotification. An instance carries only that text, so each
 * refresh builds a fresh one rather than changing shared state.
 */
package com.solrerio.blesdk.obfuscated

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.TaskStackBuilder
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.NotificationUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.news.notifications.NotificationReceiver
import com.portfolio.platform.uirenew.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When no content is passed, the text defaults to a string looked up through LanguageHelper with
 * the application instance as the Context.
 */
class FossilNotificationBar(
    private var mContent: String = LanguageHelper.getString(
        PortfolioApp.instance as Context,
        2131821191
    )
) {
    companion object {
        private const val TAG = "FossilNotificationBar"

        /**
         * Adding the parent stack lets Back from HomeActivity follow its declared parents. With
         * FLAG_UPDATE_CURRENT, a later call with the same requestID replaces the tab extra on the
         * existing PendingIntent.
         */
        private fun createHomePendingIntent(context: Context, requestID: Int, openToTabIndex: Int): PendingIntent? {
            val notificationIntent = Intent(context, HomeActivity::class.java)
            notificationIntent.putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", openToTabIndex)
            val stackBuilder = TaskStackBuilder.create(context).addNextIntentWithParentStack(notificationIntent)
            return stackBuilder.getPendingIntent(requestID, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * The request code is fixed at 2003, so every call maps to the same broadcast
         * PendingIntent, and FLAG_UPDATE_CURRENT overwrites its action extra with the latest data.
         */
        private fun createReceiverPendingIntent(context: Context, action: String, data: Int): PendingIntent {
            val actionIntent = Intent(context, NotificationReceiver::class.java).apply {
                this.action = action
                putExtra("ACTION_EVENT", data)
            }
            return PendingIntent.getBroadcast(
                context,
                2003,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun startForegroundNotification(
            context: Context,
            service: Service,
            isStopForeground: Boolean
        ) {
            FLogger.local.d(TAG, "startForegroundNotification() - context=$context, service=$service, isStopForeground = $isStopForeground")
            try {
                NotificationUtils.instance.startForegroundNotification(
                    context,
                    service,
                    "",
                    "",
                    isStopForeground
                )
                // This runs after the foreground start so that the empty placeholder text is
                // replaced by the loaded content; a failure in either call is logged and not
                // rethrown.
                updateData(context)
            } catch (e: Exception) {
                FLogger.local.e(TAG, "startForegroundNotification() - ex=$e")
            }
        }

        private fun updateNotification(context: Context, bar: FossilNotificationBar, isStopForeground: Boolean = false) {
            FLogger.local.d(TAG, "updateNotification content ${bar.mContent}")
            // Tap and action intents are attached only when a user id is present; otherwise the
            // same notification is posted with both intents null.
            if (!TextUtils.isEmpty(PortfolioApp.instance.getCurrentUserId())) {
                NotificationUtils.instance.updateNotification(
                    context,
                    1,
                    bar.mContent,
                    createHomePendingIntent(context, 2001, 0),
                    createReceiverPendingIntent(context, ".news.notifications.NotificationReceiver", 1),
                    isStopForeground
                )
            } else {
                NotificationUtils.instance.updateNotification(
                    context,
                    1,
                    bar.mContent,
                    null,
                    null,
                    isStopForeground
                )
            }
        }

        fun updateData(context: Context) {
            FLogger.local.d(TAG, "updateData() - context=$context")
            try {
                // The catch covers only the launch; an exception thrown inside the coroutine, for
                // example by getNotificationContent, does not reach it.
                CoroutineScope(Dispatchers.IO).launch {
                    val content = PortfolioApp.instance.getNotificationContent()
                    val fossilNotificationBar = FossilNotificationBar(mContent = content)
                    FLogger.local.d(TAG, "content $content")
                    // Loading stays on IO, while the notification is posted from the main thread.
                    withContext(Dispatchers.Main) {
                        updateNotification(context, fossilNotificationBar)
                    }
                }
            } catch (e: Exception) {
                FLogger.local.e(TAG, "updateData - ex=$e")
            }
        }
    }
}
