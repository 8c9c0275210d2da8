/*
 * Builds CustomizeRealDataRepository objects for Dagger injection from a single
 * CustomizeRealDataDao provider. get() passes the stored provider to the static provideInstance,
 * which resolves it and calls the constructor. create() wraps a provider in a new factory.
 * newCustomizeRealDataRepository builds from a DAO the caller already holds.
 */
package com.portfolio.platform.data.source.interfaces;

import com.portfolio.platform.data.source.local.CustomizeRealDataDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizeRealDataRepository_Factory implements Factory<CustomizeRealDataRepository> {
  private final Provider<CustomizeRealDataDao> mCustomizeRealDataProvider;

  public CustomizeRealDataRepository_Factory(
      Provider<CustomizeRealDataDao> mCustomizeRealDataProvider) {
    this.mCustomizeRealDataProvider = mCustomizeRealDataProvider;
  }

  @Override
  public CustomizeRealDataRepository get() {
    // Each call builds a new repository, even when the provider returns the same DAO.
    return provideInstance(mCustomizeRealDataProvider);
  }

  public static CustomizeRealDataRepository_Factory create(
      Provider<CustomizeRealDataDao> mCustomizeRealDataProvider) {
    return new CustomizeRealDataRepository_Factory(mCustomizeRealDataProvider);
  }

  public static CustomizeRealDataRepository provideInstance(
      Provider<CustomizeRealDataDao> mCustomizeRealDataProvider) {
    // A null DAO from the provider is rejected by the repository constructor's null check.
    return new CustomizeRealDataRepository(mCustomizeRealDataProvider.get());
  }

  public static CustomizeRealDataRepository newCustomizeRealDataRepository(
      CustomizeRealDataDao mCustomizeRealData) {
    return new CustomizeRealDataRepository(mCustomizeRealData);
  }
}
