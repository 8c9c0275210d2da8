/*
 * Declares the one inject method through which a NotificationContactsAndAppsAssignedActivity
 * receives its dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationContactsAndAppsAssignedActivity;

public interface NotificationContactsAndAppsAssignedComponent {
    void inject(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity);
}
