/*
 * Builds Android notifications through a mutable builder whose setters record content, icons,
 * flags, style and actions, and whose build() hands the builder to NotificationBuilderImpl and
 * returns what that produces. Fields of the platform Notification, such as when, icon, vibrate,
 * sound, delete intent, ticker and flags, are written straight onto the Notification the builder
 * holds. Other settings stay in builder fields until build time. A builder and a Style link to
 * each other: setStyle and setBuilder call each other, and equality checks in both end the
 * exchange. Action carries one action's icon, title, intent, extras and remote inputs.
 * getNotificationExtras reads a notification's extras in a way that depends on the API level.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilders {

    /**
     * Extras live on the Notification itself from API 19. On API 16 to 18 they come from
     * NotificationCompat, and below 16 this returns null, so callers must handle null.
     */
    public static Bundle getNotificationExtras(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return notification.extras;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return androidx.core.app.NotificationCompat.getExtras(notification);
        }
        return null;
    }

    /**
     * Fields have package access, so code in this package that receives the builder can read them
     * directly instead of through getters.
     */
    public static class NotificationBuilder {
        int visibility;
        public ArrayList<Action> actions = new ArrayList<>();
        ArrayList<Action> invisibleActions = new ArrayList<>();
        CharSequence contentTitle;
        CharSequence contentText;
        PendingIntent contentIntent;
        PendingIntent fullScreenIntent;
        String shortcutId;
        long timeoutAfter;
        int groupAlertBehavior;
        @Deprecated
        public ArrayList<String> people;
        RemoteViews tickerView;
        Bitmap largeIcon;
        CharSequence contentInfo;
        int number;
        int priority;
        /**
         * The timestamp is shown unless setShowWhen(false) is called.
         */
        boolean showWhen = true;
        boolean useChronometer;
        Style style;
        CharSequence subText;
        CharSequence[] remoteInputHistory;
        int progressMax;
        boolean progressIndeterminate;
        String groupKey;
        boolean groupSummary;
        String sortKey;
        boolean localOnly = false;
        boolean colorized;
        boolean colorizedSet;
        String category;
        int color = 0;
        Notification publicVersion;
        RemoteViews mContentView;
        RemoteViews bigContentView;
        RemoteViews headsUpContentView;
        String channelId;
        int badgeIconType;
        Bundle mExtras;
        public Context mContext;
        Notification mNotification;
        int mProgress;

        @Deprecated
        public NotificationBuilder(Context context) {
            this(context, null);
        }

        /**
         * The post time defaults to the moment of construction, and the stream type starts at -1,
         * the same value setSound writes. The deprecated constructor passes a null channel id,
         * which setChannelId can replace later.
         */
        public NotificationBuilder(Context context, String channelId) {
            visibility = 0;
            badgeIconType = 0;
            groupAlertBehavior = 0;
            mNotification = new Notification();
            this.mContext = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = -1;
            priority = 0;
            people = new ArrayList<>();
        }

        /**
         * Sets or clears only the bits in mask and leaves all other flags alone. For example, with
         * flags 2, setFlag(16, true) gives 18, and setFlag(16, false) then gives 2 again.
         */
        private void setFlag(int mask, boolean value) {
            if (value) {
                mNotification.flags = mask | mNotification.flags;
                return;
            }
            mNotification.flags = ~mask & mNotification.flags;
        }

        /**
         * Null and short text pass through unchanged. Longer text is cut to its first 5120
         * characters, so a 6000-character title keeps characters 0 to 5119.
         */
        protected static CharSequence limitCharSequence(CharSequence cs) {
            if (cs == null || cs.length() <= 5120) {
                return cs;
            }
            return cs.subSequence(0, 5120);
        }

        /**
         * A null bitmap is returned as null, and on API 27 and above any bitmap is returned
         * unchanged. Below that, a bitmap larger than the dimension resources in either direction
         * is shrunk to fit both limits while keeping its aspect ratio.
         */
        private Bitmap scaleLargeIcon(Bitmap source) {
            if (source == null) {
                return source;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return source;
            }
            Resources res = this.mContext.getResources();
            int idealWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int idealHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (source.getWidth() <= idealWidth && source.getHeight() <= idealHeight) {
                return source;
            }
            // The smaller of the two ratios wins, so both sides fit. For example, with limits of
            // 64x64 and a 256x128 source, the ratios are 0.25 and 0.5, and the result is 64x32.
            // Math.max(1, ...) stops a division by zero when the width or height is 0.
            double viewToIconRatio = Math.min(((double) idealWidth) / ((double) Math.max(1, source.getWidth())), ((double) idealHeight) / ((double) Math.max(1, source.getHeight())));
            // Math.ceil rounds sizes up, so a positive dimension is never scaled down to 0 pixels.
            return Bitmap.createScaledBitmap(source, (int) Math.ceil(((double) source.getWidth()) * viewToIconRatio), (int) Math.ceil(viewToIconRatio * ((double) source.getHeight())), true);
        }

        public NotificationBuilder setContentTitle(CharSequence title) {
            contentTitle = limitCharSequence(title);
            return this;
        }

        public NotificationBuilder setContentText(CharSequence text) {
            contentText = limitCharSequence(text);
            return this;
        }

        public NotificationBuilder setLargeIcon(Bitmap icon) {
            largeIcon = scaleLargeIcon(icon);
            return this;
        }

        public NotificationBuilder setWhen(long when) {
            mNotification.when = when;
            return this;
        }

        public NotificationBuilder setShowWhen(boolean show) {
            showWhen = show;
            return this;
        }

        public NotificationBuilder setSmallIcon(int small) {
            mNotification.icon = small;
            return this;
        }

        /**
         * Each call creates a fresh NotificationBuilderImpl from the builder's current state.
         */
        public Notification build() {
            return new NotificationBuilderImpl(this).build();
        }

        public NotificationBuilder setLocalOnly(boolean localOnly) {
            this.localOnly = localOnly;
            return this;
        }

        public NotificationBuilder setOngoing(boolean ongoing) {
            // 2 is Notification.FLAG_ONGOING_EVENT
            setFlag(2, ongoing);
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public NotificationBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public NotificationBuilder setAutoCancel(boolean autoCancle) {
            // 16 is Notification.FLAG_AUTO_CANCEL
            setFlag(16, autoCancle);
            return this;
        }

        public NotificationBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public NotificationBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            actions.add(new Action(icon, title, intent));
            return this;
        }

        public NotificationBuilder addAction(Action action) {
            actions.add(action);
            return this;
        }

        /**
         * Linking ends after one round trip. setStyle(s) stores s and calls s.setBuilder(this),
         * which stores this builder and calls setStyle(s) again, and that call finds the same
         * style and returns. A replaced style keeps its own reference to this builder.
         */
        public NotificationBuilder setStyle(Style style) {
            if (this.style != style) {
                this.style = style;
                if (this.style != null) {
                    this.style.setBuilder(this);
                }
            }
            return this;
        }

        public NotificationBuilder setVibrate(long[] vibrate) {
            mNotification.vibrate = vibrate;
            return this;
        }

        public NotificationBuilder setDeleteIntent(PendingIntent deleteIntent) {
            mNotification.deleteIntent = deleteIntent;
            return this;
        }

        /**
         * Each call resets the stream type to -1. On API 21 and above it also replaces the audio
         * attributes with a fixed set.
         */
        public NotificationBuilder setSound(Uri sound) {
            mNotification.sound = sound;
            mNotification.audioStreamType = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
            }
            return this;
        }

        public NotificationBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationBuilder setTicker(CharSequence tickerText) {
            mNotification.tickerText = limitCharSequence(tickerText);
            return this;
        }

        /**
         * The bundle is created on first use, and the same instance is returned after that, so
         * changes the caller makes to it persist on the builder.
         */
        public Bundle getExtras() {
            if (mExtras == null) {
                mExtras = new Bundle();
            }
            return mExtras;
        }
    }

    /**
     * Style that adds expanded text. It has effect only through apply, and only on API 16 and
     * above.
     */
    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle setBigText(CharSequence cs) {
            // Big text is truncated by the same 5120-character rule as titles.
            this.bigText = NotificationBuilder.limitCharSequence(cs);
            return this;
        }

        @Override
        public void apply(NotificationProvider builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Notification.BigTextStyle style = new Notification.BigTextStyle(builder.getNotificationBuilder()).setBigContentTitle(this.contentTitle).bigText(this.bigText);
                if (this.summaryTextSet) {
                    style.setSummaryText(this.summaryText);
                }
            }
        }
    }


    /**
     * Base for notification styles. Every hook here does nothing or returns null, so a subclass
     * that overrides none of them adds nothing to the notification.
     */
    public static abstract class Style {
        CharSequence contentTitle;
        protected NotificationBuilder mBuilder;
        CharSequence summaryText;
        boolean summaryTextSet = false;

        /**
         * The inequality check ends the mutual call with NotificationBuilder.setStyle. Passing
         * null detaches the style from its builder without touching the builder.
         */
        public void setBuilder(NotificationBuilder builder) {
            if (this.mBuilder != builder) {
                this.mBuilder = builder;
                if (this.mBuilder != null) {
                    this.mBuilder.setStyle(this);
                }
            }
        }

        public void apply(NotificationProvider handler) {
        }

        public RemoteViews makeContentView(NotificationProvider buidler) {
            return null;
        }

        public RemoteViews makeHeadsUpContentView(NotificationProvider buidler) {
            return null;
        }

        public RemoteViews makeBigContentView(NotificationProvider buidler) {
            return null;
        }

        public void restoreFromExtras(Bundle extras) {
        }
    }

    /**
     * One action button. Only icon, title and actionIntent can change after construction.
     */
    public static class Action {
        public PendingIntent actionIntent;
        private boolean allowGeneratedReplies;
        private final androidx.core.app.RemoteInput[] dataOnlyRemoteInputs;
        final Bundle extras;
        public int icon;
        private final androidx.core.app.RemoteInput[] remoteInputs;
        private final int semanticAction;
        boolean showsUserInterface = true;
        public CharSequence title;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            // Defaults for a plain action: an empty extras bundle, no remote inputs, generated
            // replies allowed, semantic action 0, and the user interface shown.
            this(icon, title, intent, new Bundle(), (androidx.core.app.RemoteInput[]) null, (androidx.core.app.RemoteInput[]) null, true, 0, true);
        }

        Action(int icon, CharSequence title, PendingIntent intent, Bundle extras, androidx.core.app.RemoteInput[] remoteInputs, androidx.core.app.RemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies, int semanticAction, boolean showsUserInterface) {
            this.icon = icon;
            // The title is truncated by the same rule as notification text.
            this.title = NotificationBuilder.limitCharSequence(title);
            this.actionIntent = intent;
            // Null extras are replaced with an empty bundle, so getExtras never returns null.
            if (extras == null) {
                extras = new Bundle();
            }
            this.extras = extras;
            this.remoteInputs = remoteInputs;
            this.dataOnlyRemoteInputs = dataOnlyRemoteInputs;
            this.allowGeneratedReplies = allowGeneratedReplies;
            this.semanticAction = semanticAction;
            this.showsUserInterface = showsUserInterface;
        }

        public int getIcon() {
            return this.icon;
        }

        public CharSequence getTitle() {
            return this.title;
        }

        public PendingIntent getActionIntent() {
            return this.actionIntent;
        }

        public boolean getAllowGeneratedReplies() {
            return this.allowGeneratedReplies;
        }

        public androidx.core.app.RemoteInput[] getRemoteInputs() {
            return this.remoteInputs;
        }

        public androidx.core.app.RemoteInput[] getDataOnlyRemoteInputs() {
            return this.dataOnlyRemoteInputs;
        }

        public Bundle getExtras() {
            return this.extras;
        }

        public boolean getShowsUserInterface() {
            return this.showsUserInterface;
        }

        public int getSemanticAction() {
            return this.semanticAction;
        }
    }
}
