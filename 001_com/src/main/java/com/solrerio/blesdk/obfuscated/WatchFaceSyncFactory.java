/*
 * Builds UnlinkDeviceUseCase instances for dependency injection from providers for the device
 * repository, a DeviceUseCaseRouter, the PortfolioApp and the watch face repository. create only
 * stores the providers; each get or createUseCase call resolves all four and constructs a new use
 * case.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchFaceSyncFactory implements Factory {
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider;
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<WatchFaceRepository> watchFaceRepositoryProvider;

    /**
     * Stores the providers without resolving or null-checking them; a null provider surfaces only
     * when a use case is built.
     */
    public WatchFaceSyncFactory(Provider<DeviceRepository> deviceRepositoryProvider, Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider, Provider<PortfolioApp> mAppProvider, Provider<WatchFaceRepository> watchFaceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.deviceUseCaseRouterProvider = deviceUseCaseRouterProvider;
        this.mAppProvider = mAppProvider;
        this.watchFaceRepositoryProvider = watchFaceRepositoryProvider;
    }

    /**
     * Resolves device repository, router, app and watch face repository in that order, matching
     * the use case constructor; static so it can be used without a factory instance.
     */
    public static UnlinkDeviceUseCase newInstance(Provider<DeviceRepository> deviceRepositoryProvider, Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider, Provider<PortfolioApp> mAppProvider, Provider<WatchFaceRepository> watchFaceRepositoryProvider) {
        return new UnlinkDeviceUseCase((DeviceRepository)deviceRepositoryProvider.get(), (DeviceUseCaseRouter)deviceUseCaseRouterProvider.get(), (PortfolioApp)mAppProvider.get(), (WatchFaceRepository)watchFaceRepositoryProvider.get());
    }

    public static WatchFaceSyncFactory create(Provider<DeviceRepository> deviceRepositoryProvider, Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider, Provider<PortfolioApp> mAppProvider, Provider<WatchFaceRepository> watchFaceRepositoryProvider) {
        return new WatchFaceSyncFactory(deviceRepositoryProvider, deviceUseCaseRouterProvider, mAppProvider, watchFaceRepositoryProvider);
    }

    public UnlinkDeviceUseCase createUseCase() {
        return newInstance(this.deviceRepositoryProvider, this.deviceUseCaseRouterProvider, this.mAppProvider, this.watchFaceRepositoryProvider);
    }

    @Override
    public Object get() {
        return this.createUseCase();
    }
}
