/*
 * OkHttp interceptor that adds a Bearer token and fixed headers to each request. It refreshes the
 * access token first when the seconds since the stored login timestamp reach the user's expiry.
 * Concurrent refreshes are coordinated through callCount and cachedAuth. The caller that moves the
 * count from zero calls the refresh endpoint inside refreshAuth's lock, later callers waiting on
 * that lock return what it cached, and the last caller to decrement clears the cache. On success
 * the new tokens are written to the user provider and shared preferences, and the login timestamp
 * is reset. A ServerErrorException from the chain is turned into a synthetic JSON response instead
 * of being thrown.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.Auth;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.model.ServerErrorException;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthInterceptor implements Interceptor {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;
    private final PortfolioApp application;
    private final AuthApiGuestService mAuthApiGuestService;
    private final SharedPreferencesManager mSharedPreferencesManager;
    private final ProviderManager providerManager;
    /**
     * Number of requests currently inside the refresh path; zero means no refresh is in flight.
     */
    private AtomicInteger callCount;
    /**
     * Result of the latest refresh, shared with concurrent callers until callCount drops back to
     * zero.
     */
    private Auth cachedAuth;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return AuthInterceptor.TAG;
        }
    }

    static {
        TAG = AuthInterceptor.class.getSimpleName();
    }

    public AuthInterceptor(PortfolioApp portfolioApp, ProviderManager mProviderManager, AuthApiGuestService authApiGuestService, SharedPreferencesManager sharedPreferencesManager) {
        this.application = portfolioApp;
        this.providerManager = mProviderManager;
        this.mAuthApiGuestService = authApiGuestService;
        this.mSharedPreferencesManager = sharedPreferencesManager;
        this.callCount = new AtomicInteger(0);
    }

    // Only the first concurrent caller refreshes the token; the others reuse the cached result.
    private final Auth refreshAuth(MFUser user, boolean needProcess) {
        // Locking on this serializes callers, so a waiting caller reads cachedAuth only after the
        // refreshing caller has stored it.
        synchronized (this) {
            FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "getAuth needProcess=" + needProcess + " mCount=" + this.callCount);
            if (needProcess) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("refreshToken", user.getRefreshToken());
                try {
                    // execute runs synchronously on the interceptor's thread. A non-2xx reply has
                    // a null body, which is stored as null.
                    retrofit2.Response<Auth> apiResponse = this.mAuthApiGuestService.tokenRefresh(jsonObject).execute();
                    FLogger.INSTANCE.getLocal().d(AuthAuthenticator.Companion.getTAG(), "Refresh Token error=" + apiResponse.code() + " body=" + apiResponse.errorBody());
                    this.cachedAuth = apiResponse.body();
                } catch (Exception e) {
                    FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "getAuth needProcess=" + needProcess + " mCount=" + this.callCount + " exception=" + e.getMessage());
                    e.printStackTrace();
                    // On an exception, cachedAuth keeps its previous value for the callers still
                    // waiting, and this caller falls back to the old token.
                    return null;
                }
            }
            return this.cachedAuth;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        MFUser currentUser = this.providerManager.getUserProvider().getCurrentUser();
        String userAccessToken = currentUser != null ? currentUser.getUserAccessToken() : null;
        // With no token, no Authorization header is added, but the other headers below are still
        // set.
        if (!TextUtils.isEmpty(userAccessToken)) {
            long loginTime = this.mSharedPreferencesManager.getLoginTimestamp();
            // Whole seconds since the last login or refresh. For example, a timestamp 3,700,000 ms
            // ago gives 3700, which triggers a refresh when the expiry is 3600.
            long loginDurationInSeconds = (System.currentTimeMillis() - loginTime) / DateUtils.SECOND_IN_MILLIS;
            FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "loginDurationInSeconds = " + loginDurationInSeconds + " tokenExpiresIn " + currentUser.getAccessTokenExpiresIn());
            if (loginDurationInSeconds >= currentUser.getAccessTokenExpiresIn()) {
                // getAndIncrement returns the old count, so only the caller that saw 0 passes
                // needProcess=true.
                Auth auth = refreshAuth(currentUser, this.callCount.getAndIncrement() == 0);
                // The caller that brings the count back to 0 drops the cached result, so the next
                // expiry makes a new network refresh.
                if (this.callCount.decrementAndGet() == 0) {
                    this.cachedAuth = null;
                }
                FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "intercept decrementAndGet mCount=" + this.callCount);
                String access_token = auth != null ? auth.getAccessToken() : null;
                if (access_token != null) {
                    currentUser.setUserAccessToken(auth.getAccessToken());
                    currentUser.setRefreshToken(auth.getRefreshToken());
                    currentUser.setAccessTokenExpiresAt(DateHelper.formatUtcIso(auth.getAccessTokenExpiresAt()));
                    Integer accessTokenExpiresIn = auth.getAccessTokenExpiresIn();
                    // A missing expiry is stored as 0, so any later request counts as expired
                    // again.
                    currentUser.setAccessTokenExpiresIn(accessTokenExpiresIn != null ? accessTokenExpiresIn.intValue() : 0);
                    FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "accessToken and refreshToken updated userOnboardingComplete=" + currentUser.isOnboardingComplete());
                    this.providerManager.getUserProvider().updateUser(currentUser);
                    this.mSharedPreferencesManager.setUserAccessToken(auth.getAccessToken());
                    // Resetting the timestamp restarts the expiry window from now.
                    this.mSharedPreferencesManager.setLoginTimestamp(System.currentTimeMillis());
                    StringBuilder authorization = new StringBuilder();
                    authorization.append("Bearer ");
                    authorization.append(auth.getAccessToken());
                    // The result of build() is unused; only the header set on requestBuilder
                    // affects the request that is sent.
                    requestBuilder.header("Authorization", authorization.toString()).build();
                } else {
                    // The refresh failed or returned no token, so the request goes out with the
                    // old token.
                    StringBuilder authorization = new StringBuilder();
                    authorization.append("Bearer ");
                    authorization.append(userAccessToken);
                    requestBuilder.header("Authorization", authorization.toString()).build();
                }
            } else {
                StringBuilder authorization = new StringBuilder();
                authorization.append("Bearer ");
                authorization.append(userAccessToken);
                requestBuilder.header("Authorization", authorization.toString()).build();
            }
        }
        // header() replaces any existing value for the same name instead of adding a second one.
        requestBuilder.header("Content-Type", "application/json; charset=utf-8");
        requestBuilder.header("User-Agent", UserAgentHolder.INSTANCE.getUserAgent());
        requestBuilder.header("locale", LanguageHelper.getLocale().toString());
        try {
            return chain.proceed(requestBuilder.build());
        } catch (ServerErrorException e) {
            FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "exception=" + e.getServerError());
            ServerError serverError = e.getServerError();
            Protocol protocol = Protocol.HTTP_1_1;
            // The synthetic response takes the server error's own code, so getCode() must be
            // non-null or intValue throws.
            Response.Builder responseBuilder = new Response.Builder().request(requestBuilder.build()).protocol(protocol).code(serverError.getCode().intValue());
            String message = serverError.getMessage();
            if (message == null) {
                message = "";
            }
            // The ServerError is serialized with Gson as the JSON body, and a null message becomes
            // an empty status message.
            return responseBuilder.message(message).body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(serverError))).header("Content-Type", "application/json; charset=utf-8").header("User-Agent", UserAgentHolder.INSTANCE.getUserAgent()).header("Locale", LanguageHelper.getLocale().toString()).build();
        }
    }
}
