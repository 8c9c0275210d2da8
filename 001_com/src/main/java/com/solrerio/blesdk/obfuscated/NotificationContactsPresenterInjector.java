package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Its only member injection is calling setup(), so injecting the same presenter twice runs setup
 * twice.
 */
public final class NotificationContactsPresenterInjector implements MembersInjector<NotificationContactsPresenter> {
    public static void injectSetup(NotificationContactsPresenter notificationContactsPresenter) {
        notificationContactsPresenter.setup();
    }

    @Override
    public void injectMembers(NotificationContactsPresenter notificationContactsPresenter) {
        inject(notificationContactsPresenter);
    }

    public void inject(NotificationContactsPresenter notificationContactsPresenter) {
        injectSetup(notificationContactsPresenter);
    }
}
