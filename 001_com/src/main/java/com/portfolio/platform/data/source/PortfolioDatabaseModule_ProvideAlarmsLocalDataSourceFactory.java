/*
 * Dagger factory that supplies an AlarmsLocalDataSource. It takes an AlarmDao from its provider on
 * every get() and wraps it through the module's provideAlarmsLocalDataSource. Because that method
 * builds a new source on each call, repeated get() calls return distinct objects unless the caller
 * scopes this factory. A null result fails with a NullPointerException.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.AlarmsLocalDataSource;
import com.portfolio.platform.data.source.local.alarm.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory implements Factory<AlarmsLocalDataSource> {
    private final Provider<AlarmDao> alarmDaoProvider;
    private final PortfolioDatabaseModule module;

    public PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory(PortfolioDatabaseModule module, Provider<AlarmDao> alarmDaoProvider) {
        this.module = module;
        this.alarmDaoProvider = alarmDaoProvider;
    }

    /**
     * Resolves a fresh AlarmDao from the provider on every call and wraps it.
     */
    @Override
    public AlarmsLocalDataSource get() {
        return provideInstance(this.module, this.alarmDaoProvider);
    }

    /**
     * The DAO provider may in turn trigger the alarm database build, which names the file from the
     * current user's id.
     */
    public static AlarmsLocalDataSource provideInstance(PortfolioDatabaseModule module, Provider<AlarmDao> alarmDaoProvider) {
        return proxyProvideAlarmsLocalDataSource(module, alarmDaoProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory create(PortfolioDatabaseModule module, Provider<AlarmDao> alarmDaoProvider) {
        return new PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory(module, alarmDaoProvider);
    }

    public static AlarmsLocalDataSource proxyProvideAlarmsLocalDataSource(PortfolioDatabaseModule instance, AlarmDao alarmDao) {
        return Preconditions.checkNotNull(instance.provideAlarmsLocalDataSource(alarmDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
