/*
 * Builds a NotificationsRepository around the NotificationsDataSource its provider yields, anew on
 * each get().
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
    /**
     * Stored unchecked; a null provider fails only when get() runs.
     */
    private final Provider<NotificationsDataSource> notificationsLocalDataSourceProvider;

    public NotificationsRepository_Factory(Provider<NotificationsDataSource> notificationsLocalDataSourceProvider) {
        this.notificationsLocalDataSourceProvider = notificationsLocalDataSourceProvider;
    }

    @Override
    public NotificationsRepository get() {
        return provideInstance(notificationsLocalDataSourceProvider);
    }

    /**
     * Asks the provider once per call; if the provider throws, no repository is made.
     */
    public static NotificationsRepository provideInstance(Provider<NotificationsDataSource> notificationsLocalDataSourceProvider) {
        return new NotificationsRepository(notificationsLocalDataSourceProvider.get());
    }

    public static NotificationsRepository_Factory create(Provider<NotificationsDataSource> notificationsLocalDataSourceProvider) {
        return new NotificationsRepository_Factory(notificationsLocalDataSourceProvider);
    }

    /**
     * Direct path for a caller that already holds a data source; no provider lookup takes place.
     */
    public static NotificationsRepository newNotificationsRepository(NotificationsDataSource notificationsLocalDataSource) {
        return new NotificationsRepository(notificationsLocalDataSource);
    }
}
