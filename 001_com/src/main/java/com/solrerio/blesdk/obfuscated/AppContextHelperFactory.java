/*
 * Supplies GetApp objects to the dependency graph: each get() call goes through createHelper and
 * newInstance, which takes a Context from the injected provider and builds a fresh GetApp from it,
 * so nothing is cached between calls.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppContextHelperFactory implements Factory<GetApp> {
    private final Provider<Context> contextProvider;

    public AppContextHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppContextHelperFactory create(Provider<Context> provider) {
        return new AppContextHelperFactory(provider);
    }

    @Override
    public GetApp get() {
        return createHelper();
    }

    public static GetApp newInstance(Provider<Context> provider) {
        return new GetApp(provider.get());
    }

    public GetApp createHelper() {
        return newInstance(this.contextProvider);
    }
}
