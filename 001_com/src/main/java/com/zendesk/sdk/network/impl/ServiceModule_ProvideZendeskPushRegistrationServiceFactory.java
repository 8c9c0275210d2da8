package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.PushRegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps ServiceModule's method that turns a PushRegistrationService into a
 * ZendeskPushRegistrationService as a Dagger Factory. The input service is drawn from a provider
 * each time get() runs and passed straight to the module. get() throws a NullPointerException with
 * a fixed message if the module returns null, while the static proxy returns whatever the module
 * gives.
 */
public final class ServiceModule_ProvideZendeskPushRegistrationServiceFactory implements Factory<ZendeskPushRegistrationService> {
    private final ServiceModule module;

    /**
     * Source of the PushRegistrationService argument; consulted only inside get().
     */
    private final Provider<PushRegistrationService> serviceProvider;

    public ServiceModule_ProvideZendeskPushRegistrationServiceFactory(
            ServiceModule module, Provider<PushRegistrationService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ZendeskPushRegistrationService get() {
        // The inner provider call happens first because its result is the module's argument; the
        // null check applies only to the module's return value.
        return Preconditions.checkNotNull(
                module.provideZendeskPushRegistrationService(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskPushRegistrationService> create(
            ServiceModule module, Provider<PushRegistrationService> serviceProvider) {
        return new ServiceModule_ProvideZendeskPushRegistrationServiceFactory(module, serviceProvider);
    }

    /** Proxies {@link ServiceModule#provideZendeskPushRegistrationService(PushRegistrationService)} */
    public static ZendeskPushRegistrationService proxyProvideZendeskPushRegistrationService(
            ServiceModule instance, PushRegistrationService pushRegistrationService) {
        // Bypasses both the provider and the null check.
        return instance.provideZendeskPushRegistrationService(pushRegistrationService);
    }
}
