/*
 * Exposes AppModule.provideConfigManager to the injection graph: get() reaches it through the
 * static helpers and throws if it returns null, so the result is the instance
 * AnalyticsHelper.Companion.getOrCreateInstance() yields.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppConfigFactory implements Factory {
  /**
   * provideConfigManager takes no arguments, so unlike the other factories this one holds no
   * providers.
   */
  private final AppModule appModule;

  public AppConfigFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public AnalyticsHelper getAnalyticsHelper() {
    return provideAppConfigStatic(this.appModule);
  }

  @Override
  public Object get() {
    return getAnalyticsHelper();
  }

  public static AppConfigFactory create(AppModule appModule) {
    return new AppConfigFactory(appModule);
  }

  public static AnalyticsHelper provideAppConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsHelper provideAppConfigStatic(AppModule instance) {
    return provideAppConfig(instance);
  }
}
