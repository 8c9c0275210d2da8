/*
 * Sets a CloudImageHelper's mAppExecutors and mApp fields from two Dagger providers. injectMembers
 * asks each provider for a value at the moment it is called and passes it to the static setters,
 * which assign the fields directly. The static create method and the setters can also be called on
 * their own.
 */
package com.portfolio.platform.cloudimage;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import com.portfolio.platform.PortfolioApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudImageHelper_MembersInjector implements MembersInjector<CloudImageHelper> {
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<AppExecutors> mAppExecutorsProvider;

    /**
     * The parameters come in the order executors then app, matching create. This is not the order
     * in which the fields are declared, so callers must keep the two providers in this order.
     */
    public CloudImageHelper_MembersInjector(Provider<AppExecutors> mAppExecutorsProvider, Provider<PortfolioApp> mAppProvider) {
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mAppProvider = mAppProvider;
    }

    @Override
    public void injectMembers(CloudImageHelper instance) {
        injectMAppExecutors(instance, mAppExecutorsProvider.get());
        injectMApp(instance, mAppProvider.get());
    }

    public static MembersInjector<CloudImageHelper> create(Provider<AppExecutors> mAppExecutorsProvider, Provider<PortfolioApp> mAppProvider) {
        return new CloudImageHelper_MembersInjector(mAppExecutorsProvider, mAppProvider);
    }

    public static void injectMApp(CloudImageHelper instance, PortfolioApp mApp) {
        instance.mApp = mApp;
    }

    public static void injectMAppExecutors(CloudImageHelper instance, AppExecutors mAppExecutors) {
        instance.mAppExecutors = mAppExecutors;
    }
}
