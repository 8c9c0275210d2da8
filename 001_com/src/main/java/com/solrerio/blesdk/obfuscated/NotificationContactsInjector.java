/*
 * Declares the single entry point that fills the dependencies of a NotificationContactsActivity
 * passed to it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity;

public interface NotificationContactsInjector {
    void inject(NotificationContactsActivity notificationContactsActivity);
}
