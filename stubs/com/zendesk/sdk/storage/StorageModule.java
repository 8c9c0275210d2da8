/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

/** Builds the SDK's storages: identity and push registration in preferences, the rest in memory. */
public class StorageModule {

    public HelpCenterSessionCache provideHelpCenterSessionCache() {
        return new MemoryHelpCenterSessionCache();
    }

    public IdentityStorage provideIdentityStorage(Context context, Gson gson) {
        return new ZendeskIdentityStorage(context, gson);
    }

    public PushRegistrationResponseStorage providePushDeviceIdStorage(Context context, Gson gson) {
        return new ZendeskPushRegistrationResponseStorage(context, gson);
    }

    public RequestSessionCache provideRequestSessionCache() {
        return new RequestSessionCache() {
        };
    }

    public RequestStorage provideRequestStorage(Context context, Gson gson) {
        return new RequestStorage() {
        };
    }

    public SdkSettingsStorage provideSdkSettingsStorage(Context context, Gson gson) {
        return new SdkSettingsStorage() {
        };
    }

    public SdkStorage provideSdkStorage() {
        return new SdkStorage() {
        };
    }

    public StorageStore provideStorageStore(SdkStorage sdkStorage, IdentityStorage identityStorage,
            RequestStorage requestStorage, SdkSettingsStorage sdkSettingsStorage,
            HelpCenterSessionCache helpCenterSessionCache,
            PushRegistrationResponseStorage pushRegistrationResponseStorage,
            ArticleVoteStorage articleVoteStorage) {
        // Unlike the SDK's storage store, which gives access to each storage passed to it, this
        // stub's store hands out only the identity storage and ignores the other six arguments.
        return () -> identityStorage;
    }

    /** The last help-center search of this run. */
    static class MemoryHelpCenterSessionCache implements HelpCenterSessionCache {
        private com.zendesk.sdk.model.helpcenter.LastSearch lastSearch =
                new com.zendesk.sdk.model.helpcenter.LastSearch("", -1);
        private boolean uniqueClick;

        @Override
        public com.zendesk.sdk.model.helpcenter.LastSearch getLastSearch() {
            return lastSearch;
        }

        @Override
        public void setLastSearch(String query, int numberOfResults) {
            lastSearch = new com.zendesk.sdk.model.helpcenter.LastSearch(query, numberOfResults);
            uniqueClick = true;
        }

        @Override
        public boolean isUniqueSearchResultClick() {
            return uniqueClick;
        }

        @Override
        public void unsetUniqueSearchResultClick() {
            uniqueClick = false;
        }
    }
}
