/*
 * Supplies a NotificationSettingsDao by taking a NotificationSettingsDatabase from dbProvider and
 * passing it to PortfolioDatabaseModule.provideNotificationSettingsDao. get() delegates to
 * provideInstance, which resolves the database and calls proxyProvideNotificationSettingsDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory implements Factory<NotificationSettingsDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Asked for a database on every get(); whether the same database comes back is up to the
     * provider passed in.
     */
    private final Provider<NotificationSettingsDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory(PortfolioDatabaseModule module, Provider<NotificationSettingsDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public NotificationSettingsDao get() {
        return provideInstance(module, dbProvider);
    }

    public static NotificationSettingsDao provideInstance(PortfolioDatabaseModule module, Provider<NotificationSettingsDatabase> dbProvider) {
        // The database is resolved before the module runs, so a provider exception stops the call
        // with no DAO made.
        return proxyProvideNotificationSettingsDao(module, dbProvider.get());
    }

    public static NotificationSettingsDao proxyProvideNotificationSettingsDao(PortfolioDatabaseModule instance, NotificationSettingsDatabase db) {
        // A null DAO is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideNotificationSettingsDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory create(PortfolioDatabaseModule module, Provider<NotificationSettingsDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory(module, dbProvider);
    }

}
