/*
 * Sets a NotificationsPresenter's notificationSettings field from one stored provider.
 * injectMembers goes through injectNotificationSettings, and NotificationsPresenterFactory also
 * uses the static setter after it constructs a presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsPresenterMembersInjector implements MembersInjector<NotificationsPresenter> {
    private Provider<SetNotificationUseCase> notificationSettingsProvider;

    public NotificationsPresenterMembersInjector(Provider<SetNotificationUseCase> notificationSettingsProvider) {
        this.notificationSettingsProvider = notificationSettingsProvider;
    }

    /**
     * Writes the field directly with no check, so null is stored as given.
     */
    public static void setNotificationSettings(NotificationsPresenter notificationsPresenter, SetNotificationUseCase setNotificationUseCase) {
        notificationsPresenter.notificationSettings = setNotificationUseCase;
    }

    public void injectNotificationSettings(NotificationsPresenter notificationsPresenter) {
        // Calls the provider's get once per injection.
        setNotificationSettings(notificationsPresenter, notificationSettingsProvider.get());
    }

    @Override
    public void injectMembers(NotificationsPresenter notificationsPresenter) {
        injectNotificationSettings(notificationsPresenter);
    }
}
