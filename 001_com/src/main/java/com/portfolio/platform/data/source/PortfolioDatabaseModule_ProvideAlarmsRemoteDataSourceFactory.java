/*
 * Turns PortfolioDatabaseModule.provideAlarmsRemoteDataSource into a Factory. On each call, get()
 * pulls an ApiServiceV2 from its provider and passes it, with the stored module, to the proxy. The
 * proxy invokes the module method and refuses a null result.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a AlarmsRemoteDataSource from PortfolioDatabaseModule.provideAlarmsRemoteDataSource, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory implements Factory<AlarmsRemoteDataSource> {
    private final PortfolioDatabaseModule module;
    /**
     * Resolved once per get(); the module itself is held directly and reused.
     */
    private final Provider<ApiServiceV2> apiServiceProvider;

    public PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory(PortfolioDatabaseModule module, Provider<ApiServiceV2> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public AlarmsRemoteDataSource get() {
        return provideInstance(module, apiServiceProvider);
    }

    public static AlarmsRemoteDataSource provideInstance(PortfolioDatabaseModule module, Provider<ApiServiceV2> apiServiceProvider) {
        // The API service is obtained before the module method runs; if its provider throws, the
        // module is never called.
        return proxyProvideAlarmsRemoteDataSource(module, apiServiceProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory create(PortfolioDatabaseModule module, Provider<ApiServiceV2> apiServiceProvider) {
        return new PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory(module, apiServiceProvider);
    }

    public static AlarmsRemoteDataSource proxyProvideAlarmsRemoteDataSource(PortfolioDatabaseModule instance, ApiServiceV2 apiService) {
        // androidx.core.util.Preconditions.checkNotNull throws a NullPointerException carrying
        // this message when the module returns null, so callers never receive null.
        return Preconditions.checkNotNull(instance.provideAlarmsRemoteDataSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
