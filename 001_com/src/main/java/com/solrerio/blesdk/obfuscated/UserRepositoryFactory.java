/*
 * Dagger factory that takes a UserRepository from its provider and builds a DeviceCache from it.
 * Despite its name, what it produces is a DeviceCache.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<DeviceCache> {
    private final Provider<UserRepository> mUserRepositoryProvider;

    public UserRepositoryFactory(Provider<UserRepository> userRepositoryProvider) {
        this.mUserRepositoryProvider = userRepositoryProvider;
    }

    public DeviceCache get() {
        return createUserPresenter(this.mUserRepositoryProvider);
    }

    /**
     * Calls the provider on each invocation and wraps the result in a new DeviceCache, so two
     * get() calls return two different caches.
     */
    public static DeviceCache createUserPresenter(Provider<UserRepository> provider) {
        return new DeviceCache(provider.get());
    }

    public static UserRepositoryFactory create(Provider<UserRepository> userRepositoryProvider) {
        return new UserRepositoryFactory(userRepositoryProvider);
    }
}
