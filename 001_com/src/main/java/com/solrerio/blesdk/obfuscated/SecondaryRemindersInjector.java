/*
 * Declares the injection entry point that fills a NotificationWatchReminderFragment's presenters.
 */
package com.solrerio.blesdk.obfuscated;

public interface SecondaryRemindersInjector {
    void inject(NotificationWatchReminderFragment fragment);
}
