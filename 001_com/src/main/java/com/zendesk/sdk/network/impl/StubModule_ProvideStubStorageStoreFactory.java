package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.storage.StorageStore;

import dagger.internal.Factory;

/**
 * Dagger Factory for the StorageStore returned by StubModule.provideStubStorageStore. The module
 * is its only state, and get() refuses a null result while the static proxy does not.
 */
public final class StubModule_ProvideStubStorageStoreFactory implements Factory<StorageStore> {
    private final StubModule module;

    public StubModule_ProvideStubStorageStoreFactory(StubModule module) {
        this.module = module;
    }

    @Override
    public StorageStore get() {
        // Each get() reaches the module again; a null return becomes a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                module.provideStubStorageStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StorageStore> create(StubModule module) {
        return new StubModule_ProvideStubStorageStoreFactory(module);
    }

    /** Proxies {@link StubModule#provideStubStorageStore()} */
    public static StorageStore proxyProvideStubStorageStore(StubModule instance) {
        // Returns the module's result directly, even if it is null.
        return instance.provideStubStorageStore();
    }
}
