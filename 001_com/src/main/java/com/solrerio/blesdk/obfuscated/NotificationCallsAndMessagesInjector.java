/*
 * Declares the single entry point that fills the dependencies of a
 * NotificationCallsAndMessagesActivity passed to it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity;

public interface NotificationCallsAndMessagesInjector {
    void inject(NotificationCallsAndMessagesActivity notificationCallsAndMessagesActivity);
}
