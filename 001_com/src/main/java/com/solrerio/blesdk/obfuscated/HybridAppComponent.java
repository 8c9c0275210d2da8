/*
 * Declares a single inject method through which a NotificationHybridAppActivity receives its
 * dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.hybrid.details.app.NotificationHybridAppActivity;

public interface HybridAppComponent {
    void inject(NotificationHybridAppActivity notificationHybridAppActivity);
}
