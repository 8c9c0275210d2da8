/*
 * Dagger factory that builds a SharedPreferencesManager from a Context: get() takes the Context
 * from its Provider, passes it to AppModule.provideSharedPrefsManager and rejects a null result.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideSharedPrefsFactory implements Factory<SharedPreferencesManager> {

    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ProvideSharedPrefsFactory(AppModule module, Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesManager provideSharedPrefs(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideSharedPrefsManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SharedPreferencesManager provideSharedPrefsFromProvider(AppModule module, Provider<Context> contextProvider) {
        // The Context is fetched on every call, so this factory never reuses a Context or manager
        // from an earlier call; any reuse has to come from the provider or the module.
        return provideSharedPrefs(module, contextProvider.get());
    }

    public static ProvideSharedPrefsFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideSharedPrefsFactory(module, contextProvider);
    }

    @Override
    public SharedPreferencesManager get() {
        return provideSharedPrefsFromProvider(module, contextProvider);
    }
}
