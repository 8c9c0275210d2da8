/*
 * Member injection for NotificationWatchRemindersPresenter writes no fields; it only calls
 * setPresenter on the presenter. The Object overload casts and forwards, so other types raise
 * ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class RemindersSettingsPresenterInjector implements MembersInjector {
    public static void injectPresenter(NotificationWatchRemindersPresenter notificationWatchRemindersPresenter) {
        notificationWatchRemindersPresenter.setPresenter();
    }

    @Override
    public void injectMembers(Object o) {
        injectMembers((NotificationWatchRemindersPresenter) o);
    }

    public void injectMembers(NotificationWatchRemindersPresenter notificationWatchRemindersPresenter) {
        injectPresenter(notificationWatchRemindersPresenter);
    }
}
