/*
 * Fills the SharedPreferencesManager, DeviceRepository and UserRepository fields of an AppHelper
 * from Dagger providers. injectMembers casts its argument and calls injectFields. injectFields
 * asks each provider for a value and assigns it through the static setters, in the order
 * preferences, device repository, user repository. The static setters can also assign a single
 * field without going through a provider.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryMembersInjector implements MembersInjector {

    /**
     * The providers are kept and queried on every injection, so whether instances are shared
     * depends on what each provider returns.
     */
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public RepositoryMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    public static void setSharedPreferencesManager(AppHelper appHelper, SharedPreferencesManager sharedPreferencesManager) {
        appHelper.mSharedPreferencesManager = sharedPreferencesManager;
    }

    public static void setDeviceRepository(AppHelper appHelper, DeviceRepository deviceRepository) {
        appHelper.deviceRepository = deviceRepository;
    }

    public static void setUserRepository(AppHelper appHelper, UserRepository userRepository) {
        appHelper.mUserRepository = userRepository;
    }

    public void injectFields(AppHelper appHelper) {
        // If a provider's get throws, the fields after it in this order stay unset.
        setSharedPreferencesManager(appHelper, this.mSharedPreferencesManagerProvider.get());
        setDeviceRepository(appHelper, this.deviceRepositoryProvider.get());
        setUserRepository(appHelper, this.mUserRepositoryProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        // An argument that is not an AppHelper throws ClassCastException before any field is set.
        injectFields((AppHelper) o);
    }
}
