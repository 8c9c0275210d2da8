/*
 * Dagger factory that builds a new ContactUpdater on every get(), fetching the repository from its
 * provider each time. newInstance() serves callers that already hold a repository.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactUpdaterFactory implements Factory {
    private Provider<NotificationsRepository> notificationsRepositoryProvider;

    public ContactUpdaterFactory(Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }


    public static ContactUpdater newInstance(NotificationsRepository notificationsRepository) {
        return new ContactUpdater(notificationsRepository);
    }

    /**
     * The provider is queried on each call, so each ContactUpdater gets whatever repository the
     * provider returns at that moment.
     */
    public static ContactUpdater createInstance(Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new ContactUpdater(notificationsRepositoryProvider.get());
    }

    public ContactUpdater createContactUpdater() {
        return createInstance(notificationsRepositoryProvider);
    }

    @Override
    public Object get() {
        return createContactUpdater();
    }
}
