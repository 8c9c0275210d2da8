/*
 * Records incoming in-app messages and routes each one to a registered listener while the app is
 * in the foreground, or to a system notification otherwise. handleNewNotification wraps the title
 * and body in an InAppNotification with a random UUID and stores it through the repository. It
 * then checks foreground state on PortfolioApp. setListener and clearListener manage the single
 * listener that receives foreground messages.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.InAppNotification;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository;
import com.portfolio.platform.uirenew.splash.SplashScreenActivity;

import java.util.UUID;

public final class InAppNotificationManager {

    public interface Listener {
        void onNotification(InAppNotification inAppNotification);
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Every received notification is passed here first, and background ones are handed to
     * removeNotificationAfterSending right after.
     */
    private final InAppNotificationRepository repository;
    /**
     * Only one listener at a time: setListener replaces the previous one, and while it is null,
     * foreground notifications are stored but delivered to no one.
     */
    private Listener listener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public InAppNotificationManager(InAppNotificationRepository inAppNotificationRepository) {
        Intrinsics.checkNotNullParameter(inAppNotificationRepository, "repository");
        this.repository = inAppNotificationRepository;
    }

    public final void setListener(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void handleNewNotification(String title, String messageBody) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(messageBody, "messageBody");
        FLogger.INSTANCE.getLocal().d("InAppNotificationManager", "handleNewNotification() - title = " + title + " - messageBody = " + messageBody);
        // A fresh random id per call, so two calls with identical title and body still give two
        // distinct notifications.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        InAppNotification inAppNotification = new InAppNotification(uuid, title, messageBody);
        this.repository.handleReceivingNotification(inAppNotification);
        // In the background the notification is shown by the system instead of the listener
        if (!PortfolioApp.Companion.getInstance().isAppInForeground()) {
            // The stored notification goes to removeNotificationAfterSending before the system
            // notification is shown, and the listener is not called on this path.
            removeNotification(inAppNotification);
            sendNotification(inAppNotification);
            return;
        }
        Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onNotification(inAppNotification);
        }
    }

    private final void sendNotification(InAppNotification inAppNotification) {
        FLogger.INSTANCE.getLocal().d("InAppNotificationManager", "sendNotification()");
        Context app = PortfolioApp.Companion.getInstance();
        // Tapping the notification opens SplashScreenActivity; request code 0 is the same for
        // every call.
        PendingIntent activity = PendingIntent.getActivity(app, 0, new Intent(app, SplashScreenActivity.class), 134217728);
        NotificationHelper.Companion companion = NotificationHelper.Companion;
        String title = inAppNotification.getTitle();
        String content = inAppNotification.getContent();
        Intrinsics.checkNotNullExpressionValue(activity, "pendingIntent");
        // Every notification is posted with the fixed id 1, and null is passed as the last
        // argument.
        companion.showNotification(app, 1, title, content, activity, null);
    }

    public final void removeNotification(InAppNotification inAppNotification) {
        Intrinsics.checkNotNullParameter(inAppNotification, "inAppNotification");
        this.repository.removeNotificationAfterSending(inAppNotification);
    }

    public final void clearListener() {
        this.listener = null;
    }
}
