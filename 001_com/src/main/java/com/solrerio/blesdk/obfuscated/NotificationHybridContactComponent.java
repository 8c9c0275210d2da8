/*
 * Declares the single injection entry point that fills a NotificationHybridContactActivity's
 * dependencies in place.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.hybrid.details.contact.NotificationHybridContactActivity;

public interface NotificationHybridContactComponent {
    void inject(NotificationHybridContactActivity notificationHybridContactActivity);
}
