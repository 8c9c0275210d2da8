/*
 * Supplies Dagger with a HelpCenterProvider. It fetches a BaseProvider, a
 * ZendeskHelpCenterService, a HelpCenterSessionCache and a BlipsProvider from injected providers
 * and passes them to ProviderModule.provideHelpCenterProvider. The BaseProvider and BlipsProvider
 * types are the outputs of the base and blips factories below, so when those factories back these
 * providers, building one pulls in that whole chain.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.storage.HelpCenterSessionCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderModule_ProvideHelpCenterProviderFactory implements Factory<HelpCenterProvider> {
    /**
     * The module does the actual construction; this class only gathers its arguments.
     */
    private final ProviderModule module;
    private final Provider<BaseProvider> baseProvider;
    private final Provider<ZendeskHelpCenterService> helpCenterServiceProvider;
    private final Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider;
    private final Provider<BlipsProvider> blipsProvider;

    public ProviderModule_ProvideHelpCenterProviderFactory( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<ZendeskHelpCenterService> helpCenterServiceProvider, final Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider, final Provider<BlipsProvider> blipsProvider ) {
        this.module = module;
        this.baseProvider = baseProvider;
        this.helpCenterServiceProvider = helpCenterServiceProvider;
        this.helpCenterSessionCacheProvider = helpCenterSessionCacheProvider;
        this.blipsProvider = blipsProvider;
    }

    @Override
    public HelpCenterProvider get() {
        // Providers are resolved left to right and the module is called on every get, so no
        // instance is kept here. A null result makes checkNotNull throw a NullPointerException
        // with this message.
        return Preconditions.checkNotNull( module.provideHelpCenterProvider( baseProvider.get(), helpCenterServiceProvider.get(), helpCenterSessionCacheProvider.get(), blipsProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<HelpCenterProvider> create( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<ZendeskHelpCenterService> helpCenterServiceProvider, final Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider, final Provider<BlipsProvider> blipsProvider ) {
        return new ProviderModule_ProvideHelpCenterProviderFactory( module, baseProvider, helpCenterServiceProvider, helpCenterSessionCacheProvider, blipsProvider );
    }

    public static HelpCenterProvider proxyProvideHelpCenterProvider( final ProviderModule instance, final BaseProvider baseProvider, final Object helpCenterService, final HelpCenterSessionCache helpCenterSessionCache, final Object blipsProvider ) {
        // Two arguments arrive as Object and are cast, so a wrong type fails with
        // ClassCastException. The result is returned without the null check that get applies.
        return instance.provideHelpCenterProvider( baseProvider, (ZendeskHelpCenterService) helpCenterService, helpCenterSessionCache, (BlipsProvider) blipsProvider );
    }
}
