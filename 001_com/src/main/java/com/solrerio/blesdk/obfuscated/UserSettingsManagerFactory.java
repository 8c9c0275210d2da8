/*
 * Wires the AlarmHelper that AppModule.provideUserSettingsManager builds into the injection graph.
 * Each get() call reads a Context, a SharedPreferencesManager, a UserRepository and an
 * AlarmsRepository from the four held providers, passes them to the module in that order, and
 * throws if the module returns null. The module method constructs a new AlarmHelper each time, so
 * whether callers share one depends on how the graph scopes this factory.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import android.content.Context;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory: get() is declared as Object though it returns an AlarmHelper.
 */
public final class UserSettingsManagerFactory implements Factory {
  private final AppModule appModule;

  /**
   * The four providers are not called at construction; they are read only when get() or
   * getAlarmHelper() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  public UserSettingsManagerFactory(AppModule appModule, Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  public AlarmHelper getAlarmHelper() {
    return provideUserSettingsManagerFromProviders(this.appModule, this.contextProvider, this.sharedPreferencesManagerProvider, this.userRepositoryProvider, this.alarmsRepositoryProvider);
  }

  @Override
  public Object get() {
    return getAlarmHelper();
  }

  public static UserSettingsManagerFactory create(AppModule appModule,
      Provider<Context> contextProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    return new UserSettingsManagerFactory(appModule, contextProvider, sharedPreferencesManagerProvider, userRepositoryProvider, alarmsRepositoryProvider);
  }

  public static AlarmHelper provideUserSettingsManager(AppModule instance, Context context,
      SharedPreferencesManager sharedPreferencesManager, UserRepository userRepository,
      AlarmsRepository alarmsRepository) {
    return Preconditions.checkNotNull(instance.provideUserSettingsManager(context, sharedPreferencesManager, userRepository, alarmsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmHelper provideUserSettingsManagerFromProviders(AppModule instance,
      Provider<Context> contextProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    // Providers are read left to right, so if one of them throws, the later ones are not called
    // and no AlarmHelper is built.
    return provideUserSettingsManager(instance, contextProvider.get(), sharedPreferencesManagerProvider.get(), userRepositoryProvider.get(), alarmsRepositoryProvider.get());
  }
}
