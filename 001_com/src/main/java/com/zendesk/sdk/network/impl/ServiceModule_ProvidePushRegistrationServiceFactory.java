/*
 * Supplies PushRegistrationService through Dagger's Factory interface by feeding a Retrofit from
 * the held provider into ServiceModule. The static create() and the constructor build the same
 * object. The proxy method lets callers invoke the module method without a factory.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.PushRegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidePushRegistrationServiceFactory implements Factory<PushRegistrationService> {
    private final ServiceModule module;

    /**
     * Kept as a Provider rather than a Retrofit so resolution is deferred to each get() call.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvidePushRegistrationServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PushRegistrationService get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null; otherwise the service passes through unchanged.
        return Preconditions.checkNotNull(
                module.providePushRegistrationService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushRegistrationService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvidePushRegistrationServiceFactory(module, retrofitProvider);
    }

    /** Proxies {@link ServiceModule#providePushRegistrationService(retrofit2.Retrofit)} */
    public static PushRegistrationService proxyProvidePushRegistrationService(ServiceModule instance, Retrofit retrofit) {
        return instance.providePushRegistrationService(retrofit);
    }
}
