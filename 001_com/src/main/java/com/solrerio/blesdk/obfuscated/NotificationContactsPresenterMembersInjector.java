/*
 * Post-construction step for NotificationCallsAndMessagesPresenter. injectMembers casts its
 * argument and calls injectFields, which calls initPresenter, and that only calls attachView on
 * the presenter. NotificationContactsPresenterFactory calls the static initPresenter directly
 * after building each presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationContactsPresenterMembersInjector implements MembersInjector {

    public static void initPresenter(NotificationCallsAndMessagesPresenter notificationCallsAndMessagesPresenter) {
        notificationCallsAndMessagesPresenter.attachView();
    }

    public void injectFields(NotificationCallsAndMessagesPresenter notificationCallsAndMessagesPresenter) {
        initPresenter(notificationCallsAndMessagesPresenter);
    }

    @Override
    public void injectMembers(Object obj) {
        // Throws ClassCastException for anything other than a
        // NotificationCallsAndMessagesPresenter.
        injectFields((NotificationCallsAndMessagesPresenter) obj);
    }
}
