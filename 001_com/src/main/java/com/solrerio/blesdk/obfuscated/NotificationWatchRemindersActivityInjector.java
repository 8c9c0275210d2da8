/*
 * Declares the injection entry point that fills a NotificationWatchRemindersActivity's
 * dependencies in place.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.NotificationWatchRemindersActivity;

public interface NotificationWatchRemindersActivityInjector {
    void inject(NotificationWatchRemindersActivity activity);
}
