/*
 * Supplies Dagger with a BlipsProvider. get resolves a BaseProvider, a BlipsService, a Locale, an
 * IdentityStorage, a Serializer, a DeviceInfo and an app id string, and passes them to
 * ProviderModule.provideZendeskBlipsProvider. It takes the BaseProvider type the base factory
 * builds, and the BlipsProvider it yields is in turn an input of the help center factory, so it
 * sits between them in the build chain.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.storage.IdentityStorage;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ProviderModule_ProvideZendeskBlipsProviderFactory implements Factory<BlipsProvider> {
    private final ProviderModule module;
    private final Provider<BaseProvider> baseProvider;
    private final Provider<BlipsService> blipsServiceProvider;
    /**
     * The Locale is read per build, so a BlipsProvider made later reflects whatever Locale its
     * provider returns then.
     */
    private final Provider<Locale> localeProvider;
    private final Provider<IdentityStorage> identityStorageProvider;
    private final Provider<Serializer> serializerProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<String> appIdProvider;

    public ProviderModule_ProvideZendeskBlipsProviderFactory( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<BlipsService> blipsServiceProvider, final Provider<Locale> localeProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<Serializer> serializerProvider, final Provider<DeviceInfo> deviceInfoProvider, final Provider<String> appIdProvider ) {
        this.module = module;
        this.baseProvider = baseProvider;
        this.blipsServiceProvider = blipsServiceProvider;
        this.localeProvider = localeProvider;
        this.identityStorageProvider = identityStorageProvider;
        this.serializerProvider = serializerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.appIdProvider = appIdProvider;
    }

    @Override
    public BlipsProvider get() {
        // Seven providers are resolved in parameter order and the module is called every time, so
        // each get can yield a new BlipsProvider. When this factory backs the help center
        // factory's blips input, it also runs for each HelpCenterProvider built there. A null
        // result makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull( module.provideZendeskBlipsProvider( baseProvider.get(), blipsServiceProvider.get(), localeProvider.get(), identityStorageProvider.get(), serializerProvider.get(), deviceInfoProvider.get(), appIdProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<BlipsProvider> create( final ProviderModule module, final Provider<BaseProvider> baseProvider, final Provider<BlipsService> blipsServiceProvider, final Provider<Locale> localeProvider, final Provider<IdentityStorage> identityStorageProvider, final Provider<Serializer> serializerProvider, final Provider<DeviceInfo> deviceInfoProvider, final Provider<String> appIdProvider ) {
        return new ProviderModule_ProvideZendeskBlipsProviderFactory( module, baseProvider, blipsServiceProvider, localeProvider, identityStorageProvider, serializerProvider, deviceInfoProvider, appIdProvider );
    }

    public static BlipsProvider proxyProvideZendeskBlipsProvider( final ProviderModule instance, final BaseProvider baseProvider, final Object blipsService, final Locale locale, final IdentityStorage identityStorage, final Object serializer, final DeviceInfo deviceInfo, final String appId ) {
        // BlipsService and Serializer arrive as Object and are cast, so a wrong type throws
        // ClassCastException. The module result is returned without the null check that get
        // applies.
        return instance.provideZendeskBlipsProvider( baseProvider, (BlipsService) blipsService, locale, identityStorage, (Serializer) serializer, deviceInfo, appId );
    }
}
