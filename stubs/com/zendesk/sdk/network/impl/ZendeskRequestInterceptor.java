/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the client id, user agent and locale headers to each request. */
class ZendeskRequestInterceptor implements Interceptor {
    private final String oauthId;
    private final String userAgent;
    private final String localeTag;

    ZendeskRequestInterceptor(String oauthId, String userAgent, String localeTag) {
        this.oauthId = oauthId;
        this.userAgent = userAgent;
        this.localeTag = localeTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .header("Accept-Language", localeTag)
                .header("Client-Identifier", oauthId)
                .build());
    }
}
