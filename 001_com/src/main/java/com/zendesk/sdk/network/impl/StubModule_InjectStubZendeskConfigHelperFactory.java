package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.storage.StorageStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory that builds a ZendeskConfigHelper from StubModule using a ProviderStore and a
 * StorageStore. Both inputs come from providers and are resolved only when get() runs, never in
 * the constructor. The provider types match what StubModule's provideStubProviderStore and
 * provideStubStorageStore return. get() throws a NullPointerException if the module returns null.
 * The static proxy runs the module method on caller-supplied stores, skipping that check.
 */
public final class StubModule_InjectStubZendeskConfigHelperFactory implements Factory<ZendeskConfigHelper> {
    private final StubModule module;

    /**
     * Supplies the first argument; Java evaluates arguments left to right, so it is read before
     * the storage store provider.
     */
    private final Provider<ProviderStore> stubProviderStoreProvider;

    /**
     * Supplies the second argument, read after the ProviderStore.
     */
    private final Provider<StorageStore> stubStorageStoreProvider;

    public StubModule_InjectStubZendeskConfigHelperFactory(
            StubModule module,
            Provider<ProviderStore> stubProviderStoreProvider,
            Provider<StorageStore> stubStorageStoreProvider) {
        this.module = module;
        this.stubProviderStoreProvider = stubProviderStoreProvider;
        this.stubStorageStoreProvider = stubStorageStoreProvider;
    }

    @Override
    public ZendeskConfigHelper get() {
        // Both providers are queried on every call and their results go straight to the module;
        // nothing is held between calls.
        return Preconditions.checkNotNull(
                module.injectStubZendeskConfigHelper(
                        stubProviderStoreProvider.get(), stubStorageStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskConfigHelper> create(
            StubModule module,
            Provider<ProviderStore> stubProviderStoreProvider,
            Provider<StorageStore> stubStorageStoreProvider) {
        return new StubModule_InjectStubZendeskConfigHelperFactory(
                module, stubProviderStoreProvider, stubStorageStoreProvider);
    }

    /** Proxies {@link StubModule#injectStubZendeskConfigHelper(ProviderStore, StorageStore)} */
    public static ZendeskConfigHelper proxyInjectStubZendeskConfigHelper(
            StubModule instance, ProviderStore stubProviderStore, StorageStore stubStorageStore) {
        // No null check, unlike get().
        return instance.injectStubZendeskConfigHelper(stubProviderStore, stubStorageStore);
    }
}
