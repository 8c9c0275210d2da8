/*
 * Builds SwitchActiveDeviceUseCase instances for dependency injection from five providers: user
 * and device repositories, a DeviceUseCaseRouter, the PortfolioApp and a SharedPreferencesManager.
 * The providers are stored when the factory is created and resolved only when get or createUseCase
 * runs, so each new use case receives whatever the providers return at that time.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSyncUseCaseFactory implements Factory {
    private final Provider<UserRepository> mUserRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider;
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * Arguments are stored as given without null checks; a null provider fails only later, when
     * newInstance calls get on it.
     */
    public UserSyncUseCaseFactory(Provider<UserRepository> mUserRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider, Provider<PortfolioApp> mAppProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.deviceUseCaseRouterProvider = deviceUseCaseRouterProvider;
        this.mAppProvider = mAppProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Resolves each provider once, in the order user repository, device repository, router, app,
     * preferences, which is also the use case constructor's parameter order.
     */
    public static SwitchActiveDeviceUseCase newInstance(Provider<UserRepository> mUserRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider, Provider<PortfolioApp> mAppProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        return new SwitchActiveDeviceUseCase((UserRepository)mUserRepositoryProvider.get(), (DeviceRepository)deviceRepositoryProvider.get(), (DeviceUseCaseRouter)deviceUseCaseRouterProvider.get(), (PortfolioApp)mAppProvider.get(), (SharedPreferencesManager)sharedPreferencesManagerProvider.get());
    }

    /**
     * Static entry point that only wraps the providers, with no resolution.
     */
    public static UserSyncUseCaseFactory create(Provider<UserRepository> mUserRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider, Provider<PortfolioApp> mAppProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        return new UserSyncUseCaseFactory(mUserRepositoryProvider, deviceRepositoryProvider, deviceUseCaseRouterProvider, mAppProvider, sharedPreferencesManagerProvider);
    }

    public SwitchActiveDeviceUseCase createUseCase() {
        return newInstance(this.mUserRepositoryProvider, this.deviceRepositoryProvider, this.deviceUseCaseRouterProvider, this.mAppProvider, this.sharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        return this.createUseCase();
    }
}
