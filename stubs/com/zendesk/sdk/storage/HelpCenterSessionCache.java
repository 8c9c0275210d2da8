/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.helpcenter.LastSearch;

public interface HelpCenterSessionCache {
    LastSearch getLastSearch();

    void setLastSearch(String query, int numberOfResults);

    boolean isUniqueSearchResultClick();

    void unsetUniqueSearchResultClick();
}
