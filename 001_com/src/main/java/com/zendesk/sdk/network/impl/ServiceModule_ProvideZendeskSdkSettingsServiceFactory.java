package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.SdkSettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides a ZendeskSdkSettingsService by passing a SdkSettingsService, taken from a provider at
 * call time, to ServiceModule, behind Dagger's Factory interface. The module and provider are the
 * only state and never change after construction. get() rejects a null result with a
 * NullPointerException; the static proxy runs the same module method on caller-supplied arguments
 * without that check.
 */
public final class ServiceModule_ProvideZendeskSdkSettingsServiceFactory implements Factory<ZendeskSdkSettingsService> {
    private final ServiceModule module;

    /**
     * Read per get() call, so the SdkSettingsService is not requested when the factory is built.
     */
    private final Provider<SdkSettingsService> serviceProvider;

    public ServiceModule_ProvideZendeskSdkSettingsServiceFactory(
            ServiceModule module, Provider<SdkSettingsService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ZendeskSdkSettingsService get() {
        // The message is the NullPointerException text raised when the module returns null.
        return Preconditions.checkNotNull(
                module.provideZendeskSdkSettingsService(serviceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskSdkSettingsService> create(
            ServiceModule module, Provider<SdkSettingsService> serviceProvider) {
        return new ServiceModule_ProvideZendeskSdkSettingsServiceFactory(
                module, serviceProvider);
    }

    /** Proxies {@link ServiceModule#provideZendeskSdkSettingsService(SdkSettingsService)} */
    public static ZendeskSdkSettingsService proxyProvideZendeskSdkSettingsService(
            ServiceModule instance, SdkSettingsService sdkSettingsService) {
        // Same module call as get(), without the null check.
        return instance.provideZendeskSdkSettingsService(sdkSettingsService);
    }
}
