/*
 * Supplies an InAppNotificationDao by taking an InAppNotificationDatabase from dbProvider and
 * handing it to PortfolioDatabaseModule.provideInAppNotificationDao. get() forwards to the static
 * provideInstance, which resolves the database before calling proxyProvideInAppNotificationDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory implements Factory<InAppNotificationDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Resolved on each get(); the factory keeps neither the database nor the DAO it yields.
     */
    private final Provider<InAppNotificationDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory(PortfolioDatabaseModule module, Provider<InAppNotificationDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public InAppNotificationDao get() {
        return provideInstance(module, dbProvider);
    }

    public static InAppNotificationDao provideInstance(PortfolioDatabaseModule module, Provider<InAppNotificationDatabase> dbProvider) {
        return proxyProvideInAppNotificationDao(module, dbProvider.get());
    }

    /**
     * Static, so a caller that already holds a database can skip the provider; a null DAO throws a
     * NullPointerException with this message.
     */
    public static InAppNotificationDao proxyProvideInAppNotificationDao(PortfolioDatabaseModule instance, InAppNotificationDatabase db) {
        return Preconditions.checkNotNull(instance.provideInAppNotificationDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and provider without resolving either.
     */
    public static PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory create(PortfolioDatabaseModule module, Provider<InAppNotificationDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory(module, dbProvider);
    }

}
