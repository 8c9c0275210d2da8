/*
 * Lists the kinds of notification origin: the OS, calls, text messages and mail.
 */
package com.portfolio.platform.data;

public enum NotificationSource {
    OS,
    CALL,
    TEXT,
    MAIL
}
