/*
 * Supplies Dagger with an SdkSettingsProvider, built by ProviderModule.provideSdkSettingsProvider
 * from a ZendeskSdkSettingsService, a locale tag string, an SdkSettingsStorage and an app id
 * string. Unlike the other factories in this package it needs no BaseProvider. The base factory
 * takes an SdkSettingsProvider as input, so this one sits at the start of that chain.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderModule_ProvideSdkSettingsProviderFactory implements Factory<SdkSettingsProvider> {
    private final ProviderModule module;
    private final Provider<ZendeskSdkSettingsService> sdkSettingsServiceProvider;
    /**
     * Both this field and appIdProvider are Provider<String>, so the compiler cannot catch them
     * being swapped. The constructor, create and get must keep the order locale tag, then storage,
     * then app id.
     */
    private final Provider<String> localeTagProvider;
    private final Provider<SdkSettingsStorage> sdkSettingsStorageProvider;
    private final Provider<String> appIdProvider;

    public ProviderModule_ProvideSdkSettingsProviderFactory( final ProviderModule module, final Provider<ZendeskSdkSettingsService> sdkSettingsServiceProvider, final Provider<String> localeTagProvider, final Provider<SdkSettingsStorage> sdkSettingsStorageProvider, final Provider<String> appIdProvider ) {
        this.module = module;
        this.sdkSettingsServiceProvider = sdkSettingsServiceProvider;
        this.localeTagProvider = localeTagProvider;
        this.sdkSettingsStorageProvider = sdkSettingsStorageProvider;
        this.appIdProvider = appIdProvider;
    }

    @Override
    public SdkSettingsProvider get() {
        // Each call re-runs the module with freshly resolved arguments. A null result raises a
        // NullPointerException through checkNotNull.
        return Preconditions.checkNotNull( module.provideSdkSettingsProvider( sdkSettingsServiceProvider.get(), localeTagProvider.get(), sdkSettingsStorageProvider.get(), appIdProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<SdkSettingsProvider> create( final ProviderModule module, final Provider<ZendeskSdkSettingsService> sdkSettingsServiceProvider, final Provider<String> localeTagProvider, final Provider<SdkSettingsStorage> sdkSettingsStorageProvider, final Provider<String> appIdProvider ) {
        return new ProviderModule_ProvideSdkSettingsProviderFactory( module, sdkSettingsServiceProvider, localeTagProvider, sdkSettingsStorageProvider, appIdProvider );
    }

    public static SdkSettingsProvider proxyProvideSdkSettingsProvider( final ProviderModule instance, final Object sdkSettingsService, final String localeTag, final SdkSettingsStorage sdkSettingsStorage, final String appId ) {
        // The settings service is accepted as Object and cast, failing with ClassCastException on
        // a wrong type. There is no null check here.
        return instance.provideSdkSettingsProvider( (ZendeskSdkSettingsService) sdkSettingsService, localeTag, sdkSettingsStorage, appId );
    }
}
