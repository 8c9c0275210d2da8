/*
 * Fills a NotificationWatchReminderFragment with two presenters: an InactivityNudgeTimePresenter
 * into alarmPicker and a RemindTimePresenter into nudgePicker. Both providers are stored at
 * construction and queried on each injection. The static setters write the fragment fields
 * directly, so other generated code can reuse them.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindersSettingsPresenterMembersInjector implements MembersInjector {
    private Provider<InactivityNudgeTimePresenter> presenterProvider;
    private Provider<RemindTimePresenter> secondaryPresenterProvider;

    public RemindersSettingsPresenterMembersInjector(Provider<InactivityNudgeTimePresenter> presenterProvider,
            Provider<RemindTimePresenter> secondaryPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.secondaryPresenterProvider = secondaryPresenterProvider;
    }

    public static void setPresenter(NotificationWatchReminderFragment notificationWatchReminderFragment, InactivityNudgeTimePresenter inactivityNudgeTimePresenter) {
        notificationWatchReminderFragment.alarmPicker = inactivityNudgeTimePresenter;
    }

    public static void setSecondaryPresenter(NotificationWatchReminderFragment notificationWatchReminderFragment, RemindTimePresenter remindTimePresenter) {
        notificationWatchReminderFragment.nudgePicker = remindTimePresenter;
    }

    /**
     * Sets alarmPicker before nudgePicker; if the second provider throws, the fragment keeps only
     * the first presenter.
     */
    public void injectFields(NotificationWatchReminderFragment notificationWatchReminderFragment) {
        setPresenter(notificationWatchReminderFragment, this.presenterProvider.get());
        setSecondaryPresenter(notificationWatchReminderFragment, this.secondaryPresenterProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        // Unchecked cast, so any object other than a NotificationWatchReminderFragment throws
        // ClassCastException.
        injectFields((NotificationWatchReminderFragment) o);
    }
}
