/*
 * Turns ServiceModule's UploadService method into a Dagger Factory. A Retrofit provider supplies
 * the module's argument at call time. get() adds a non-null check that the static proxy method
 * lacks.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.UploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideUploadServiceFactory implements Factory<UploadService> {
    private final ServiceModule module;

    /**
     * Deferred source of the Retrofit; nothing is pulled from it until get() runs.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideUploadServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UploadService get() {
        // Throws a NullPointerException with this message when the module returns null, so callers
        // of get() never see null.
        return Preconditions.checkNotNull(module.provideUploadService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UploadService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideUploadServiceFactory(module, retrofitProvider);
    }

    /** Proxies {@link ServiceModule#provideUploadService(retrofit2.Retrofit)} */
    public static UploadService proxyProvideUploadService(ServiceModule instance, Retrofit retrofit) {
        return instance.provideUploadService(retrofit);
    }
}
