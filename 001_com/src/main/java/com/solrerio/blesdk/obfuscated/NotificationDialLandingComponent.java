/*
 * Declares the one inject method through which a NotificationDialLandingActivity receives its
 * dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationDialLandingActivity;

public interface NotificationDialLandingComponent {
    void inject(NotificationDialLandingActivity notificationDialLandingActivity);
}
