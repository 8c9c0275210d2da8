/*
 * Copies every field of a NotificationBuilder into a platform Notification.Builder as soon as it
 * is constructed, and leaves the building for later. The style runs only inside build, through
 * getNotificationBuilder, so it works on a builder that already holds all the copied values. After
 * the platform builds, the flag bits of the source Notification are merged in.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * Turns the fields of a NotificationBuilder into a platform Notification: the platform builder
 * takes the texts, intents, icons and actions, the style applies itself to it, and the sound,
 * vibration, deletion intent and flags set on the builder's own Notification are carried over.
 */
public final class NotificationBuilderImpl implements NotificationProvider {
    /**
     * Read again in build for its style and its Notification's flags, so later changes to those
     * two still reach the result.
     */
    private final NotificationBuilders.NotificationBuilder builder;
    private final Notification.Builder platformBuilder;

    public NotificationBuilderImpl(NotificationBuilders.NotificationBuilder builder) {
        this.builder = builder;
        Notification n = builder.mNotification;
        // Android O and later need a notification channel, so the channel id goes to the
        // two-argument constructor; older versions have no channels and take only the context.
        platformBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(builder.mContext, builder.channelId)
                : new Notification.Builder(builder.mContext);
        // When, small icon, delete intent, ticker, vibration and sound come from mNotification,
        // and the rest from the builder's own fields. The full-screen intent counts as high
        // priority when the FLAG_HIGH_PRIORITY bit is set in mNotification.flags.
        platformBuilder.setWhen(n.when)
                .setSmallIcon(n.icon)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentInfo(builder.contentInfo)
                .setContentIntent(builder.contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(builder.fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(builder.largeIcon)
                .setNumber(builder.number)
                .setProgress(builder.progressMax, builder.mProgress, builder.progressIndeterminate)
                .setSubText(builder.subText)
                .setUsesChronometer(builder.useChronometer)
                .setPriority(builder.priority)
                .setShowWhen(builder.showWhen)
                .setLocalOnly(builder.localOnly)
                .setGroup(builder.groupKey)
                .setGroupSummary(builder.groupSummary)
                .setSortKey(builder.sortKey)
                .setCategory(builder.category)
                .setColor(builder.color)
                .setVisibility(builder.visibility)
                .setPublicVersion(builder.publicVersion)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setSound(n.sound, n.audioAttributes)
                .setExtras(builder.getExtras());
        for (NotificationBuilders.Action action : builder.actions) {
            // An icon id of 0 means no icon and becomes null; any other id is loaded as a resource
            // of the builder's context.
            Icon icon = action.getIcon() == 0 ? null : Icon.createWithResource(builder.mContext, action.getIcon());
            platformBuilder.addAction(new Notification.Action.Builder(icon, action.getTitle(), action.getActionIntent())
                    .addExtras(action.getExtras())
                    .setAllowGeneratedReplies(action.getAllowGeneratedReplies())
                    .build());
        }
    }

    @Override
    public Notification.Builder getNotificationBuilder() {
        return platformBuilder;
    }

    public Notification build() {
        if (builder.style != null) {
            // The style gets this provider and edits platformBuilder after the constructor has
            // filled it, so whatever it sets comes last.
            builder.style.apply(this);
        }
        Notification notification = platformBuilder.build();
        // OR keeps the bits the platform set and adds the builder's, clearing none: platform 0x10
        // with builder 0x02 gives 0x12.
        notification.flags |= builder.mNotification.flags;
        return notification;
    }
}
