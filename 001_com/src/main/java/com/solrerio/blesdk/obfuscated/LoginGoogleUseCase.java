/*
 * Checks network availability, then hands the request's WeakReference and a callback to
 * DeviceDataStore.loginWithGoogle, which resolves the activity itself. The callback forwards a
 * successful SignUpSocialAuth to onSuccess, and a failure code plus ConnectionResult to onError.
 * Errors found by run itself come back as its return value: 601 when offline and 600 for any
 * exception. Otherwise run returns Unit.INSTANCE while the login continues.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.google.android.gms.common.ConnectionResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.SignUpSocialAuth;

import java.lang.ref.WeakReference;

public final class LoginGoogleUseCase extends UseCase<LoginGoogleUseCase.RequestValues, LoginGoogleUseCase.SuccessResponse, LoginGoogleUseCase.ErrorResponse> {
    /**
     * Set once from the class's simple name in the static block and shared by getTag and all
     * logging.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Typed as DeviceDataStore; loginWithGoogle is the only method run calls on it.
     */
    private final DeviceDataStore loginGoogleManager;

    public static final class ErrorResponse implements UseCase.ErrorValues {
        /**
         * Null for the 600 and 601 cases built inside run.
         */
        private final ConnectionResult connectionResult;
        private final int errorCode;

        /**
         * Stores the code together with an optional ConnectionResult; only the code has a getter.
         */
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

    public LoginGoogleUseCase(DeviceDataStore deviceDataStore) {
        Intrinsics.checkParameterIsNotNull(deviceDataStore, "mLoginGoogleManager");
        this.loginGoogleManager = deviceDataStore;
    }

    @Override
    public String getTag() {
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        return tag;
    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * run passes this reference on without dereferencing it, so checking whether the activity
         * is still alive is left to loginWithGoogle.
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
            // An offline request returns the 601 error directly and never reaches onError or the
            // login manager.
            if (!PortfolioApp.Companion.getInstance().isNetworkAvailable()) {
                // 601: social login is not available right now
                return new ErrorResponse(601, null);
            }
            // Only the reference is checked for null here. A null request or reference throws a
            // NullPointerException, and the catch turns it into code 600.
            WeakReference<BaseActivity> activityContext = requestValues != null ? requestValues.getActivityContext() : null;
            if (activityContext == null) {
                Intrinsics.throwNpe();
            }
            // The callback is an anonymous inner class holding this use case, and it may fire
            // after run has already returned Unit.
            this.loginGoogleManager.loginWithGoogle(activityContext, new LoginCallback() {
                @Override
                public void onLoginError(int errorCode, ConnectionResult connectionResult, String errorMessage) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    local.d(Companion.getTAG$blesdk_productionRelease(), "Inside .onLoginFailed with errorCode=" + errorCode + ", connectionResult=" + connectionResult);
                    LoginGoogleUseCase.this.onError(new ErrorResponse(errorCode, connectionResult));
                }

                @Override
                public void onLoginSuccess(SignUpSocialAuth auth) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    local.d(Companion.getTAG$blesdk_productionRelease(), "Inside .onLoginSuccess with result=" + auth);
                    LoginGoogleUseCase.this.onSuccess(new SuccessResponse(auth));
                }
            });
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d(Companion.getTAG$blesdk_productionRelease(), "Inside .run failed with exception=" + e);
            // Returned instead of sent through onError, so callers must inspect run's return value
            // for this code.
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
            return LoginGoogleUseCase.TAG;
        }
    }

    static {
        TAG = LoginGoogleUseCase.class.getSimpleName();
    }
}
