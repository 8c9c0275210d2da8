package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationSettingsPresenterMembersInjector implements MembersInjector {
    /**
     * Member injection here is a single call to showContactPicker on the presenter.
     */
    public static void injectMPresenterFlow(NotificationSettingsPresenter notificationSettingsPresenter) {
        notificationSettingsPresenter.showContactPicker();
    }

    public void inject(NotificationSettingsPresenter notificationSettingsPresenter) {
        injectMPresenterFlow(notificationSettingsPresenter);
    }

    /**
     * Throws ClassCastException if the instance is not a NotificationSettingsPresenter.
     */
    @Override
    public void injectMembers(Object instance) {
        inject((NotificationSettingsPresenter) instance);
    }
}
