package com.portfolio.platform.data;

/**
 * What a notification setting filters: calls, messages or one app. Add new constants at the end,
 * since switch tables use the ordinals.
 */
public enum NotificationType {
    CALL,
    SMS,
    APP_FILTER
}
