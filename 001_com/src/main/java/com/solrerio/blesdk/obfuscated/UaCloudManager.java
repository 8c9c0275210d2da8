/*
 * Wires the cloud link together. The first public call that finds its helper null runs initialize,
 * which loads the client credentials and builds the HTTP client and API service. It then creates
 * the authorization manager before the data source manager and uploader, because both of those
 * take it. Sync, upload, authorization code exchange and device registration are forwarded to
 * those helpers; getAuthorizeUrl builds the browser sign-in URL from the client id, and isLoggedIn
 * only checks for a stored access token.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.Access;
import com.portfolio.platform.data.model.ua.UAActivityTimeSeries;
import com.portfolio.platform.manager.SoLibraryLoader;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point for the UA cloud link. The Retrofit client, credentials and the three helpers are
 * built lazily by initialize() on first use. Each method does its work
 * synchronously and returns Unit.INSTANCE.
 */
public final class UaCloudManager {

    public static final UaCloudManagerCompanion companion = new UaCloudManagerCompanion(null);

    private Retrofit retrofit;
    private UaApi apiService;
    /**
     * Web base for the sign-in URL, separate from the API base that Retrofit uses in initialize.
     */
    private UaUrlBuilder uaUrlBuilder = new UaUrlBuilder("https://www.mapmyfitness.com/v7.1/");
    /**
     * Empty until initialize fills it; getAuthorizeUrl treats emptiness as its signal to
     * initialize.
     */
    private String clientId = "";
    private String clientSecret = "";

    private UaAuthorizationManager uaSyncHelper;
    private UaDataSourceManager tokenRefresher;
    private UaActivityUploader timeSeriesUploader;

    public final Object startSync(SyncCallback syncCallback) {
        // initialize creates all three helpers at once, so after the first lazy call every later
        // method skips this step.
        if (uaSyncHelper == null) {
            initialize();
        }
        if (uaSyncHelper != null) {
            uaSyncHelper.validateToken(syncCallback);
        }
        return Unit.INSTANCE;
    }

    public final Object uploadActivitySeries(UAActivityTimeSeries uAActivityTimeSeries,
            SuccessCallback object) {
        if (timeSeriesUploader == null) {
            initialize();
        }
        if (timeSeriesUploader != null) {
            timeSeriesUploader.postActivityTimeSeries(uAActivityTimeSeries, object);
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the given string to the authorization manager as an authorization code; the outcome
     * is reported through authCallback.
     */
    public final Object uploadWithCallback(String string, AuthCallback authCallback) {
        if (uaSyncHelper == null) {
            initialize();
        }
        if (uaSyncHelper != null) {
            uaSyncHelper.exchangeAuthorizationCode(string, authCallback);
        }
        return Unit.INSTANCE;
    }

    public final boolean isLoggedIn() {
        String accessToken = UaSharedPref.Companion.getInstance().getAccessToken();
        // A null or empty stored token counts as logged out; no network or expiry check is made
        // here.
        if (accessToken == null || accessToken.length() == 0) {
            return false;
        }
        return true;
    }

    public final Object getAuthorizeUrl(String string) {
        // If the credentials hold no client id, initialize runs again on every call to this method
        // and rebuilds all helpers.
        if (TextUtils.isEmpty((CharSequence) clientId)) {
            initialize();
        }
        UaUrlBuilder uaUrlBuilder01 = uaUrlBuilder;
        String string2 = clientId;
        if (string2 == null) {
            string2 = "";
        }
        // The client id and the given redirect URL are placed in the authorize path on the web
        // base, and the string form is returned.
        String string3 = uaUrlBuilder01.buildOAuth2AuthorizeUrl(string2, string).toString();
        Intrinsics.checkExpressionValueIsNotNull(string3, "uaUrlBuilder.buildOAuth2\u2026, redirectUrl).toString()");
        return string3;
    }

    public final Object authorize(String string) {
        if (tokenRefresher == null) {
            initialize();
        }
        if (tokenRefresher != null) {
            String string2 = clientId;
            if (string2 == null) {
                string2 = "";
            }
            // The client id and the given device key are stored on the manager before
            // ensureDeviceRegistered is called.
            tokenRefresher.setClientId(string2);
            tokenRefresher.setDeviceKey(string);
            tokenRefresher.ensureDeviceRegistered();
        }
        return Unit.INSTANCE;
    }

    public final void initialize() {
        // Credentials come from the native access loader: getB becomes the client id and getC the
        // secret, each falling back to "" when access or the field is null.
        Access access = new SoLibraryLoader().loadAccess((Context) PortfolioApp.Companion.getInstance());
        String string = access != null ? access.getB() : null;
        clientId = string != null ? string : "";
        String secret = access != null ? access.getC() : null;
        clientSecret = secret != null ? secret : "";
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor((Interceptor) httpLoggingInterceptor).build();
        // API calls use this base URL, RxJava2 call adapters and Gson conversion.
        this.retrofit = new Retrofit.Builder().baseUrl("https://api.ua.com/v7.1/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();

        apiService = retrofit.create(UaApi.class);
        UaApi apiService = this.apiService;
        // The fields were just assigned non-null values, so these checks pass; they would only
        // turn a null into a NullPointerException.
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        String clientId = this.clientId;
        if (clientId == null) {
            Intrinsics.throwNpe();
        }
        String clientSecret = this.clientSecret;
        if (clientSecret == null) {
            Intrinsics.throwNpe();
        }
        // Built first because the other two helpers take it as a dependency.
        uaSyncHelper = new UaAuthorizationManager(apiService, clientId, clientSecret);
        UaApi apiService2 = this.apiService;
        if (apiService2 == null) {
            Intrinsics.throwNpe();
        }
        UaAuthorizationManager uaAuthorizationManager = this.uaSyncHelper;
        if (uaAuthorizationManager == null) {
            Intrinsics.throwNpe();
        }
        tokenRefresher = new UaDataSourceManager(apiService2, uaAuthorizationManager);
        UaApi apiService3 = this.apiService;
        if (apiService3 == null) {
            Intrinsics.throwNpe();
        }
        UaAuthorizationManager uaAuthorizationManager2 = this.uaSyncHelper;
        if (uaAuthorizationManager2 == null) {
            Intrinsics.throwNpe();
        }
        String clientId2 = this.clientId;
        if (clientId2 == null) {
            Intrinsics.throwNpe();
        }
        // Every call to initialize replaces all three helpers and the Retrofit instance, so any
        // state kept in the older helpers is dropped.
        timeSeriesUploader = new UaActivityUploader(apiService3, uaAuthorizationManager2, clientId2);
    }

    public static final class UaCloudManagerCompanion {
        private UaCloudManagerCompanion() {}

        public UaCloudManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Result of an authorization code exchange: either success, or failure with a message.
     */
    public interface AuthCallback {
        void onLoginSuccess();
        void onLoginFailed(String message);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface SyncCallback {
        void onDisconnected();
    }
}
