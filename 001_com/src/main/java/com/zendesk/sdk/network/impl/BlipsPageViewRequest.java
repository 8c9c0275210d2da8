/*
 * Blips request for one page view: BlipsRequest holds the shared fields, with appInstallId stored
 * as its appId, and Gson writes the view under "pageView" and url under its field name.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

class BlipsPageViewRequest extends BlipsRequest {
    private String url;

    @SerializedName("pageView")
    private BlipsPageView pageView;

    BlipsPageViewRequest(String url, String version, String channel, String timestamp, Long userId, String appInstallId, BlipsPageView pageView) {
        super(version, channel, timestamp, userId, appInstallId);
        this.url = url;
        this.pageView = pageView;
    }

    BlipsPageView getPageView() {
        return pageView;
    }

    String getUrl() {
        return url;
    }
}
