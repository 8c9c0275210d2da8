/*
 * Dagger factory that builds AlarmsLocalDataSource from a Provider of AlarmDao. get() and
 * provideInstance resolve the provider and construct a new data source on each call.
 * newAlarmsLocalDataSource takes a DAO that is already resolved.
 */
package com.portfolio.platform.data.source.local;

import com.portfolio.platform.data.source.local.alarm.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmsLocalDataSource_Factory implements Factory<AlarmsLocalDataSource> {
    /**
     * Resolved once per get() call, never cached here.
     */
    private final Provider<AlarmDao> alarmDaoProvider;

    public AlarmsLocalDataSource_Factory(Provider<AlarmDao> provider) {
        this.alarmDaoProvider = provider;
    }

    @Override
    public AlarmsLocalDataSource get() {
        return provideInstance(this.alarmDaoProvider);
    }

    public static AlarmsLocalDataSource_Factory create(Provider<AlarmDao> provider) {
        return new AlarmsLocalDataSource_Factory(provider);
    }

    public static AlarmsLocalDataSource newAlarmsLocalDataSource(AlarmDao alarmDao) {
        return new AlarmsLocalDataSource(alarmDao);
    }

    public static AlarmsLocalDataSource provideInstance(Provider<AlarmDao> provider) {
        return new AlarmsLocalDataSource(provider.get());
    }
}
