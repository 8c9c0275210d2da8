/*
 * Runs after a NotificationContactsPresenter is built: inject and injectMembers both end in
 * injectMPresenterFlow, which calls showContactPicker on the presenter, so each presenter from the
 * presenter factory's provideInstance gets that call before use.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationSettingsPresenterMembersInjector implements MembersInjector {
    public static void injectMPresenterFlow(NotificationContactsPresenter notificationSettingsPresenter) {
        notificationSettingsPresenter.showContactPicker();
    }

    public void inject(NotificationContactsPresenter notificationSettingsPresenter) {
        injectMPresenterFlow(notificationSettingsPresenter);
    }

    /**
     * Throws ClassCastException if the instance is not a NotificationContactsPresenter.
     */
    @Override
    public void injectMembers(Object instance) {
        inject((NotificationContactsPresenter) instance);
    }
}
