package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Exposes ServiceModule's method that builds a ZendeskUserService from a UserService as a Dagger
 * Factory. get() takes a UserService from the stored provider, calls the module, and throws if the
 * result is null. create() and the constructor are equivalent.
 */
public final class ServiceModule_ProvideZendeskUserServiceFactory implements Factory<ZendeskUserService> {
    private final ServiceModule module;

    /**
     * Deferred: nothing is asked of it until get() runs.
     */
    private final Provider<UserService> userServiceProvider;

    public ServiceModule_ProvideZendeskUserServiceFactory(
            ServiceModule module, Provider<UserService> userServiceProvider) {
        this.module = module;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public ZendeskUserService get() {
        // No result is cached, so each get() repeats the provider and module calls.
        return Preconditions.checkNotNull(
                module.provideZendeskUserService(userServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskUserService> create(
            ServiceModule module, Provider<UserService> userServiceProvider) {
        return new ServiceModule_ProvideZendeskUserServiceFactory(module, userServiceProvider);
    }

    /** Proxies {@link ServiceModule#provideZendeskUserService(UserService)} */
    public static ZendeskUserService proxyProvideZendeskUserService(
            ServiceModule instance, UserService userService) {
        // Passes the caller's UserService straight to the module; null results are not checked
        // here.
        return instance.provideZendeskUserService(userService);
    }
}
