/*
 * Finishes a hybrid app presenter after construction by calling its attachToView. Both
 * injectMembers overloads lead to that one static step, the Object overload after a cast.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationHybridAppPresenterMembersInjector implements MembersInjector {
    public static void injectInitialize(NotificationHybridAppPresenter notificationHybridAppPresenter) {
        notificationHybridAppPresenter.attachToView();
    }

    public void injectMembers(NotificationHybridAppPresenter notificationHybridAppPresenter) {
        injectInitialize(notificationHybridAppPresenter);
    }

    @Override
    public void injectMembers(Object o) {
        injectMembers((NotificationHybridAppPresenter) o);
    }
}
