/*
 * A Dagger factory that builds a DeviceUseCaseRouter from four providers. create stores the
 * providers. Each get call goes through createRouter to newInstance, which asks each provider for
 * one instance and passes the four to the router's constructor. No router is kept here, so each
 * get returns a new router; whether the use cases inside are shared depends on the providers.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUseCaseRouterFactory implements Factory {

    private final Provider<GetDianaDeviceSettingUseCase> dianaSettingProvider;
    private final Provider<GetHybridDeviceSettingUseCase> hybridSettingProvider;
    private final Provider<HybridSyncUseCase> hybridSyncProvider;
    private final Provider<DianaSyncUseCase> dianaSyncProvider;

    /**
     * The providers are not checked for null here. A null provider fails only when a router is
     * built.
     */
    public DeviceUseCaseRouterFactory(Provider<GetDianaDeviceSettingUseCase> dianaSettingProvider,
                                      Provider<GetHybridDeviceSettingUseCase> hybridSettingProvider,
                                      Provider<HybridSyncUseCase> hybridSyncProvider,
                                      Provider<DianaSyncUseCase> dianaSyncProvider) {
        this.dianaSettingProvider = dianaSettingProvider;
        this.hybridSettingProvider = hybridSettingProvider;
        this.hybridSyncProvider = hybridSyncProvider;
        this.dianaSyncProvider = dianaSyncProvider;
    }

    /**
     * Calls get once on each provider, in the router constructor's parameter order: Diana
     * settings, hybrid settings, hybrid sync, Diana sync.
     */
    public static DeviceUseCaseRouter newInstance(
            Provider<GetDianaDeviceSettingUseCase> dianaSettingProvider,
            Provider<GetHybridDeviceSettingUseCase> hybridSettingProvider,
            Provider<HybridSyncUseCase> hybridSyncProvider,
            Provider<DianaSyncUseCase> dianaSyncProvider) {

        return new DeviceUseCaseRouter(
                dianaSettingProvider.get(),
                hybridSettingProvider.get(),
                hybridSyncProvider.get(),
                dianaSyncProvider.get());
    }

    public static DeviceUseCaseRouterFactory create(
            Provider<GetDianaDeviceSettingUseCase> dianaSettingProvider,
            Provider<GetHybridDeviceSettingUseCase> hybridSettingProvider,
            Provider<HybridSyncUseCase> hybridSyncProvider,
            Provider<DianaSyncUseCase> dianaSyncProvider) {

        return new DeviceUseCaseRouterFactory(
                dianaSettingProvider,
                hybridSettingProvider,
                hybridSyncProvider,
                dianaSyncProvider);
    }

    public DeviceUseCaseRouter createRouter() {
        return newInstance(
                dianaSettingProvider,
                hybridSettingProvider,
                hybridSyncProvider,
                dianaSyncProvider);
    }

    /**
     * The Object return type satisfies the raw Factory interface, and the value is always a new
     * DeviceUseCaseRouter.
     */
    @Override
    public Object get() {
        return createRouter();
    }
}
