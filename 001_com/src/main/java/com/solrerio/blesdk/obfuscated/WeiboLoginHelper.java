/*
 * Signs a user in through the Weibo SDK and hands the outcome to a LoginCallback as a
 * SignUpSocialAuth or an error code. init stores the key, redirect URL and scope and installs the
 * SDK with them; loginWithWeibo then arms a one-minute main-looper timeout, creates an SsoHandler
 * and starts authorization. authorizeCallBack forwards the hosting activity's result to that
 * handler. Each outcome (cancel, failure, success or a thrown exception) sets authorizing and
 * clears the timeout, so the timeout sends no error after it.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.SignUpSocialAuth;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Weibo SSO login with a one-minute fallback. The authorizing field is set true once any result
 * arrives, not while waiting.
 */
public final class WeiboLoginHelper {
    /**
     * The class's simple name, used as the log tag; the anonymous listeners read it through
     * Companion.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    private String apiKey;
    private boolean authorizing;
    private String redirectUrl;
    /**
     * Null until the first login and replaced on each loginWithWeibo, so authorizeCallBack reaches
     * only the latest attempt's handler.
     */
    private SsoHandler ssoHandler;
    private String scope;

    static {
        TAG = WeiboLoginHelper.class.getSimpleName();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Lets the listeners inside loginWithWeibo reach the private TAG.
         */
        public final String getTAG$blesdk_productionRelease() {
            return WeiboLoginHelper.TAG;
        }
    }

    /**
     * Forwards the activity result to the SsoHandler. Before loginWithWeibo has run this is a
     * no-op.
     */
    public final void authorizeCallBack(int requestCode, int resultCode, Intent intent) {
        // A null intent throws here, before the handler is checked.
        Intrinsics.checkNotNullParameter(intent, "data");
        SsoHandler handler = this.ssoHandler;
        if (handler != null) {
            if (handler == null) {
                Intrinsics.throwNpe();
            }
            handler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    public final boolean isAuthorizing() {
        return this.authorizing;
    }

    /**
     * Starts one authorization attempt; the callback gets onLoginSuccess or onLoginError, either
     * from the SDK listener, from the catch block or from the timeout runnable.
     */
    public final void loginWithWeibo(Activity activity, final LoginCallback loginCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(loginCallback, "callback");
        // The Handler is new for each call, so clearing it below removes only this attempt's
        // timeout.
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Reset per attempt so this attempt's timeout reports an error unless a result arrives
            // first.
            this.authorizing = false;
            // Reports a failure when no authorization result arrived within one minute.
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!WeiboLoginHelper.this.isAuthorizing()) {
                        // The timeout reports code 600 with an empty message, the same code
                        // onFailure and the catch block use.
                        loginCallback.onLoginError(600, (com.google.android.gms.common.ConnectionResult) null, "");
                    }
                }
            }, 60000L);
            // Stored in the field before authorize runs so authorizeCallBack can reach this
            // attempt's handler when the activity returns.
            this.ssoHandler = new SsoHandler(activity);
            SsoHandler sso = this.ssoHandler;
            if (sso == null) {
                Intrinsics.throwNpe();
            }
            sso.authorize(new WbAuthListener() {
                @Override
                public void cancel() {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String tag = WeiboLoginHelper.Companion.getTAG$blesdk_productionRelease();
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    local.d(tag, "Weibo loginWithEmail cancel");
                    // Cancel sets the flag like the other outcomes but reports code 2 rather than
                    // 600.
                    WeiboLoginHelper.this.setAuthorizing(true);
                    // Both the flag and the removal stop the timeout from sending a second error
                    // after this one.
                    handler.removeCallbacksAndMessages(null);
                    loginCallback.onLoginError(2, (com.google.android.gms.common.ConnectionResult) null, (String) null);
                }

                @Override
                public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                    Intrinsics.checkNotNullParameter(wbConnectErrorMessage, "wbConnectErrorMessage");
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String tag = WeiboLoginHelper.Companion.getTAG$blesdk_productionRelease();
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    local.d(tag, "Weibo loginWithEmail failed - message: " + wbConnectErrorMessage.getErrorMessage() + "- code: " + wbConnectErrorMessage.getErrorCode());
                    WeiboLoginHelper.this.setAuthorizing(true);
                    handler.removeCallbacksAndMessages(null);
                    // The SDK's message and code reach only the log; the caller gets 600 and a
                    // null message.
                    loginCallback.onLoginError(600, (com.google.android.gms.common.ConnectionResult) null, (String) null);
                }

                @Override
                public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                    Intrinsics.checkNotNullParameter(oauth2AccessToken, "oauth2AccessToken");
                    WeiboLoginHelper.this.setAuthorizing(true);
                    handler.removeCallbacksAndMessages(null);
                    String authToken = oauth2AccessToken.getToken();
                    // The expiry date is formatted only for the log line.
                    String expireDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(oauth2AccessToken.getExpiresTime()));
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String tag = WeiboLoginHelper.Companion.getTAG$blesdk_productionRelease();
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    local.d(tag, "Get access token from weibo success ,expire date: " + expireDate);
                    SignUpSocialAuth signUpSocialAuth = new SignUpSocialAuth();
                    // The Weibo token is passed on together with the client id and the service
                    // name "weibo".
                    signUpSocialAuth.setClientId(ClientUtils.getClientId(""));
                    Intrinsics.checkNotNullExpressionValue(authToken, "authToken");
                    signUpSocialAuth.setToken(authToken);
                    signUpSocialAuth.setService("weibo");
                    loginCallback.onLoginSuccess(signUpSocialAuth);
                }
            });
        } catch (Exception e) {
            // An exception while creating the handler or starting authorize ends the attempt here:
            // the flag and the timeout are cleared as in the listeners and code 600 is reported at
            // once.
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            local.d(tag, "Weibo loginWithEmail failed - ex=" + e);
            this.authorizing = true;
            handler.removeCallbacksAndMessages(null);
            loginCallback.onLoginError(600, (com.google.android.gms.common.ConnectionResult) null, "");
        }
    }

    /**
     * Public so the listeners can set it; setting it true before the minute passes also silences
     * the timeout error.
     */
    public final void setAuthorizing(boolean authorizing) {
        this.authorizing = authorizing;
    }

    /**
     * The values are stored even if WbSdk.install throws; that failure is only logged.
     */
    public final void init(String apiKey, String redirectUrl, String scope) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.apiKey = apiKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        try {
            // Both the SDK install and its AuthInfo take the application instance as the Context.
            WbSdk.install((Context) PortfolioApp.Companion.getInstance(), new AuthInfo((Context) PortfolioApp.Companion.getInstance(), apiKey, redirectUrl, scope));
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            local.d(tag, "exception when install WBSdk");
        }
    }
}
