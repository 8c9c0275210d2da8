/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

/** What the SDK's configuration reaches its providers and storages through. */
public class ZendeskConfigHelper {
    private final ProviderStore providerStore;
    private final StorageStore storageStore;

    public ZendeskConfigHelper(ProviderStore providerStore, StorageStore storageStore) {
        this.providerStore = providerStore;
        this.storageStore = storageStore;
    }

    public ProviderStore getProviderStore() {
        return providerStore;
    }

    public StorageStore getStorageStore() {
        return storageStore;
    }
}
