/*
 * Supplies dependency values, most of them read from one ApplicationScope, together with a locale
 * converter and serializers made on request. Each provider reads the scope at call time. The
 * serializer and locale tag providers take their inputs as arguments, so the caller decides which
 * Gson, serializer, converter and locale go in.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import okhttp3.ConnectionSpec;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

class BaseModule {

    final static String BASE_64_SERIALIZER = "base_64_serializer";
    final static String OAUTH_CLIENT_ID = "oauthClientId";
    final static String APP_ID = "appId";
    final static String ZENDESK_LOCALE_TAG = "zendeskLocaleTag";
    final static String ZENDESK_URL = "zendeskUrl";
    final static String USER_AGENT_HEADER = "userAgentHeader";

    private ApplicationScope applicationScope;


    BaseModule(ApplicationScope applicationScope) {
        this.applicationScope = applicationScope;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - BaseModule are Providers - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////

    String provideUrl() {
        return applicationScope.getUrl();
    }

    String provideUserAgentHeader() {
        return applicationScope.getUserAgentHeader();
    }

    Locale provideLocale() {
        return applicationScope.getLocale();
    }

    /**
     * Makes a new DeviceInfo from the scope's application context on every call.
     */
    DeviceInfo provideDeviceInfo() {
        return new DeviceInfo(applicationScope.getApplicationContext());
    }

    /**
     * Converts the locale passed in, not the scope's own; the tag factory supplies the converter
     * and the locale from its providers.
     */
    String provideZendeskLocaleTag(ZendeskLocaleConverter zendeskLocaleConverter, final Locale locale) {
        return zendeskLocaleConverter.toZendeskLocaleString(locale);
    }

    String provideOAuthtoken() {
        return applicationScope.getOAuthToken();
    }

    String provideAppId() {
        return applicationScope.getAppId();
    }

    Context provideApplicationContext() {
        return applicationScope.getApplicationContext();
    }

    /**
     * Walks from the scope's SDK options to their service options to reach the connection specs;
     * the builder's DefaultSdkOptions is used unless sdkOptions was set.
     */
    List<ConnectionSpec> provideConnectionSpec() {
        return applicationScope.getSdkOptions().getServiceOptions().getConnectionSpecs();
    }

    ZendeskLocaleConverter provideZendeskLocaleConverter() {
        return new ZendeskLocaleConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - Serializers - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////

    Serializer provideSerializer(Gson gson) {
        return new GsonSerializer(gson);
    }

    /**
     * Wraps whatever serializer is passed in, for example the GsonSerializer from
     * provideSerializer, in a ZendeskBase64Serializer.
     */
    Serializer provideBase64Serializer(Serializer serializer) {
        return new ZendeskBase64Serializer(serializer);
    }
}
