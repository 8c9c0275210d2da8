/*
 * Assembles the StorageStore for Dagger from seven storage dependencies, each reached through its
 * own Provider. Each get() resolves all seven at call time in a fixed order, hands them to
 * StorageModule.provideStorageStore and rejects a null result. Dagger's Factory extends Provider,
 * so factories such as StorageModule_ProvideSdkStorageFactory can fill the matching slots.
 * create() and the constructor only store their arguments. The static proxy passes ready-made
 * instances to the module directly.
 */
package com.zendesk.sdk.storage;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModule_ProvideStorageStoreFactory implements Factory<StorageStore> {
  private final StorageModule module;

  /**
   * Providers are held rather than their values, so each get() may receive fresh or shared
   * instances depending on how each provider is bound.
   */
  private final Provider<SdkStorage> sdkStorageProvider;

  private final Provider<IdentityStorage> identityStorageProvider;

  private final Provider<RequestStorage> requestStorageProvider;

  private final Provider<SdkSettingsStorage> sdkSettingsStorageProvider;

  private final Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider;

  private final Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider;

  private final Provider<ArticleVoteStorage> articleVoteStorageProvider;

  /**
   * Arguments are stored as given, with no null checks. A null provider only fails when get()
   * dereferences it.
   */
  public StorageModule_ProvideStorageStoreFactory(StorageModule module, Provider<SdkStorage> sdkStorageProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<RequestStorage> requestStorageProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider,
      Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider,
      Provider<ArticleVoteStorage> articleVoteStorageProvider) {
    this.module = module;
    this.sdkStorageProvider = sdkStorageProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.requestStorageProvider = requestStorageProvider;
    this.sdkSettingsStorageProvider = sdkSettingsStorageProvider;
    this.helpCenterSessionCacheProvider = helpCenterSessionCacheProvider;
    this.pushRegistrationResponseStorageProvider = pushRegistrationResponseStorageProvider;
    this.articleVoteStorageProvider = articleVoteStorageProvider;
  }

  @Override
  public StorageStore get() {
    // Providers are called left to right: SdkStorage, identity, request, settings, help-center
    // cache, push response, article vote. If one throws, the later providers and the module are
    // never reached. A null StorageStore raises NullPointerException.
    return Preconditions.checkNotNull(module.provideStorageStore(sdkStorageProvider.get(), identityStorageProvider.get(), requestStorageProvider.get(), sdkSettingsStorageProvider.get(), helpCenterSessionCacheProvider.get(), pushRegistrationResponseStorageProvider.get(), articleVoteStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageStore> create(StorageModule module, Provider<SdkStorage> sdkStorageProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<RequestStorage> requestStorageProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider,
      Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider,
      Provider<ArticleVoteStorage> articleVoteStorageProvider) {
    return new StorageModule_ProvideStorageStoreFactory(module, sdkStorageProvider, identityStorageProvider, requestStorageProvider, sdkSettingsStorageProvider, helpCenterSessionCacheProvider, pushRegistrationResponseStorageProvider, articleVoteStorageProvider);
  }

  /** Proxies {@link StorageModule#provideStorageStore(SdkStorage,IdentityStorage,RequestStorage,SdkSettingsStorage,HelpCenterSessionCache,PushRegistrationResponseStorage,ArticleVoteStorage)}. */
  public static StorageStore proxyProvideStorageStore(StorageModule instance, SdkStorage sdkStorage,
      IdentityStorage identityStorage,
      RequestStorage requestStorage,
      SdkSettingsStorage sdkSettingsStorage,
      HelpCenterSessionCache helpCenterSessionCache,
      PushRegistrationResponseStorage pushRegistrationResponseStorage,
      ArticleVoteStorage articleVoteStorage) {
    // Forwards the seven instances unchanged and does not apply get()'s null check.
    return instance.provideStorageStore(sdkStorage, identityStorage, requestStorage, sdkSettingsStorage, helpCenterSessionCache, pushRegistrationResponseStorage, articleVoteStorage);
  }
}
