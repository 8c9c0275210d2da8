/*
 * Checks network availability, resolves the activity held by the request, and passes it with a
 * callback to FacebookLoginHelper.loginWithFacebook. The callback turns onLoginSuccess into a
 * SuccessResponse sent to onSuccess, and onLoginError into an ErrorResponse sent to onError. Every
 * exception thrown inside run is caught and turned into error code 600, including the null checks
 * on the request and the activity. The log tag is computed once in the static block and read
 * through Companion.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.google.android.gms.common.ConnectionResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.SignUpSocialAuth;

import java.lang.ref.WeakReference;

/**
 * Starts a Facebook login on the request's activity. Returns Unit.INSTANCE once the login
 * has started, and the outcome arrives later through onSuccess or onError. Failures before that
 * point come back directly as an ErrorResponse.
 */
public final class LoginFacebookUseCase extends UseCase<LoginFacebookUseCase.RequestValues, LoginFacebookUseCase.SuccessResponse, LoginFacebookUseCase.ErrorResponse> {
    /**
     * Set in the static block from the class's simple name; getTag and every log call read this
     * value.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Set at construction and never replaced, so every run on this instance uses the same helper.
     */
    private final FacebookLoginHelper loginFacebookManager;

    public static final class ErrorResponse implements UseCase.ErrorValues {
        /**
         * Null whenever run builds the response itself for codes 600 and 601; only the login
         * callback supplies a real value.
         */
        private final ConnectionResult connectionResult;
        private final int errorCode;

        public ErrorResponse(int errorCode, ConnectionResult connectionResult) {
            this.errorCode = errorCode;
            this.connectionResult = connectionResult;
        }

        public final int getErrorCode() {
            return this.errorCode;
        }
    }

    public static final class SuccessResponse implements UseCase.ResponseValue {
        private final SignUpSocialAuth auth;

        public SuccessResponse(SignUpSocialAuth signUpSocialAuth) {
            Intrinsics.checkParameterIsNotNull(signUpSocialAuth, "auth");
            this.auth = signUpSocialAuth;
        }

        public final SignUpSocialAuth getAuth() {
            return this.auth;
        }
    }

    public LoginFacebookUseCase(FacebookLoginHelper facebookLoginHelper) {
        Intrinsics.checkParameterIsNotNull(facebookLoginHelper, "mLoginFacebookManager");
        this.loginFacebookManager = facebookLoginHelper;
    }

    @Override
    public String getTag() {
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        return tag;
    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * A weak reference does not keep the activity from being garbage collected, and run treats
         * a cleared reference as an error.
         */
        private final WeakReference<BaseActivity> activityContext;

        public RequestValues(WeakReference<BaseActivity> weakReference) {
            Intrinsics.checkParameterIsNotNull(weakReference, "activityContext");
            this.activityContext = weakReference;
        }

        public final WeakReference<BaseActivity> getActivityContext() {
            return this.activityContext;
        }
    }

    @Override
    public Object run(RequestValues requestValues, Continuation<? super Object> continuation) {
        try {
            FLogger.INSTANCE.getLocal().d(Companion.getTAG$blesdk_productionRelease(), "running UseCase");
            // Without a network, the request is rejected with code 601 through onError, and run
            // returns onError's result instead of Unit.
            if (PortfolioApp.Companion.getInstance().isNetworkAvailable()) {
                // A null request or a null reference ends in Intrinsics.throwNpe; the catch below
                // catches its NullPointerException and reports it as code 600.
                WeakReference<BaseActivity> activityContext = requestValues != null ? requestValues.getActivityContext() : null;
                if (activityContext == null) {
                    Intrinsics.throwNpe();
                }
                // get() returns null once the activity has been collected, which takes the same
                // path to code 600.
                Activity activity = (Activity) activityContext.get();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                // The anonymous callback holds a reference to this use case, so results reach this
                // instance even after run has returned.
                this.loginFacebookManager.loginWithFacebook(activity, new LoginCallback() {
                    @Override
                    public void onLoginError(int errorCode, ConnectionResult connectionResult, String errorMessage) {
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        local.d(Companion.getTAG$blesdk_productionRelease(), "Inside .onLoginFailed with errorCode=" + errorCode + ", connectionResult=" + connectionResult);
                        LoginFacebookUseCase.this.onError(new ErrorResponse(errorCode, connectionResult));
                    }

                    @Override
                    public void onLoginSuccess(SignUpSocialAuth auth) {
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        local.d(Companion.getTAG$blesdk_productionRelease(), "Inside .onLoginSuccess with result=" + auth);
                        LoginFacebookUseCase.this.onSuccess(new SuccessResponse(auth));
                    }
                });
            } else {
                // 601: social login is not available right now
                return onError(new ErrorResponse(601, null));
            }
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d(Companion.getTAG$blesdk_productionRelease(), "Inside .run failed with exception=" + e);
            // This error is returned directly instead of going through onError, so the caller
            // receives it as run's result.
            return new ErrorResponse(600, null);
        }
        return Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG$blesdk_productionRelease() {
            return LoginFacebookUseCase.TAG;
        }
    }

    static {
        TAG = LoginFacebookUseCase.class.getSimpleName();
    }
}
