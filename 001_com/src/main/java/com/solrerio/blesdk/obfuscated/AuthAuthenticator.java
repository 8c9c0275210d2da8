/*
 * Answers OkHttp authentication challenges by getting a new access token for the current user and
 * retrying the rejected request with it. authenticate counts overlapping callers in requestCount,
 * and only the caller that finds the count at zero asks getAuth to contact the token service.
 * getAuth holds the instance lock, so the other callers wait for it and then read whatever Auth is
 * in the shared currentAuth field. getAuth chooses between a legacy token exchange and a
 * refresh-token call, using the user's stored refresh token and the _error code in the rejected
 * response body. On success authenticate saves the new tokens; otherwise it returns null, throws
 * on a 5xx reply, or forces a logout.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.Auth;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.model.ServerErrorException;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

public final class AuthAuthenticator implements Authenticator {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG;
    /**
     * Holds the Auth from the token call and is read by every overlapping caller. It is cleared
     * when the first caller enters and again when the last one leaves, so a new burst does not
     * pick up an old value.
     */
    private Auth currentAuth;
    private final AuthApiGuestService mAuthApiGuestService;
    private final SharedPreferencesManager mSharedPreferencesManager;
    private final ProviderManager providerManager;
    // Number of authenticate calls in progress; only the first one refreshes the token.
    private AtomicInteger requestCount;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The Kotlin DefaultConstructorMarker argument is ignored, and the static Companion field
         * passes null for it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTAG() {
            return AuthAuthenticator.TAG;
        }
    }

    static {
        // Simple class name, used as the log tag and returned by Companion.getTAG.
        TAG = AuthAuthenticator.class.getSimpleName();
    }

    public AuthAuthenticator(ProviderManager providerManager, AuthApiGuestService authApiGuestService, SharedPreferencesManager sharedPreferencesManager) {
        this.providerManager = providerManager;
        this.mAuthApiGuestService = authApiGuestService;
        this.mSharedPreferencesManager = sharedPreferencesManager;
        this.requestCount = new AtomicInteger(0);
    }

    /**
     * Runs under the instance lock, so only one caller at a time reaches the token service, and
     * callers with needProcess false just wait for the lock and return null. With needProcess
     * true, an empty stored refresh token selects the legacy exchange, which puts its Auth only in
     * currentAuth and leaves the returned response null. Otherwise the result is the Retrofit
     * response of a refresh call, or null when no refresh is made or the call throws.
     */
    private final retrofit2.Response<Auth> getAuth(MFUser user, Response response, boolean needProcess) {
        try {
            synchronized (this) {
                FLogger.INSTANCE.getLocal().d(TAG, "getAuth needProcess=" + needProcess + " mCount=" + this.requestCount);
                retrofit2.Response<Auth> apiResponse = null;
                if (needProcess) {
                    if (TextUtils.isEmpty(user.getRefreshToken())) {
                        JsonObject jsonObject = new JsonObject();
                        FLogger.INSTANCE.getLocal().d(TAG, "Exchange Legacy Token");
                        jsonObject.addProperty("accessToken", user.getUserAccessToken());
                        String userId = user.getUserId();
                        jsonObject.addProperty("clientId", ClientUtils.getClientId(userId));
                        this.currentAuth = this.mAuthApiGuestService.tokenExchangeLegacy(jsonObject).execute().body();
                    } else {
                        // response is the 401 reply passed in by OkHttp, and when it has no body
                        // no call is made and null is returned.
                        ResponseBody errorBody = response.body();
                        if (errorBody != null) {
                            StringBuilder sb = new StringBuilder();
                            // Only the first line of the body is read, and the loop copies it into
                            // errorText.
                            String readLine = new BufferedReader(new InputStreamReader(errorBody.byteStream())).readLine();
                            if (readLine == null) {
                                readLine = "";
                            }
                            int length = readLine.length();
                            for (int i = 0; i < length; i++) {
                                sb.append(readLine.charAt(i));
                            }
                            String errorText = sb.toString();
                            Integer errorCode;
                            JsonObject errorObject;
                            JsonElement errorElement;
                            // Any body that is not a JSON object with an _error member, or whose
                            // _error is not a number, leaves errorCode null and goes to the
                            // default branch. For example {"_error":401011} takes the refresh
                            // branch, and plain text takes the default branch, which also
                            // refreshes.
                            try {
                                JsonElement parse = JsonParser.parseString(errorText);
                                if (parse != null && parse.isJsonObject() && (errorObject = parse.getAsJsonObject()) != null
                                        && (errorElement = errorObject.get("_error")) != null) {
                                    errorCode = errorElement.getAsInt();
                                } else {
                                    errorCode = null;
                                }
                            } catch (RuntimeException e) {
                                errorCode = null;
                            }
                            // For 401026 and 401005 nothing is sent, so apiResponse and
                            // currentAuth stay null and authenticate then returns a null request.
                            if (errorCode != null && errorCode == 401026) {
                                FLogger.INSTANCE.getLocal().d(TAG, "Exchange Legacy Token failed");
                            } else if (errorCode != null && errorCode == 401011) {
                                FLogger.INSTANCE.getLocal().d(TAG, "Refresh Token");
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("refreshToken", user.getRefreshToken());
                                try {
                                    // execute() blocks while this thread holds the lock, so the
                                    // waiting callers resume only after the reply arrives. A
                                    // non-2xx reply leaves body() null, and authenticate then
                                    // works from its code and error body.
                                    apiResponse = this.mAuthApiGuestService.tokenRefresh(jsonObject).execute();
                                    StringBuilder message = new StringBuilder();
                                    message.append("Refresh Token error=");
                                    message.append(apiResponse != null ? Integer.valueOf(apiResponse.code()) : null);
                                    message.append(" body=");
                                    message.append(apiResponse != null ? apiResponse.errorBody() : null);
                                    FLogger.INSTANCE.getLocal().d(TAG, message.toString());
                                    this.currentAuth = apiResponse != null ? apiResponse.body() : null;
                                } catch (Exception e) {
                                    FLogger.INSTANCE.getLocal().d(TAG, "getAuth needProcess=" + needProcess + " mCount=" + this.requestCount + " exception=" + e.getMessage());
                                    e.printStackTrace();
                                    // If the call throws, getAuth returns null and currentAuth
                                    // stays as the first caller cleared it.
                                    return null;
                                }
                            } else if (errorCode != null && errorCode == 401005) {
                                FLogger.INSTANCE.getLocal().d(TAG, "Token is in black list");
                            } else {
                                FLogger.INSTANCE.getLocal().d(TAG, "unauthorized: error = " + errorText);
                                FLogger.INSTANCE.getLocal().d(TAG, "Refresh Token");
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("refreshToken", user.getRefreshToken());
                                try {
                                    // Same refresh as the 401011 branch, reached for any other
                                    // code or for a body that cannot be read as one.
                                    apiResponse = this.mAuthApiGuestService.tokenRefresh(jsonObject).execute();
                                    StringBuilder message = new StringBuilder();
                                    message.append("Refresh Token error=");
                                    message.append(apiResponse != null ? Integer.valueOf(apiResponse.code()) : null);
                                    message.append(" body=");
                                    message.append(apiResponse != null ? apiResponse.errorBody() : null);
                                    FLogger.INSTANCE.getLocal().d(TAG, message.toString());
                                    this.currentAuth = apiResponse != null ? apiResponse.body() : null;
                                } catch (Exception e) {
                                    // This branch logs under AuthInterceptor's tag, not TAG.
                                    FLogger.INSTANCE.getLocal().d(AuthInterceptor.Companion.getTAG(), "getAuth needProcess=" + needProcess + " mCount=" + this.requestCount + " exception=" + e.getMessage());
                                    e.printStackTrace();
                                    return null;
                                }
                            }
                        }
                    }
                }
                return apiResponse;
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from the legacy exchange or from reading
            // the body, pass out unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the request to retry with a new Bearer token, or returns null to stop, in which case
     * OkHttp gives the 401 response to the caller.
     */
    @Override
    public Request authenticate(Route chain, Response response) {
        try {
            MFUser currentUser = this.providerManager.getUserProvider().getCurrentUser();
            String userAccessToken = currentUser != null ? currentUser.getUserAccessToken() : null;
            // A missing user, a null token and an empty token all return null here, before
            // requestCount is changed.
            if (userAccessToken == null || TextUtils.isEmpty(currentUser.getUserAccessToken())) {
                FLogger.INSTANCE.getLocal().d(TAG, "unauthorized: userAccessToken is null or empty");
                return null;
            }
            // getAndIncrement returns the count from before this caller. With two overlapping
            // calls, the first sees 0 and makes the token call, and the second sees 1 and only
            // reads currentAuth.
            boolean count = this.requestCount.getAndIncrement() == 0;
            if (count) {
                // Starts the burst with no stored Auth before the token call is made.
                this.currentAuth = null;
            }
            retrofit2.Response<Auth> apiResponse;
            Auth auth;
            try {
                apiResponse = getAuth(currentUser, response, count);
                auth = this.currentAuth;
            } finally {
                // Runs even when getAuth throws, so the count always goes back down, and the last
                // caller out clears currentAuth. auth was already read, so clearing the field here
                // does not lose this caller's result.
                if (this.requestCount.decrementAndGet() == 0) {
                    this.currentAuth = null;
                }
            }
            FLogger.INSTANCE.getLocal().d(TAG, "authenticate decrementAndGet mCount=" + this.requestCount + " address=" + this);
            FLogger.INSTANCE.getLocal().d(TAG, "old headers=" + response.request().headers().toString());
            if (auth != null) {
                String accessToken = auth.getAccessToken();
                if (accessToken != null) {
                    // The new tokens are written to the user, to shared preferences together with
                    // the refresh time, and to the user provider before the retried request is
                    // built. A null expiresIn is stored as 0.
                    currentUser.setUserAccessToken(accessToken);
                    currentUser.setRefreshToken(auth.getRefreshToken());
                    currentUser.setAccessTokenExpiresAt(DateHelper.formatUtcIso(auth.getAccessTokenExpiresAt()));
                    Integer accessTokenExpiresIn = auth.getAccessTokenExpiresIn();
                    currentUser.setAccessTokenExpiresIn(accessTokenExpiresIn != null ? accessTokenExpiresIn.intValue() : 0);
                    FLogger.INSTANCE.getLocal().d(TAG, "accessToken and refreshToken updated, userOnboardingComplete=" + currentUser.isOnboardingComplete());
                    this.mSharedPreferencesManager.setUserAccessToken(accessToken);
                    this.mSharedPreferencesManager.setTokenRefreshTime(System.currentTimeMillis());
                    this.providerManager.getUserProvider().updateUser(currentUser);
                    // newBuilder keeps the original request, and header() replaces any existing
                    // Authorization value.
                    return response.request().newBuilder().header("Authorization", "Bearer " + accessToken).build();
                }
            }
            // Reached when no usable token came back. A refresh reply with a status from 500 to
            // 599, for example 503, throws ServerErrorException with the code and the error body
            // text, or with the HTTP message when there is no body.
            if (!(apiResponse == null || apiResponse.code() < 500 || apiResponse.code() >= 600)) {
                ServerError serverError = new ServerError();
                serverError.setCode(apiResponse.code());
                ResponseBody errorBody = apiResponse.errorBody();
                String message;
                if (errorBody == null || (message = errorBody.string()) == null) {
                    message = apiResponse.message();
                }
                serverError.setMessage(message);
                throw new ServerErrorException(serverError);
            } else if (!count || apiResponse == null) {
                return null;
            } else {
                // Only the first caller gets here, holding a refresh reply that is not 5xx, such
                // as a 400 or a 2xx without an access token. Its error text is read as a
                // ServerError and the user is forced to log out. If the text does not parse, or
                // parses to null so that reading its user message throws, logout is still forced
                // with a null error.
                try {
                    Gson gson = new Gson();
                    ResponseBody rawBody = apiResponse.errorBody();
                    String errorBodyString;
                    if (rawBody == null || (errorBodyString = rawBody.string()) == null) {
                        errorBodyString = apiResponse.message();
                    }
                    ServerError serverError = gson.fromJson(errorBodyString, ServerError.class);
                    FLogger.INSTANCE.getLocal().d(TAG, "forceLogout userMessage=" + serverError.getUserMessage());
                    PortfolioApp.Companion.getInstance().forceLogout(serverError);
                    return null;
                } catch (Exception e) {
                    FLogger.INSTANCE.getLocal().d(TAG, "forceLogout ex=" + e.getMessage());
                    e.printStackTrace();
                    PortfolioApp.Companion.getInstance().forceLogout((ServerError) null);
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked at run time, and the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
