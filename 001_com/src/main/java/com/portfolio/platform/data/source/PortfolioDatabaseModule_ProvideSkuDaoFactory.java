/*
 * Hands out a SkuDao that PortfolioDatabaseModule.provideSkuDao builds from a DeviceDatabase
 * fetched through its provider. SkuDao and DeviceDatabase need no import because they are in this
 * same package.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideSkuDaoFactory implements Factory<SkuDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<DeviceDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvideSkuDaoFactory(PortfolioDatabaseModule module,
      Provider<DeviceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SkuDao get() {
    return provideInstance(module, dbProvider);
  }

  public static SkuDao provideInstance(PortfolioDatabaseModule module,
      Provider<DeviceDatabase> dbProvider) {
    // Each call pulls the database from the provider again and keeps nothing. The static form
    // works without a factory instance.
    return proxyProvideSkuDao(module, dbProvider.get());
  }

  public static SkuDao proxyProvideSkuDao(PortfolioDatabaseModule instance, DeviceDatabase db) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSkuDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideSkuDaoFactory create(PortfolioDatabaseModule module,
      Provider<DeviceDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvideSkuDaoFactory(module, dbProvider);
  }
}
