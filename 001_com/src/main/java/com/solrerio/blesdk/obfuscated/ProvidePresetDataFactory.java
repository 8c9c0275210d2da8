/*
 * Dagger factory for MigrationHelper. get() resolves the shared-preferences manager, the
 * MigrationManager and the PresetDependencies from their Providers, in that order, and passes them
 * to AppModule.provideMigrationHelper. A null result is rejected, and nothing is cached between
 * calls.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidePresetDataFactory implements Factory<MigrationHelper> {

    private final AppModule module;
    private final Provider<SharedPreferencesManager> sharedPrefsProvider;
    /**
     * Supplies the MigrationManager, the module's second argument.
     */
    private final Provider<MigrationManager> presetProvider;
    /**
     * Supplies the PresetDependencies bundle, the module's third argument.
     */
    private final Provider<PresetDependencies> presetDaoProvider;

    public ProvidePresetDataFactory(AppModule module, Provider<SharedPreferencesManager> sharedPrefsProvider, Provider<MigrationManager> presetProvider, Provider<PresetDependencies> presetDaoProvider) {

        this.module = module;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.presetProvider = presetProvider;
        this.presetDaoProvider = presetDaoProvider;
    }

    public static MigrationHelper providePresetData(AppModule module, SharedPreferencesManager sharedPrefs, MigrationManager preset, PresetDependencies presetDao) {
        // checkNotNull rejects a null MigrationHelper from the module with this message.
        return Preconditions.checkNotNull(module.provideMigrationHelper(sharedPrefs, preset, presetDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MigrationHelper providePresetDataFromProviders(
        AppModule module,
        Provider<SharedPreferencesManager> sharedPrefsProvider,
        Provider<MigrationManager> presetProvider,
        Provider<PresetDependencies> presetDaoProvider) {
        // Each provider is called once per invocation, left to right; a provider that throws ends
        // the call before the module is reached.
        return providePresetData(module, sharedPrefsProvider.get(), presetProvider.get(), presetDaoProvider.get());
    }

    public static ProvidePresetDataFactory create(AppModule module, Provider<SharedPreferencesManager> sharedPrefsProvider, Provider<MigrationManager> presetProvider, Provider<PresetDependencies> presetDaoProvider) {
        return new ProvidePresetDataFactory(module, sharedPrefsProvider, presetProvider, presetDaoProvider);
    }

    @Override
    public MigrationHelper get() {
        return providePresetDataFromProviders(module, sharedPrefsProvider, presetProvider, presetDaoProvider);
    }
}
