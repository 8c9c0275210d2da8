/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.SdkStorage;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Response;

/** On a 401 the cached answers of the old session are dropped. */
class DefaultZendeskUnauthorizedInterceptor implements Interceptor {
    private final SdkStorage sdkStorage;
    private final Cache cache;

    DefaultZendeskUnauthorizedInterceptor(SdkStorage sdkStorage, Cache cache) {
        this.sdkStorage = sdkStorage;
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            cache.evictAll();
        }
        return response;
    }
}
