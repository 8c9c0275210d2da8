/*
 * Injects a NotificationSettingsTypePresenter into the settingsTypePresenter field of a
 * NotificationCallsAndMessagesFragment. injectMembers casts its argument and delegates to
 * injectFields, which reads the provider once per call and passes the value to the static setter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactGroupActivityMembersInjector implements MembersInjector {
    private Provider<NotificationSettingsTypePresenter> interactorProvider;

    public ContactGroupActivityMembersInjector(Provider<NotificationSettingsTypePresenter> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    /**
     * Plain field write that overwrites any earlier presenter on the fragment; callers may use it
     * directly without building an injector.
     */
    public static void injectInteractor(NotificationCallsAndMessagesFragment notificationCallsAndMessagesFragment, NotificationSettingsTypePresenter interactor) {
        notificationCallsAndMessagesFragment.settingsTypePresenter = interactor;
    }

    public void injectFields(NotificationCallsAndMessagesFragment notificationCallsAndMessagesFragment) {
        injectInteractor(notificationCallsAndMessagesFragment, this.interactorProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a NotificationCallsAndMessagesFragment fails here with a
        // ClassCastException.
        injectFields((NotificationCallsAndMessagesFragment) obj);
    }
}
