/*
 * Finishes a contact presenter after construction by calling its attachView. Both injectMembers
 * overloads lead to that one static step, the Object overload after a cast.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationHybridContactPresenterMembersInjector implements MembersInjector {
    public static void injectInitialize(NotificationHybridContactPresenter notificationHybridContactPresenter) {
        notificationHybridContactPresenter.attachView();
    }

    @Override
    public void injectMembers(Object o) {
        injectMembers((NotificationHybridContactPresenter) o);
    }

    public void injectMembers(NotificationHybridContactPresenter notificationHybridContactPresenter) {
        injectInitialize(notificationHybridContactPresenter);
    }
}
