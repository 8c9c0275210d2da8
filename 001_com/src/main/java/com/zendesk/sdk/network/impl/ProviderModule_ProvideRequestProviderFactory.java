/*
 * Supplies Dagger with a RequestProvider, the widest of these factories. get gathers a
 * BaseProvider, an IdentityStorage, a ZendeskRequestService, a RequestStorage, a
 * RequestSessionCache, a PushRegistrationResponseStorage and a Locale, and hands all seven to
 * ProviderModule.provideRequestProvider. The BaseProvider type is the one the base factory in this
 * package builds, and the identity and push response storages are the same types the push
 * registration factory consumes. create builds a factory from providers, and the proxy method
 * calls the module with values already in hand.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;
import com.zendesk.sdk.storage.RequestSessionCache;
import com.zendesk.sdk.storage.RequestStorage;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ProviderModule_ProvideRequestProviderFactory implements Factory<RequestProvider> {
    private final ProviderModule module;
    private final Provider<BaseProvider> baseProvider;
    private final Provider<IdentityStorage> identityStorageProvider;
    private final Provider<ZendeskRequestService> requestServiceProvider;
    private final Provider<RequestStorage> requestStorageProvider;
    private final Provider<RequestSessionCache> requestSessionCacheProvider;
    private final Provider<PushRegistrationResponseStorage> pushStorageProvider;
    /**
     * The Locale is resolved on every get, so a provider that yields a different Locale over time
     * gives each new RequestProvider the one current at that moment.
     */
    private final Provider<Locale> localeProvider;

    public ProviderModule_ProvideRequestProviderFactory( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<ZendeskRequestService> requestServiceProvider, final Provider<RequestStorage> requestStorageProvider, final Provider<RequestSessionCache> requestSessionCacheProvider, final Provider<PushRegistrationResponseStorage> pushStorageProvider, final Provider<Locale> localeProvider ) {
        this.module = module;
        this.baseProvider = baseProvider;
        this.identityStorageProvider = identityStorageProvider;
        this.requestServiceProvider = requestServiceProvider;
        this.requestStorageProvider = requestStorageProvider;
        this.requestSessionCacheProvider = requestSessionCacheProvider;
        this.pushStorageProvider = pushStorageProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public RequestProvider get() {
        // Seven providers are resolved left to right and the module is called each time, with no
        // caching here. The checkNotNull wrapper turns a null module result into a
        // NullPointerException.
        return Preconditions.checkNotNull( module.provideRequestProvider( baseProvider.get(), identityStorageProvider.get(), requestServiceProvider.get(), requestStorageProvider.get(), requestSessionCacheProvider.get(), pushStorageProvider.get(), localeProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<RequestProvider> create( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<ZendeskRequestService> requestServiceProvider, final Provider<RequestStorage> requestStorageProvider, final Provider<RequestSessionCache> requestSessionCacheProvider, final Provider<PushRegistrationResponseStorage> pushStorageProvider, final Provider<Locale> localeProvider ) {
        return new ProviderModule_ProvideRequestProviderFactory( module, baseProvider, identityStorageProvider, requestServiceProvider, requestStorageProvider, requestSessionCacheProvider, pushStorageProvider, localeProvider );
    }

    public static RequestProvider proxyProvideRequestProvider( final ProviderModule instance, final BaseProvider baseProvider, final IdentityStorage identityStorage, final Object requestService, final RequestStorage requestStorage, final RequestSessionCache requestSessionCache, final PushRegistrationResponseStorage pushStorage, final Locale locale ) {
        // Only the request service is passed as Object and cast, so any other type throws
        // ClassCastException. The module result goes back unchecked for null.
        return instance.provideRequestProvider( baseProvider, identityStorage, (ZendeskRequestService) requestService, requestStorage, requestSessionCache, pushStorage, locale );
    }
}
