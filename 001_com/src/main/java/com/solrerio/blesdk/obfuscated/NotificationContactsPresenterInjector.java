/*
 * Member injector for NotificationContactsAndAppsAssignedPresenter whose single step is calling
 * setup. injectMembers forwards to inject, which forwards to injectSetup, so each call runs setup
 * once more on the given presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationContactsPresenterInjector implements MembersInjector<NotificationContactsAndAppsAssignedPresenter> {
    public static void injectSetup(NotificationContactsAndAppsAssignedPresenter notificationContactsPresenter) {
        notificationContactsPresenter.setup();
    }

    @Override
    public void injectMembers(NotificationContactsAndAppsAssignedPresenter notificationContactsPresenter) {
        inject(notificationContactsPresenter);
    }

    public void inject(NotificationContactsAndAppsAssignedPresenter notificationContactsPresenter) {
        injectSetup(notificationContactsPresenter);
    }
}
