/*
 * Declares one inject method, which takes a NotificationContactsActivity whose dependencies it is
 * to fill.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity;

public interface NotificationContactsComponent {

    void inject(NotificationContactsActivity notificationContactsActivity);
}
