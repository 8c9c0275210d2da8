/*
 * Exposes ServiceModule's SdkSettingsService method as a Dagger Factory. The module and a Retrofit
 * provider are fixed at construction. Each get() fetches a Retrofit, passes it to the module, and
 * throws rather than return null.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.SdkSettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideSdkSettingsServiceFactory implements Factory<SdkSettingsService> {
    private final ServiceModule module;

    /**
     * Not read in the constructor; each get() asks it for a Retrofit afresh.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideSdkSettingsServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SdkSettingsService get() {
        // Nothing is stored between calls, so repeated get() calls reach the module each time.
        return Preconditions.checkNotNull(
                module.provideSdkSettingsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SdkSettingsService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideSdkSettingsServiceFactory(module, retrofitProvider);
    }

    /** Proxies {@link ServiceModule#provideSdkSettingsService(retrofit2.Retrofit)} */
    public static SdkSettingsService proxyProvideSdkSettingsService(ServiceModule instance, Retrofit retrofit) {
        // Direct pass-through to the module, without the null check of get().
        return instance.provideSdkSettingsService(retrofit);
    }
}
