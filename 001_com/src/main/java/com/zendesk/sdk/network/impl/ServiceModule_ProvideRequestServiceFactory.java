/*
 * Wraps ServiceModule's RequestService method as a Dagger Factory. get() resolves a Retrofit from
 * the stored provider at call time, passes it to the module, and fails fast if the module gives
 * back null.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.RequestService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRequestServiceFactory implements Factory<RequestService> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideRequestServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RequestService get() {
        // The provider is called before the module method, since its Retrofit is the argument; a
        // null service then raises a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideRequestService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideRequestServiceFactory(module, retrofitProvider);
    }

    /** Proxies {@link ServiceModule#provideRequestService(retrofit2.Retrofit)} */
    public static RequestService proxyProvideRequestService(ServiceModule instance, Retrofit retrofit) {
        // Same module call as get() but on a caller-supplied module and Retrofit, with no null
        // check.
        return instance.provideRequestService(retrofit);
    }
}
