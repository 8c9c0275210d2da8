/*
 * Sets the single NotificationsRepository field of an AppPackageRemoveReceiver from a stored
 * Provider. injectMembers casts to the receiver type and calls injectFields, which fetches a value
 * with get() and passes it to the static setter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.receiver.AppPackageRemoveReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPackageRemoveReceiverMembersInjector implements MembersInjector {
    private Provider<NotificationsRepository> notificationsRepositoryProvider;

    public AppPackageRemoveReceiverMembersInjector(Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    public static void injectNotificationsRepository(AppPackageRemoveReceiver appPackageRemoveReceiver, NotificationsRepository notificationsRepository) {
        appPackageRemoveReceiver.notificationsRepository = notificationsRepository;
    }

    public void injectFields(AppPackageRemoveReceiver appPackageRemoveReceiver) {
        injectNotificationsRepository(appPackageRemoveReceiver, this.notificationsRepositoryProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Any other argument type throws ClassCastException, leaving the field unset.
        injectFields((AppPackageRemoveReceiver) obj);
    }
}
