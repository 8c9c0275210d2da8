/*
 * Supplies PortfolioApp by calling AppModule.getPortfolioApp on each get(); it has no other
 * dependencies and caches nothing.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.PortfolioApp;

import dagger.internal.Factory;

public final class PortfolioAppFactory implements Factory<PortfolioApp> {
    private final AppModule appModule;

    public PortfolioAppFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public PortfolioApp get() {
        return providePortfolioApp(appModule);
    }

    public static PortfolioApp providePortfolioApp(AppModule instance) {
        return proxyProvidePortfolioApp(instance);
    }

    public static PortfolioAppFactory create(AppModule instance) {
        return new PortfolioAppFactory(instance);
    }

    public static PortfolioApp proxyProvidePortfolioApp(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.getPortfolioApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
