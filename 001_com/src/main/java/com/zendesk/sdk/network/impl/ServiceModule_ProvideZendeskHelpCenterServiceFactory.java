package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.HelpCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a ZendeskHelpCenterService by handing a HelpCenterService to ServiceModule, wrapped as
 * a Dagger Factory. The input service comes from a provider at call time rather than being
 * captured once. get() enforces a non-null result; create() is an alternative to the constructor,
 * and the proxy method runs the module call without a factory.
 */
public final class ServiceModule_ProvideZendeskHelpCenterServiceFactory implements Factory<ZendeskHelpCenterService> {
    private final ServiceModule module;

    /**
     * Supplies the HelpCenterService argument; read on each get(), never in the constructor.
     */
    private final Provider<HelpCenterService> helpCenterServiceProvider;

    public ServiceModule_ProvideZendeskHelpCenterServiceFactory(
            ServiceModule module, Provider<HelpCenterService> helpCenterServiceProvider) {
        this.module = module;
        this.helpCenterServiceProvider = helpCenterServiceProvider;
    }

    @Override
    public ZendeskHelpCenterService get() {
        // Each call fetches a HelpCenterService and asks the module again; whether the same
        // instances come back depends on the provider and the module, not on this factory.
        return Preconditions.checkNotNull(
                module.provideZendeskHelpCenterService(helpCenterServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskHelpCenterService> create(
            ServiceModule module, Provider<HelpCenterService> helpCenterServiceProvider) {
        return new ServiceModule_ProvideZendeskHelpCenterServiceFactory(
                module, helpCenterServiceProvider);
    }

    /** Proxies {@link ServiceModule#provideZendeskHelpCenterService(HelpCenterService)} */
    public static ZendeskHelpCenterService proxyProvideZendeskHelpCenterService(
            ServiceModule instance, HelpCenterService helpCenterService) {
        // Direct module call for code holding its own HelpCenterService; no null check.
        return instance.provideZendeskHelpCenterService(helpCenterService);
    }
}
