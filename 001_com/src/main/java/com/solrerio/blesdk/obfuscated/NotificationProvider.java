/*
 * Supplies an Android Notification.Builder through its single getter method.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.Notification;

public interface NotificationProvider {
    Notification.Builder getNotificationBuilder();
}
