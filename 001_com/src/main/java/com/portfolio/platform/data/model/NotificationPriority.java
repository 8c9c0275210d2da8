/*
 * Lists the priority kinds ENTOURAGE_CALL, APP_FILTER and ENTOURAGE_SMS.
 */
package com.portfolio.platform.data.model;

public enum NotificationPriority {
    ENTOURAGE_CALL,
    APP_FILTER,
    ENTOURAGE_SMS
}
