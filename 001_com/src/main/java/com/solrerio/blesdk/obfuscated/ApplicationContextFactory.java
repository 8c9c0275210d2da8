/*
 * Supplies the application Context from AppModule to the injection graph, null-checked twice: once
 * inside the module against the platform call and once here with Preconditions.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

/**
 * Unlike the other factories here, this one is typed Factory<Context>, so get() returns Context
 * directly without a cast.
 */
public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule appModule;

  public ApplicationContextFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Context get() {
    return provideApplicationContextStatic(this.appModule);
  }

  public static ApplicationContextFactory create(AppModule appModule) {
    return new ApplicationContextFactory(appModule);
  }

  public static Context provideApplicationContextChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Context provideApplicationContextStatic(AppModule instance) {
    return provideApplicationContextChecked(instance);
  }
}
