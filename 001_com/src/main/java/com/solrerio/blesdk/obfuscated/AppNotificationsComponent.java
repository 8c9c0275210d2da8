/*
 * Dependency-injection component whose only job is to fill in the dependencies of a
 * NotificationAppsActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps.NotificationAppsActivity;

public interface AppNotificationsComponent {

    void inject(NotificationAppsActivity notificationAppsActivity);
}
