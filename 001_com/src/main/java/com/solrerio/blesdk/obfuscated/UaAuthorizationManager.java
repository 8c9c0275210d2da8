/*
 * Keeps the stored access token usable against the remote API: it exchanges an authorization code
 * for a token, hands out a token that is refreshed when near expiry, and disconnects the stored
 * user. Token state lives in the UaSharedPref singleton, not in this object, which holds only the
 * API client and the client id and secret passed to the constructor. Each network call is retried,
 * delivered on the Android main thread and answered by small consumer classes such as
 * LoginSuccessCallback or AuthorizeCallback, which write the token back or clear it.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonParser;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.ua.UAAccessToken;
import com.portfolio.platform.underamour.UAValues;

import java.util.Locale;

public final class UaAuthorizationManager {

    private UaApi uaApi;

    /**
     * Passed twice to every UaApi call below, as two separate arguments.
     */
    private String clientId;

    /**
     * Sent only with the code exchange and the refresh request, not with the disconnect.
     */
    private String clientSecret;

    /**
     * Counts the token as expired once the time left is at or below the UAValues threshold, so a
     * refresh happens before the real expiry. For example, with expiresAt 1,000,000 ms, now
     * 990,000 ms and a threshold of, say, 60,000 ms, 10,000 <= 60,000 gives true. A stored token
     * with expiresAt set is required; without one, throwNpe raises a NullPointerException.
     */
    private final boolean isAccessTokenExpired() {
        Long expiresAt = null;
        UAAccessToken uaAccessToken = UaSharedPref.Companion.getInstance()
                .getUaAccessToken();

        if (uaAccessToken != null) {
            expiresAt = uaAccessToken.getExpiresAt();
        }

        if (expiresAt == null) {
            Intrinsics.throwNpe();
        }

        return expiresAt - System.currentTimeMillis() <= UAValues.Companion.getTokenExpiryThreshold();
    }

    /**
     * Logs which token values are present. If the stored token has a user id, it asks the API to
     * disconnect that user's data source with the current bearer token; AuthorizeCallback or
     * AuthorizeErrorCallback then clear the token and call onDisconnected either way. With no user
     * id, it clears the token and notifies at once without any request. It does not check expiry.
     */
    public final void validateToken(UaCloudManager.SyncCallback syncCallback) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag        = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        // The log line has three slots separated by "|", each "***" when present or "null" when
        // absent. For example, "***|***|null" means both access tokens exist but there is no
        // refresh token.
        StringBuilder stringBuilder = new StringBuilder();
        // The first slot is getAccessToken(); the second and third come from the saved
        // UAAccessToken model.
        String accessToken = UaSharedPref.Companion.getInstance().getAccessToken();
        // Token values are masked so they never reach the log
        stringBuilder.append(accessToken == null ? null : "***");
        stringBuilder.append("|");
        UAAccessToken uaAccessToken        = UaSharedPref.Companion.getInstance().getUaAccessToken();
        String        storedAccessToken;
        if (uaAccessToken != null)
            storedAccessToken = uaAccessToken.getAccessToken();
        else storedAccessToken = null;
        stringBuilder.append(storedAccessToken == null ? null : "***");
        stringBuilder.append("|");
        UAAccessToken uaAccessToken2  = UaSharedPref.Companion.getInstance().getUaAccessToken();
        String        storedRefreshToken;
        if (uaAccessToken2 != null)
            storedRefreshToken = uaAccessToken2.getRefreshToken();
        else storedRefreshToken = null;
        stringBuilder.append(storedRefreshToken == null ? null : "***");

        local.d(tag,stringBuilder.toString());

        UAAccessToken uaAccessToken3 = UaSharedPref.Companion.getInstance().getUaAccessToken();
        String userId;
        if (uaAccessToken3!= null)
            userId = uaAccessToken3.getUserId();
        else userId = null;
        if(userId!=null){
            UaApi uaApi = this.uaApi;
            UAAccessToken uaAccessToken4 = UaSharedPref.Companion.getInstance().getUaAccessToken();
            String disconnectUserId = null;
            if (uaAccessToken4!= null)
                disconnectUserId = uaAccessToken4.getUserId();
            if(disconnectUserId==null)Intrinsics.throwNpe();
            String clientId = this.clientId;
            String authorization;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            // The BEARER value is used as a format pattern whose single argument is the token from
            // getAccessToken.
            String value = UAValues.Authorization.BEARER.getValue();
            Object[] formatArgs = new Object[1];
            String bearerToken = UaSharedPref.Companion.getInstance().getAccessToken();
            formatArgs[0] = bearerToken;
            authorization = java.lang.String.format(locale, value, java.util.Arrays.copyOf(formatArgs,formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(authorization, "java.lang.String.format(locale, format, *args)");

            // retry(3) resubscribes up to three more times, so the request can be attempted four
            // times before AuthorizeErrorCallback sees the failure. observeOn runs both consumers
            // on the main thread.
            uaApi.disconnectDataSource(disconnectUserId, clientId, clientId, authorization).retry(3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthorizeCallback(syncCallback),
                            new AuthorizeErrorCallback(syncCallback));
        } else {
            // With no stored user id there is nothing to disconnect remotely, so only local state
            // is cleared, and the caller still gets onDisconnected.
            UaSharedPref.Companion.getInstance().saveAccessToken(null, false);

            if (syncCallback != null) {
                syncCallback.onDisconnected();
            }
        }
    }

    /**
     * Exchanges a one-time authorization code for a token, using the authorization-code grant and
     * form-encoded content. LoginSuccessCallback saves the token and reports success;
     * LoginErrorCallback reports onLoginFailed. The method returns at once, and the result arrives
     * later on the main thread. A null code throws before any request is made.
     */
    public final void exchangeAuthorizationCode(String authorizationCode, UaCloudManager.AuthCallback authCallback) {
        Intrinsics.checkNotNullParameter(authorizationCode, "authorizationCode");
        this.uaApi.requestAccessToken(UAValues.GrantType.AUTHORIZATION_CODE.getValue(), this.clientId, this.clientSecret, authorizationCode, UAValues.ContentType.X_WWW_FORM_URLENCODED.getValue(), this.clientId).retry(3)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginSuccessCallback(authCallback), new LoginErrorCallback(authCallback));
    }

    /**
     * Returns an Observable of token JSON. Near expiry, this is a refresh request built from the
     * stored refresh token; otherwise the stored UAAccessToken is emitted immediately. The
     * refreshed token is not stored here; callers in UaDataSourceManager save it. With no stored
     * token, isAccessTokenExpired throws synchronously, before any Observable exists, so a
     * subscriber's error consumer never sees that failure.
     */
    public final Observable<JsonObject> getValidAccessToken() {

        if (isAccessTokenExpired()) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag          = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            local.d(tag,"access token expired. Need to get new access token");

            UaApi uaApi = this.uaApi;
            String grantType = UAValues.GrantType.REFRESH_TOKEN.getValue();
            String clientId = this.clientId;
            String clientSecret = this.clientSecret;
            UAAccessToken uaAccessToken = UaSharedPref.Companion.getInstance().getUaAccessToken();
            String refreshToken = null;
            if (uaAccessToken!= null)
                refreshToken = uaAccessToken.getRefreshToken();

            // A refresh is impossible without a refresh token, so a NullPointerException is thrown
            // here, synchronously to the caller.
            if(refreshToken==null)Intrinsics.throwNpe();

            String contentType = UAValues.ContentType.X_WWW_FORM_URLENCODED.getValue();
            String clientId2 = this.clientId;
            String authorization;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            String value = UAValues.Authorization.BEARER.getValue();
            Object[] formatArgs = new Object[1];
            // The current, possibly expired, access token is sent as bearer authorization together
            // with the refresh token.
            String accessToken = UaSharedPref.Companion.getInstance().getAccessToken();
            formatArgs[0] = accessToken;
            authorization = java.lang.String.format(locale, value, java.util.Arrays.copyOf(formatArgs,formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(authorization, "java.lang.String.format(locale, format, *args)");
            // This branch delivers on the main thread. The unexpired branch has no observeOn, so
            // Observable.just emits synchronously on the subscribing thread.
            Observable<JsonObject> tempObservable = uaApi.refreshAccessToken(grantType, clientId, clientSecret, refreshToken, contentType, clientId2, authorization).retry(3)
                    .observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(tempObservable, "uaApi.refreshAccessToken\u2026dAndroidSchedulers.mainThread())");
            return tempObservable;
            } else {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag          = TAG;
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                local.d(tag,"access token does not expire. Use old access token");

                // The stored model is serialised and parsed back to a JsonObject, so subscribers
                // can read both branches with fromJson into UAAccessToken.
                String accessToken = new Gson().toJson(UaSharedPref.Companion.getInstance().getUaAccessToken());
                JsonElement jsonElement = new JsonParser().parse(accessToken);
                Intrinsics.checkNotNullExpressionValue(jsonElement, "JsonParser().parse(Gson(\u2026ance.getUAAccessToken()))");
                Observable<JsonObject> just = Observable.just(jsonElement.getAsJsonObject());
                Intrinsics.checkNotNullExpressionValue(just, "Observable.just(JsonPars\u2026ssToken())).asJsonObject)");
                return just;
            }

    }

    /**
     * All three arguments are required; a null one throws from checkNotNullParameter.
     */
    public UaAuthorizationManager(UaApi uaApi, String clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(uaApi, "uaApi");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");

        this.uaApi         = uaApi;
        this.clientId     = clientId;
        this.clientSecret = clientSecret;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Also used as the log tag by AuthorizeErrorCallback and LoginSuccessCallback.
     */
    static final String TAG = UaAuthorizationManager.class.getSimpleName();
}
