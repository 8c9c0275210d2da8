/*
 * Holds the reminders view given at construction, so the view factory hands the same instance to
 * the graph each time.
 */
package com.solrerio.blesdk.obfuscated;

public final class NotificationWatchRemindersViewModule {
    private final NotificationWatchRemindersContract.View2 view;

    public NotificationWatchRemindersViewModule(NotificationWatchRemindersContract.View2 mView) {
        this.view = mView;
    }

    public final NotificationWatchRemindersContract.View2 getView() {
        return this.view;
    }
}
