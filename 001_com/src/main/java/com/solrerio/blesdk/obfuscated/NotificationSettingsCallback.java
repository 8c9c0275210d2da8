/*
 * Declares injection targets for the two notification settings fragments, one overload per
 * fragment type.
 */
package com.solrerio.blesdk.obfuscated;

public interface NotificationSettingsCallback {
    void inject(NotificationAppsFragment notificationAppsFragment);

    void inject(NotificationCallsAndMessagesFragment notificationCallsAndMessagesFragment);
}
