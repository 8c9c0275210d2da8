/*
 * Runs after a NotificationSettingsTypePresenter is built: inject and injectMembers both end in
 * injectMDelegatesProvider, which calls detachView on the presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationSettingsInteractorMembersInjector implements MembersInjector {
    public static void injectMDelegatesProvider(NotificationSettingsTypePresenter notificationSettingsInteractor) {
        notificationSettingsInteractor.detachView();
    }

    public void inject(NotificationSettingsTypePresenter notificationSettingsInteractor) {
        injectMDelegatesProvider(notificationSettingsInteractor);
    }

    /**
     * The cast throws ClassCastException for any object that is not a
     * NotificationSettingsTypePresenter.
     */
    @Override
    public void injectMembers(Object instance) {
        inject((NotificationSettingsTypePresenter) instance);
    }
}
