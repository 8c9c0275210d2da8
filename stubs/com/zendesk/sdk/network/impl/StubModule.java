/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.StorageStore;

/** The graph used before the SDK is set up: stores that hold nothing. */
class StubModule {
    ProviderStore provideStubProviderStore() {
        return new ProviderStore() {
        };
    }

    StorageStore provideStubStorageStore() {
        IdentityStorage identityStorage = new StubIdentityStorage();
        return () -> identityStorage;
    }

    ZendeskConfigHelper injectStubZendeskConfigHelper(ProviderStore providerStore, StorageStore storageStore) {
        return new ZendeskConfigHelper(providerStore, storageStore);
    }
}
