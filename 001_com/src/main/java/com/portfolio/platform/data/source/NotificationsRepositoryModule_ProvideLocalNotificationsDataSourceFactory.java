/*
 * Adapts NotificationsRepositoryModule.provideLocalNotificationsDataSource to a Factory. get()
 * calls provideInstance, which calls the proxy, which calls the module method and rejects a null
 * result.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory implements Factory<NotificationsDataSource> {
    /**
     * The same module object serves every get(); no provider is involved.
     */
    private final NotificationsRepositoryModule module;

    public NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory(NotificationsRepositoryModule module) {
        this.module = module;
    }

    @Override
    public NotificationsDataSource get() {
        return provideInstance(module);
    }

    public static NotificationsDataSource provideInstance(NotificationsRepositoryModule module) {
        return proxyProvideLocalNotificationsDataSource(module);
    }

    public static NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory create(NotificationsRepositoryModule module) {
        return new NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory(module);
    }

    /**
     * dagger.internal.Preconditions.checkNotNull throws a NullPointerException with this message
     * if the module returns null; otherwise the value passes through.
     */
    public static NotificationsDataSource proxyProvideLocalNotificationsDataSource(NotificationsRepositoryModule instance) {
        return Preconditions.checkNotNull(instance.provideLocalNotificationsDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
