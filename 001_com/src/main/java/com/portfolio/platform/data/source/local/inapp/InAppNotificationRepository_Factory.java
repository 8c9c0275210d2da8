/*
 * Dagger factory that builds a new InAppNotificationRepository from the DAO its provider supplies.
 * create wraps a provider for use by the component. provideInstance builds from a provider, and
 * newInAppNotificationRepository builds from a DAO the caller already has.
 */
package com.portfolio.platform.data.source.local.inapp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppNotificationRepository_Factory implements Factory<InAppNotificationRepository> {
    private final Provider<InAppNotificationDao> mInAppNotificationDaoProvider;

    public InAppNotificationRepository_Factory(Provider<InAppNotificationDao> provider) {
        this.mInAppNotificationDaoProvider = provider;
    }

    @Override // javax.inject.Provider
    public InAppNotificationRepository get() {
        // There is no caching here: every call asks the provider for the DAO again and builds a
        // new repository.
        return provideInstance(this.mInAppNotificationDaoProvider);
    }

    public static InAppNotificationRepository provideInstance(Provider<InAppNotificationDao> provider) {
        return new InAppNotificationRepository(provider.get());
    }

    public static InAppNotificationRepository_Factory create(Provider<InAppNotificationDao> provider) {
        return new InAppNotificationRepository_Factory(provider);
    }

    public static InAppNotificationRepository newInAppNotificationRepository(InAppNotificationDao inAppNotificationDao) {
        return new InAppNotificationRepository(inAppNotificationDao);
    }
}
