/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.model.helpcenter;

public class LastSearch {
    private final String query;
    private final int resultCount;

    public LastSearch(String query, int resultCount) {
        this.query = query;
        this.resultCount = resultCount;
    }

    public String getQuery() {
        return query;
    }

    public int getResultCount() {
        return resultCount;
    }
}
