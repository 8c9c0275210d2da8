/*
 * Supplies Dagger with a BaseProvider, the type that the help center, push registration, request
 * and blips factories in this package all take as input. get resolves an AccessProvider, an
 * SdkSettingsStorage, an IdentityStorage and an SdkSettingsProvider, the last being the type the
 * settings factory builds. It passes all four to ProviderModule.provideZendeskBaseProvider.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderModule_ProvideZendeskBaseProviderFactory implements Factory<BaseProvider> {
    private final ProviderModule module;
    private final Provider<AccessProvider> accessProvider;
    private final Provider<SdkSettingsStorage> sdkSettingsStorageProvider;
    private final Provider<IdentityStorage> identityStorageProvider;
    /**
     * When this is backed by the settings factory, each resolution builds a new
     * SdkSettingsProvider, since that factory keeps no instance.
     */
    private final Provider<SdkSettingsProvider> sdkSettingsProvider;

    public ProviderModule_ProvideZendeskBaseProviderFactory( final ProviderModule module, final Provider<AccessProvider> accessProvider, final Provider<SdkSettingsStorage> sdkSettingsStorageProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<SdkSettingsProvider> sdkSettingsProvider ) {
        this.module = module;
        this.accessProvider = accessProvider;
        this.sdkSettingsStorageProvider = sdkSettingsStorageProvider;
        this.identityStorageProvider = identityStorageProvider;
        this.sdkSettingsProvider = sdkSettingsProvider;
    }

    @Override
    public BaseProvider get() {
        // The four providers are resolved in argument order on every call, and the module method
        // runs each time. A null from it is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull( module.provideZendeskBaseProvider( accessProvider.get(), sdkSettingsStorageProvider.get(), identityStorageProvider.get(), sdkSettingsProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<BaseProvider> create( final ProviderModule module, final Provider<AccessProvider> accessProvider, final Provider<SdkSettingsStorage> sdkSettingsStorageProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<SdkSettingsProvider> sdkSettingsProvider ) {
        return new ProviderModule_ProvideZendeskBaseProviderFactory( module, accessProvider, sdkSettingsStorageProvider, identityStorageProvider, sdkSettingsProvider );
    }

    public static BaseProvider proxyProvideZendeskBaseProvider( final ProviderModule instance, final AccessProvider accessProvider, final SdkSettingsStorage sdkSettingsStorage, final IdentityStorage identityStorage, final SdkSettingsProvider sdkSettingsProvider ) {
        // All arguments are already typed, so no cast happens. The result is returned without the
        // null check that get applies.
        return instance.provideZendeskBaseProvider( accessProvider, sdkSettingsStorage, identityStorage, sdkSettingsProvider );
    }
}
