package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.AccessService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ZendeskAccessService from an AccessService through ServiceModule, behind Dagger's
 * Factory interface. Unlike the Retrofit-based factories, its input is another service, taken from
 * a provider at each get(). A null result from the module raises a NullPointerException; the
 * static proxy calls the module with no such check.
 */
public final class ServiceModule_ProvideZendeskAccessServiceFactory implements Factory<ZendeskAccessService> {
    private final ServiceModule module;

    /**
     * Resolved inside get(), so the AccessService is only obtained when a ZendeskAccessService is
     * requested.
     */
    private final Provider<AccessService> accessServiceProvider;

    public ServiceModule_ProvideZendeskAccessServiceFactory(
            ServiceModule module, Provider<AccessService> accessServiceProvider) {
        this.module = module;
        this.accessServiceProvider = accessServiceProvider;
    }

    @Override
    public ZendeskAccessService get() {
        // The AccessService is fetched first and passed straight in; the factory keeps no
        // reference to either object afterwards.
        return Preconditions.checkNotNull(
                module.provideZendeskAccessService(accessServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskAccessService> create(
            ServiceModule module, Provider<AccessService> accessServiceProvider) {
        return new ServiceModule_ProvideZendeskAccessServiceFactory(
                module, accessServiceProvider);
    }

    /** Proxies {@link ServiceModule#provideZendeskAccessService(AccessService)} */
    public static ZendeskAccessService proxyProvideZendeskAccessService(
            ServiceModule instance, AccessService accessService) {
        // Caller supplies both module and AccessService; a null return is passed through as is.
        return instance.provideZendeskAccessService(accessService);
    }
}
