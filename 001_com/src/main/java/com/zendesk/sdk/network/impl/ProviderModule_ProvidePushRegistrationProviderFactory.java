/*
 * Supplies Dagger with a PushRegistrationProvider. get resolves a BaseProvider, a
 * ZendeskPushRegistrationService, an IdentityStorage and a PushRegistrationResponseStorage, and
 * passes them to ProviderModule.providePushRegistrationProvider. The BaseProvider type is the one
 * the base factory in this package builds, so push registration can sit on top of the access and
 * settings inputs behind it. The static create wires a factory from providers, while the proxy
 * method calls the module with values already in hand.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderModule_ProvidePushRegistrationProviderFactory implements Factory<PushRegistrationProvider> {
    private final ProviderModule module;
    /**
     * Each field is a Provider rather than a value, so nothing is resolved until get runs.
     */
    private final Provider<BaseProvider> baseProvider;
    private final Provider<ZendeskPushRegistrationService> pushRegistrationServiceProvider;
    private final Provider<IdentityStorage> identityStorageProvider;
    private final Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider;

    public ProviderModule_ProvidePushRegistrationProviderFactory( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<ZendeskPushRegistrationService> pushRegistrationServiceProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider ) {
        this.module = module;
        this.baseProvider = baseProvider;
        this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
        this.identityStorageProvider = identityStorageProvider;
        this.pushRegistrationResponseStorageProvider = pushRegistrationResponseStorageProvider;
    }

    @Override
    public PushRegistrationProvider get() {
        // Arguments are fetched in parameter order and the module method runs on every call; this
        // class holds no built result. A null from the module becomes a NullPointerException with
        // the given message.
        return Preconditions.checkNotNull( module.providePushRegistrationProvider( baseProvider.get(), pushRegistrationServiceProvider.get(), identityStorageProvider.get(), pushRegistrationResponseStorageProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<PushRegistrationProvider> create( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<ZendeskPushRegistrationService> pushRegistrationServiceProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider ) {
        return new ProviderModule_ProvidePushRegistrationProviderFactory( module, baseProvider, pushRegistrationServiceProvider, identityStorageProvider, pushRegistrationResponseStorageProvider );
    }

    public static PushRegistrationProvider proxyProvidePushRegistrationProvider( final ProviderModule instance, final BaseProvider baseProvider, final Object pushRegistrationService, final IdentityStorage identityStorage, final PushRegistrationResponseStorage pushRegistrationResponseStorage ) {
        // The push registration service is typed Object and cast to
        // ZendeskPushRegistrationService, so a mismatched argument throws ClassCastException. No
        // null check is made on the result.
        return instance.providePushRegistrationProvider( baseProvider, (ZendeskPushRegistrationService) pushRegistrationService, identityStorage, pushRegistrationResponseStorage );
    }
}
