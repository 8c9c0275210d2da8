/*
 * Loads an Access object and initializes WeiboLoginHelper with its Weibo app key and with the
 * redirect url and scope from AppConfig. It then starts loginWithWeibo on the request's activity.
 * The use case holds a single helper instance, so init runs again on every call to run. Results
 * come back through an anonymous LoginCallback, which turns them into a SuccessResponse for
 * onSuccess or an ErrorResponse for onError. Any exception during setup, including the null
 * checks, becomes an ErrorResponse with code 600 that is returned directly.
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
import com.portfolio.platform.data.Access;
import com.portfolio.platform.data.SignUpSocialAuth;
import com.portfolio.platform.manager.SoLibraryLoader;

import java.lang.ref.WeakReference;

public final class LoginWeiboUseCase extends UseCase<LoginWeiboUseCase.RequestValues, LoginWeiboUseCase.SuccessResponse, LoginWeiboUseCase.ErrorResponse> {
    /**
     * Computed in the static block from the class's simple name and returned by getTag and by
     * Companion.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in the constructor; each run calls init and then loginWithWeibo on this same
     * object.
     */
    private final WeiboLoginHelper loginWeiboManager;

    public static final class ErrorResponse implements UseCase.ErrorValues {
        /**
         * Null for the 600 error built by run; only the login callback fills it.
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

    public LoginWeiboUseCase(WeiboLoginHelper weiboLoginHelper) {
        Intrinsics.checkParameterIsNotNull(weiboLoginHelper, "mLoginWeiboManager");
        this.loginWeiboManager = weiboLoginHelper;
    }

    @Override
    public String getTag() {
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        return tag;
    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Held weakly, so run may find the activity already collected, and it then fails with code
         * 600.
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
            // A local alias for the field, so init and loginWithWeibo act on the same object.
            WeiboLoginHelper weiboLoginHelper = this.loginWeiboManager;
            // A fresh SoLibraryLoader is used on each run, and loadAccess receives the application
            // from PortfolioApp.
            Access access = new SoLibraryLoader().loadAccess(PortfolioApp.Companion.getInstance());
            String appKey;
            // When the Access object or its key is null, init receives an empty string instead of
            // null.
            if (access == null || (appKey = access.getWeiboAppKey()) == null) {
                appKey = "";
            }
            // init gets the app key plus the redirect url and scope from AppConfig. It runs before the
            // activity is resolved, so it happens even when the activity is gone.
            weiboLoginHelper.init(appKey, AppConfig.getWeiboRedirectUrl(), AppConfig.getWeiboScope());
            // The request, the reference and the activity are each checked. Any null throws a
            // NullPointerException, and the catch reports it as code 600.
            WeakReference<BaseActivity> activityContext = requestValues != null ? requestValues.getActivityContext() : null;
            if (activityContext == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) activityContext.get();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            // The callback refers back to this instance, so onSuccess and onError are called on
            // the use case that started the login.
            this.loginWeiboManager.loginWithWeibo(activity, new LoginCallback() {
                @Override
                public void onLoginError(int errorCode, ConnectionResult connectionResult, String errorMessage) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    local.d(Companion.getTAG$blesdk_productionRelease(), "Inside .onLoginFailed with errorCode=" + errorCode + ", connectionResult=" + connectionResult);
                    LoginWeiboUseCase.this.onError(new ErrorResponse(errorCode, connectionResult));
                }

                @Override
                public void onLoginSuccess(SignUpSocialAuth auth) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    local.d(Companion.getTAG$blesdk_productionRelease(), "Inside .onLoginSuccess with auth=" + auth);
                    LoginWeiboUseCase.this.onSuccess(new SuccessResponse(auth));
                }
            });
            // Reached only once loginWithWeibo has returned without throwing; the login result
            // itself comes later through the callback.
            return Unit.INSTANCE;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d(Companion.getTAG$blesdk_productionRelease(), "Inside .run failed with exception=" + e);
            // Returned directly, not through onError.
            return new ErrorResponse(600, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG$blesdk_productionRelease() {
            return LoginWeiboUseCase.TAG;
        }
    }

    static {
        TAG = LoginWeiboUseCase.class.getSimpleName();
    }
}
