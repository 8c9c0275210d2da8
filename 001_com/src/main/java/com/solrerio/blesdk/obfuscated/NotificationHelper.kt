package com.solrerio.blesdk.obfuscated

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.view.View
import com.portfolio.platform.PortfolioApp

class NotificationHelper {
    companion object {
        /**
         * Posts a big-text notification with the default notification sound. Posting again with
         * the same notificationId replaces the earlier notification.
         */
        fun showNotification(
            context: Context,
            notificationId: Int,
            title: String,
            text: String,
            pendingIntent: PendingIntent,
            actions: List<NotificationBuilders.Action>?
        ) {
            val bigStyle = NotificationBuilders.BigTextStyle()
                .setBigText(text)
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val largeIcon = BitmapFactory.decodeResource(context.resources, com.jawbone.upplatformsdk.R.mipmap.ic_launcher)
            val builder = NotificationBuilders.NotificationBuilder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(com.jawbone.upplatformsdk.R.mipmap.ic_launcher)
                .setStyle(bigStyle)
                .setVibrate(longArrayOf(1000, 1000, 1000))
                .setSound(alarmSound)
                .setContentIntent(pendingIntent)
            actions?.forEach {
                builder.addAction(it)
            }
            val notification = builder.build()
            notification.flags = notification.flags or 0x00000010
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Hide the platform's right icon slot in every layout of the notification
                val id = PortfolioApp.instance.resources.getIdentifier("right_icon", "id", android.R::class.java.`package`.name)
                // getIdentifier returns 0 when the platform has no such id. In that case every
                // layout is left unchanged.
                if (id != 0) {
                    // Each RemoteViews field may be null, for example when no heads-up layout
                    // exists. Each one is checked on its own.
                    if (null != notification.contentView) {
                        notification.contentView.setViewVisibility(id, View.INVISIBLE)
                    }
                    if (null != notification.headsUpContentView) {
                        notification.headsUpContentView.setViewVisibility(id, View.INVISIBLE)
                    }
                    if (null != notification.bigContentView) {
                        notification.bigContentView.setViewVisibility(id, View.INVISIBLE)
                    }
                }
            }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
        }

        /**
         * Same as showNotification, except the launcher icon is also set as the large icon. The
         * icon slot hiding and the notify call follow the same steps.
         */
        fun showNotificationWithBitmap(
            context: Context,
            notificationId: Int,
            title: String,
            text: String,
            pendingIntent: PendingIntent,
            actions: List<NotificationBuilders.Action>?
        ) {
            val bigStyle = NotificationBuilders.BigTextStyle()
                .setBigText(text)
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val largeIcon = BitmapFactory.decodeResource(context.resources, com.jawbone.upplatformsdk.R.mipmap.ic_launcher)
            val builder = NotificationBuilders.NotificationBuilder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(com.jawbone.upplatformsdk.R.mipmap.ic_launcher)
                .setLargeIcon(largeIcon)
                .setStyle(bigStyle)
                .setVibrate(longArrayOf(1000, 1000, 1000))
                .setSound(alarmSound)
                .setContentIntent(pendingIntent)
            actions?.forEach {
                builder.addAction(it)
            }
            val notification = builder.build()
            notification.flags = notification.flags or 0x00000010
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Hide the platform's right icon slot in every layout of the notification
                val id = PortfolioApp.instance.resources.getIdentifier("right_icon", "id", android.R::class.java.`package`.name)
                if (id != 0) {
                    if (null != notification.contentView) {
                        notification.contentView.setViewVisibility(id, View.INVISIBLE)
                    }
                    if (null != notification.headsUpContentView) {
                        notification.headsUpContentView.setViewVisibility(id, View.INVISIBLE)
                    }
                    if (null != notification.bigContentView) {
                        notification.bigContentView.setViewVisibility(id, View.INVISIBLE)
                    }
                }
            }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
        }
    }
}
