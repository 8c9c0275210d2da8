package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

/**
 * Dagger Factory for the ProviderStore returned by StubModule.provideStubProviderStore. It needs
 * no providers, only the module, and get() adds a non-null check on the module's result.
 */
public final class StubModule_ProvideStubProviderStoreFactory implements Factory<ProviderStore> {
    private final StubModule module;

    public StubModule_ProvideStubProviderStoreFactory(StubModule module) {
        this.module = module;
    }

    @Override
    public ProviderStore get() {
        // The module is asked on every call; throws a NullPointerException with this message if it
        // returns null.
        return Preconditions.checkNotNull(
                module.provideStubProviderStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProviderStore> create(StubModule module) {
        return new StubModule_ProvideStubProviderStoreFactory(module);
    }

    /** Proxies {@link StubModule#provideStubProviderStore()} */
    public static ProviderStore proxyProvideStubProviderStore(StubModule instance) {
        // Direct module call, no null check.
        return instance.provideStubProviderStore();
    }
}
