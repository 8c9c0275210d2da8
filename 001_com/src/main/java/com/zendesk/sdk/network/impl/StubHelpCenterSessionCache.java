package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.helpcenter.LastSearch;
import com.zendesk.sdk.storage.HelpCenterSessionCache;

/**
 * Placeholder HelpCenterSessionCache for use before Zendesk is initialised: each method passes its
 * tag and a not-initialised message to Logger.c, stores nothing, and returns fixed values.
 */
class StubHelpCenterSessionCache implements HelpCenterSessionCache {

    private static final String LOG_TAG = "StubZendeskHelpCenterSessionCache";

    @Override
    public LastSearch getLastSearch() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // A fresh non-null LastSearch with an empty query and -1, so callers get an object rather
        // than null.
        return new LastSearch("", -1);
    }

    @Override
    public void setLastSearch(final String query, final int numberOfResults) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public boolean isUniqueSearchResultClick() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // Always false because unset and set calls are never recorded.
        return false;
    }

    @Override
    public void unsetUniqueSearchResultClick() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

}
