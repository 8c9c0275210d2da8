/*
 * Supplies DecryptValueUseCase instances for dependency injection. Each get goes through
 * provideUseCase and newInstance, which builds a new use case around whatever manager the provider
 * returns at that moment.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecryptValueUseCaseFactory implements Factory<DecryptValueUseCase> {
  private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

  public DecryptValueUseCaseFactory(
      Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
    this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
  }

  @Override
  public DecryptValueUseCase get() {
    return provideUseCase();
  }

  public static DecryptValueUseCaseFactory create(
      Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
    return new DecryptValueUseCaseFactory(mSharedPreferencesManagerProvider);
  }

  public static DecryptValueUseCase newInstance(
      Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
    // The provider is read each time a use case is built, not when the factory is created.
    return new DecryptValueUseCase(mSharedPreferencesManagerProvider.get());
  }

  public DecryptValueUseCase provideUseCase() {
    return newInstance(mSharedPreferencesManagerProvider);
  }
}
