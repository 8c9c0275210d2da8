/*
 * Builds MicroAppSettingListLoader objects for Dagger injection from an Android Context and a
 * MicroAppSettingRepository. The factory keeps both providers, and get() forwards them to the
 * static provideInstance, which resolves each once and calls the loader constructor. create()
 * builds the factory from providers. newMicroAppSettingListLoader is the direct path when the
 * caller already has both objects.
 */
package com.portfolio.platform.data.source.loader;

import android.content.Context;

import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroAppSettingListLoader_Factory implements Factory<MicroAppSettingListLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider;

  public MicroAppSettingListLoader_Factory(Provider<Context> contextProvider,
      Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.microAppSettingRepositoryProvider = microAppSettingRepositoryProvider;
  }

  @Override
  public MicroAppSettingListLoader get() {
    // Every call constructs a separate loader. The context and repository are taken from the
    // providers anew each time.
    return provideInstance(contextProvider, microAppSettingRepositoryProvider);
  }

  public static MicroAppSettingListLoader_Factory create(Provider<Context> contextProvider,
      Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider) {
    return new MicroAppSettingListLoader_Factory(contextProvider, microAppSettingRepositoryProvider);
  }

  public static MicroAppSettingListLoader provideInstance(Provider<Context> contextProvider,
      Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider) {
    // The Context provider is resolved before the repository provider, matching the argument
    // order. An exception in either prevents the loader from being built.
    return new MicroAppSettingListLoader(contextProvider.get(), microAppSettingRepositoryProvider.get());
  }

  public static MicroAppSettingListLoader newMicroAppSettingListLoader(Context context,
      MicroAppSettingRepository microAppSettingRepository) {
    return new MicroAppSettingListLoader(context, microAppSettingRepository);
  }
}
