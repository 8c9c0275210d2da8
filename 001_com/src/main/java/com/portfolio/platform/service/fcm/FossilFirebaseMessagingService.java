/*
 * Receives Firebase Cloud Messaging pushes, logs the sender and any data payload, and forwards a
 * notification's title and body to the injected InAppNotificationManager. onCreate must run first,
 * because the injection it performs is what sets that manager field. Messages without a
 * notification block are only logged and never reach the manager. Null title or body values are
 * replaced with empty strings, so the manager always receives two non-null strings.
 */
package com.portfolio.platform.service.fcm;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.InAppNotificationManager;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.Map;

public final class FossilFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FossilFirebaseMessagingService";
    public static final Companion companion = new Companion(null);

    public InAppNotificationManager inAppNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder sb = new StringBuilder();
        sb.append("From: ");
        // A null message or a null sender address throws NullPointerException through
        // Intrinsics.throwNpe before anything is logged.
        if (remoteMessage == null) {
            Intrinsics.throwNpe();
        }
        String from = remoteMessage.getFrom();
        if (from == null) {
            Intrinsics.throwNpe();
        }
        sb.append(from);
        local.d(TAG, sb.toString());
        // The data map is logged only when it is non-empty, and its contents are never forwarded.
        if (remoteMessage.getData() != null) {
            Map<String, String> data = remoteMessage.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "remoteMessage.data");
            if (!data.isEmpty()) {
                StringBuilder message = new StringBuilder();
                message.append("Message data payload: ");
                message.append(remoteMessage.getData());
                local.d(TAG, message.toString());
            }
        }
        // Only a message that carries a notification block reaches the in-app notification
        // manager.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(notification, "remoteMessage.notification!!");
            String title;
            // TextUtils.isEmpty treats null and "" alike, so a missing title becomes "". For
            // example, a push whose title is null is logged as "Message Notification title: "
            // followed by an empty value.
            if (!TextUtils.isEmpty(notification.getTitle())) {
                RemoteMessage.Notification notification1 = remoteMessage.getNotification();
                if (notification1 == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(notification1, "remoteMessage.notification!!");
                title = notification1.getTitle();
                if (title == null) {
                    Intrinsics.throwNpe();
                }
            } else {
                title = "";
            }
            Intrinsics.checkExpressionValueIsNotNull(title, "if (!TextUtils.isEmpty(r\u2026ication!!.title!! else \"\"");
            StringBuilder message = new StringBuilder();
            message.append("Message Notification title: ");
            message.append(title);
            message.append("\n body: ");
            RemoteMessage.Notification notification2 = remoteMessage.getNotification();
            if (notification2 == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(notification2, "remoteMessage.notification!!");
            String body = notification2.getBody();
            // Like the title, a null body becomes "".
            if (body == null) {
                body = "";
            }
            message.append(body);
            local.d(TAG, message.toString());
            // The field is set by injection in onCreate. If it is still null here, Kotlin's
            // UninitializedPropertyAccessException is thrown and nothing is forwarded.
            InAppNotificationManager inAppNotificationManager = this.inAppNotificationManager;
            if (inAppNotificationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInAppNotificationManager");
            }
            RemoteMessage.Notification notification3 = remoteMessage.getNotification();
            if (notification3 == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(notification3, "remoteMessage.notification!!");
            // The body is read again for forwarding with the same null-to-empty rule, so the
            // forwarded body always matches the logged one.
            String body2 = notification3.getBody();
            if (body2 == null) {
                body2 = "";
            }
            Intrinsics.checkExpressionValueIsNotNull(body2, "remoteMessage.notification!!.body!!");
            inAppNotificationManager.handleNewNotification(title, body2);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // inject dependencies such as the in-app notification manager
        PortfolioApp.Companion.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * The companion has no members. Its private constructor and the marker overload mean only the
     * static field above creates it.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
