/*
 * Builds WatchLocalizationRepository objects for Dagger injection from an ApiServiceV2 and a
 * SharedPreferencesManager. The factory holds both providers, and get() hands them to the static
 * provideInstance, which resolves each once and calls the constructor. create() makes a factory
 * from providers. newWatchLocalizationRepository builds the repository from ready objects.
 */
package com.portfolio.platform.data.source;

import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchLocalizationRepository_Factory implements Factory<WatchLocalizationRepository> {
  private final Provider<ApiServiceV2> apiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public WatchLocalizationRepository_Factory(Provider<ApiServiceV2> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiProvider = apiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public WatchLocalizationRepository get() {
    // A new repository is constructed on every call. The API service and preferences manager are
    // fetched from their providers each time.
    return provideInstance(apiProvider, sharedPreferencesManagerProvider);
  }

  public static WatchLocalizationRepository_Factory create(Provider<ApiServiceV2> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new WatchLocalizationRepository_Factory(apiProvider, sharedPreferencesManagerProvider);
  }

  public static WatchLocalizationRepository provideInstance(
      Provider<ApiServiceV2> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // The API provider is resolved before the preferences provider, following argument order. An
    // exception from either leaves no repository built.
    return new WatchLocalizationRepository(apiProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static WatchLocalizationRepository newWatchLocalizationRepository(ApiServiceV2 api,
      SharedPreferencesManager sharedPreferencesManager) {
    return new WatchLocalizationRepository(api, sharedPreferencesManager);
  }
}
