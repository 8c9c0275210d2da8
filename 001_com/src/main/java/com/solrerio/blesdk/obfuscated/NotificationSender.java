/*
 * Contract for sending a single AppNotification, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.notification.AppNotification;

public interface NotificationSender {

    ProgressTask<Unit> sendNotification(AppNotification appNotification);
}
