/*
 * Adapts ServiceModule's HelpCenterService provision to Dagger's Factory interface. The module and
 * a Retrofit provider are captured at construction. Each get() pulls a Retrofit, hands it to the
 * module and rejects a null result.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.HelpCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideHelpCenterServiceFactory implements Factory<HelpCenterService> {
    private final ServiceModule module;

    /**
     * Read only inside get(), so no Retrofit is requested when the factory is built, only when a
     * service is asked for.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideHelpCenterServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HelpCenterService get() {
        // No caching here: every call asks the provider again and runs the module method again.
        return Preconditions.checkNotNull(
                module.provideHelpCenterService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpCenterService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideHelpCenterServiceFactory(module, retrofitProvider);
    }

    /** Proxies {@link ServiceModule#provideHelpCenterService(retrofit2.Retrofit)} */
    public static HelpCenterService proxyProvideHelpCenterService(ServiceModule instance, Retrofit retrofit) {
        // Calls the module directly, skipping the null check that get() applies.
        return instance.provideHelpCenterService(retrofit);
    }
}
