/*
 * Builds and posts the minimum-priority status notification for a background service, and creates
 * its notification channel first when needed. One shared instance is reached through the
 * companion's lazily initialised property. startForegroundNotification puts the given service in
 * the foreground with a notification built fresh on each call, and can leave foreground state
 * again at once. updateNotification posts under a caller-given id, reusing one builder held in the
 * companion. Both paths record non-empty content in mLastContent.
 */
package com.evlaria.frameworks.buttonservice.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.os.Build
import com.solrerio.blesdk.obfuscated.NotificationBuilders.NotificationBuilder
import com.evlaria.frameworks.buttonservice.R
import com.evlaria.frameworks.buttonservice.log.FLogger

class NotificationUtils private constructor() {
    /**
     * Holds the latest non-empty content passed in; updateNotification also stores an empty string
     * when isReset is true.
     */
    private var mLastContent = ""

    /**
     * A new builder is used on each call, so nothing carries over between foreground
     * notifications. Below API 24 (N), the app name is the title and subText is the body text;
     * from N on, subText is the title and no body text is set. content only updates mLastContent.
     */
    private fun createDefaultDeviceStatusNotification(context: Context, content: String,
        subText: String): Notification {
        if (content.isNotEmpty()) {
            mLastContent = content
        }

        val builder = NotificationBuilder(context, DEFAULT_CHANNEL_WATCH_SERVICE)
        builder.actions?.clear()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return builder.setContentTitle(context.resources.getString(R.string.app_name))
                .setContentText(subText)
                .setSmallIcon(R.drawable.ic_launcher_transparent)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(false)
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_MIN)
                .build()
        }

        return builder.setSmallIcon(R.drawable.ic_launcher_transparent)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentTitle(subText)
            .setOngoing(false)
            .setShowWhen(false)
            .setPriority(Notification.PRIORITY_MIN)
            .build()
    }

    /**
     * Below N, content is the body text under the app name and no buttons are added. From N on,
     * content is the title, and a sync button and then a home button are added, each only for a
     * non-null intent.
     */
    private fun createDeviceStatusNotification(
        context: Context,
        content: String,
        dashboardPendingIntent: PendingIntent? = null,
        syncPendingIntent: PendingIntent? = null
    ): Notification {
        if (content.isNotEmpty()) {
            mLastContent = content
        }
        // The builder is created with the first context passed in, and later calls keep using it.
        if (mNotificationBuilder == null) {
            mNotificationBuilder = NotificationBuilder(
                context, DEFAULT_CHANNEL_WATCH_SERVICE)
        }
        // The shared builder keeps its actions between calls, so they are cleared here to stop
        // buttons piling up on repeated updates.
        mNotificationBuilder?.actions?.clear()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return mNotificationBuilder!!
                .setContentTitle(context.resources.getString(R.string.app_name))
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(false)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_launcher_transparent)
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_MIN)
                .build()
        }

        val builder = mNotificationBuilder!!
            .setSmallIcon(R.drawable.ic_launcher_transparent)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentTitle(content)
            .setOngoing(false)
            .setShowWhen(false)
            .setPriority(Notification.PRIORITY_MIN)
        syncPendingIntent?.let {
            builder.addAction(
                R.drawable.ic_refresh, context.getString(R.string.sync),
                syncPendingIntent
            )
        }
        dashboardPendingIntent?.let {
            builder.addAction(
                R.drawable.ic_refresh, context.getString(R.string.home),
                dashboardPendingIntent
            )
        }
        return builder.build()
    }

    /**
     * Returns the system NotificationManager for both callers. From API 26 (O), it creates the
     * minimum-importance, badge-free channel only when it is missing, so an existing channel is
     * left unchanged.
     */
    private fun createNotificationChannels(context: Context): android.app.NotificationManager {
        FLogger.local.d(TAG, "createNotificationChannels - context=$context")
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentChannel =
                notificationManager.getNotificationChannel(DEFAULT_CHANNEL_WATCH_SERVICE)
            FLogger.local.d(TAG, "createNotificationChannels - currentChannel=$currentChannel")
            if (currentChannel == null) {
                val serviceChannelName = DEFAULT_CHANNEL_WATCH_SERVICE_NAME
                val watchServiceChannel = android.app.NotificationChannel(
                    DEFAULT_CHANNEL_WATCH_SERVICE,
                    serviceChannelName,
                    NotificationManager.IMPORTANCE_MIN
                )
                watchServiceChannel.setShowBadge(false)
                notificationManager.createNotificationChannel(watchServiceChannel)
            }
        }
        return notificationManager
    }

    fun startForegroundNotification(
        context: Context,
        service: Service,
        content: String,
        subText: String,
        isStopForeground: Boolean) {
        FLogger.local.d(TAG, "startForegroundNotification - context=$context," +
                " service=$service, content=$content, subText=$subText, " +
                "isStopForeground = $isStopForeground")
        // On API 26 and later, the channel must exist before startForeground posts a notification
        // to it.
        createNotificationChannels(context)
        service.startForeground(DEVICE_STATUS_NOTIFICATION_ID,
                createDefaultDeviceStatusNotification(context, content, subText))
        // Passing true to stopForeground also removes the notification that was just shown.
        if (isStopForeground) {
            FLogger.local.d(TAG, "startForegroundNotification() - stop foreground service and remove notification")
            service.stopForeground(true)
        }
    }

    fun updateNotification(
        context: Context,
        notificationId: Int,
        content: String,
        dashboardPendingIntent: PendingIntent? = null,
        syncPendingIntent: PendingIntent? = null,
        isReset: Boolean
    ) {
        FLogger.local.d(TAG, "updateNotification - context=$context, content=$content " +
                "notificationId=$notificationId, isReset=$isReset")
        // isReset lets a caller clear the stored content with an empty string, which the builder
        // method below then leaves unchanged.
        if (content.isNotEmpty() || isReset) {
            mLastContent = content
        }

        val manager = createNotificationChannels(context)
        manager.notify(notificationId,
                createDeviceStatusNotification(context, content, dashboardPendingIntent, syncPendingIntent))
    }

    companion object {

        /**
         * The lazy delegate reads the Singleton holder, so the instance is created on first
         * access.
         */
        @JvmStatic
        val instance: NotificationUtils by lazy { Singleton.INSTANCE }

        private val TAG = NotificationUtils::javaClass.javaClass.simpleName

        /**
         * updateNotification posts under whatever id it is given, so passing this id replaces the
         * foreground notification.
         */
        const val DEVICE_STATUS_NOTIFICATION_ID = 0x01

        private const val DEFAULT_CHANNEL_WATCH_SERVICE = "com.solrerio.wearables.fossil.channel.defaultService"

        private const val DEFAULT_CHANNEL_WATCH_SERVICE_NAME = "Sync service"

        /**
         * It lives in the companion, so the builder is shared at class level rather than per
         * instance.
         */
        private var mNotificationBuilder: NotificationBuilder? = null
    }

    private object Singleton {
        val INSTANCE = NotificationUtils()
    }
}
