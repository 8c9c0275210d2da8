/*
 * Declares a single injection entry point that takes a NotificationAppsActivity to fill.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps.NotificationAppsActivity;

public interface NotificationAppsComponent {
    void inject(NotificationAppsActivity notificationAppsActivity);
}
