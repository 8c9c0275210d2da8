/*
 * Contract for sending an array of notification filters, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.notification.NotificationFilter;

public interface NotificationFilterSender {

    ProgressTask<Unit> sendFilters(NotificationFilter[] notificationFilterSet);
}
