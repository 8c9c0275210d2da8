/*
 * Builds the HTTP stack for the SDK's network calls: an on-disk response cache, a Gson instance
 * with a custom Date adapter, and several OkHttp interceptors. These are combined into one
 * OkHttpClient, which sits inside a Retrofit adapter together with a Gson converter. No method
 * keeps any state of its own; each one builds a fresh object from its arguments. Because each
 * method takes the previous step's output as a parameter, the caller has to follow the dependency
 * chain: Date adapter to Gson, Gson to converter factory, interceptors and cache to client, and
 * client to Retrofit.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import okhttp3.ConnectionSpec;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.zendesk.logger.Logger;
import com.zendesk.sdk.storage.SdkStorage;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the networking components.
 * <p>
 * This class is stateless.
 * </p>
 */
class RestModule {
    /**
     * Directory name passed to Context.getDir, which creates the directory in the app's private
     * storage if it does not exist yet.
     */
    private static final String RESPONSE_CACHE_DIR = "zendesk_support_cache";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes; once stored responses pass this size, OkHttp's Cache
     * evicts older entries.
     */
    private static final int RESPONSE_CACHE_SIZE = 20 * 1024 * 1024; // 20 MB

    /**
     * Each call wraps the directory in a new Cache object; the unauthorized-interceptor and client
     * providers below both take a Cache parameter.
     */
    Cache provideCache(Context context) {
        return new Cache(context.getDir(RESPONSE_CACHE_DIR, Context.MODE_PRIVATE), RESPONSE_CACHE_SIZE);
    }

    TypeAdapter<Date> provideDateTypeAdapter() {
        return new ZendeskDateTypeAdapter();
    }

    DefaultZendeskUnauthorizedInterceptor provideDefaultZendeskUnauthorizedInterceptor(SdkStorage sdkStorage, Cache cache) {
        return new DefaultZendeskUnauthorizedInterceptor(sdkStorage, cache);
    }

    /**
     * With LOWER_CASE_WITH_UNDERSCORES, a Java field createdAt maps to the JSON key "created_at".
     * Every Date field is read and written through the supplied adapter instead of Gson's built-in
     * date handling.
     */
    Gson provideGson(TypeAdapter<Date> dateAdapter) {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithModifiers(128, 8) // transient and static fields
                .registerTypeAdapter(Date.class, dateAdapter)
                .create();
    }

    GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    HelpCenterCachingInterceptor provideHelpCenterCachingInterceptor() {
        return new HelpCenterCachingInterceptor();
    }

    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The level is read from Logger only once, when the interceptor is built, so later changes
        // to Logger do not affect this instance. HEADERS logs request and response lines plus
        // headers, never bodies.
        loggingInterceptor.setLevel(Logger.isLoggable() ?
                HttpLoggingInterceptor.Level.HEADERS :
                HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }

    OkHttpClient provideOkHttpClient(DefaultZendeskUnauthorizedInterceptor defaultZendeskUnauthorizedInterceptor,
                                            ZendeskRequestInterceptor zendeskRequestInterceptor,
                                            HttpLoggingInterceptor httpLoggingInterceptor,
                                            HelpCenterCachingInterceptor helpCenterCachingInterceptor,
                                            List<ConnectionSpec> connectionSpecs,
                                            Cache cache) {
        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor comes last, so it sees the headers that the request interceptor adds.
        return new OkHttpClient.Builder()
                .addInterceptor(defaultZendeskUnauthorizedInterceptor)
                .addInterceptor(zendeskRequestInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(helpCenterCachingInterceptor)
                .cache(cache)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectionSpecs(connectionSpecs)
                .build();
    }

    Retrofit provideRestAdapter(String baseUrl,
                                GsonConverterFactory gsonConverterFactory,
                                OkHttpClient okHttpClient) {
        // Retrofit rejects a base URL that cannot be parsed or whose path does not end in "/". The
        // converter factory turns JSON bodies into objects and back using the Gson configured
        // above.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
    }

    /**
     * The three strings are handed unchanged to the interceptor's constructor.
     */
    ZendeskRequestInterceptor provideZendeskRequestInterceptor(String oauthToken,
                                                                      String userAgentHeader,
                                                                      String localeTag) {
        return new ZendeskRequestInterceptor(oauthToken, userAgentHeader, localeTag);
    }
}
