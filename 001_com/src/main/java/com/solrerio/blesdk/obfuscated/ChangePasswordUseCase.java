/*
 * Changes the user's password through the remote auth service and reports the outcome only through
 * getCallback(), never by return value. execute() casts the generic request values and hands them
 * to executeUseCase(). That method first checks connectivity, then sends a JSON body holding the
 * old and new password and enqueues the call asynchronously. The anonymous callback turns each
 * outcome into either a ChangePasswordSuccess or a ChangePasswordError. The companion holds the
 * log tag that these callbacks read.
 */
package com.solrerio.blesdk.obfuscated;

import retrofit2.Response;

import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.source.remote.AuthApiUserService;

import java.net.SocketTimeoutException;

import retrofit2.Call;

public final class ChangePasswordUseCase extends ScheduledUseCase {

    /**
     * Built from the simple class name and read by the callbacks through
     * COMPANION.getTAG$blesdk_productionRelease().
     */
    private static final String TAG = ChangePasswordUseCase.class.getSimpleName();

    private final AuthApiUserService mAuthApiUserService;

    public ChangePasswordUseCase(AuthApiUserService mAuthApiUserService) {
        Intrinsics.checkParameterIsNotNull(mAuthApiUserService, "mAuthApiUserService");
        this.mAuthApiUserService = mAuthApiUserService;
    }

    /**
     * Returns before the server answers. The result reaches the caller later, from one of the
     * handlers below. A null requestValues throws at once through the Intrinsics check.
     */
    protected void executeUseCase(ChangePasswordRequestValues requestValues) {
        Intrinsics.checkParameterIsNotNull(requestValues, "requestValues");
        // The connectivity check runs first, so when offline no request is sent. The caller gets
        // error code 601 with an empty message.
        if (!SystemUtils.isNetworkAvailable(PortfolioApp.Companion.getInstance())) {
            ChangePasswordError error = new ChangePasswordError(601, "");
            getCallback().onError(error);
        } else {
            // The server receives a JSON body with the two fields oldPassword and newPassword,
            // filled from the request values.
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("oldPassword", requestValues.getOldPassword());
                jsonObject.addProperty("newPassword", requestValues.getNewPassword());
            } catch (Exception e) {
            }
            // enqueue() does not block. The overridden handlers below run when the call completes,
            // and each of them makes exactly one onSuccess or onError call on the callback.
            mAuthApiUserService.changePassword(jsonObject).enqueue(new ServerErrorCallback<JsonObject>() {
                @Override
                public void handleSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String TAG = COMPANION.getTAG$blesdk_productionRelease();
                    Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                    local.d(TAG, "changePassword onSuccessResponse response=" + response);
                    // The response body is only logged and is not passed on. Success carries no
                    // data.
                    getCallback().onSuccess(new ChangePasswordSuccess());
                }

                @Override
                public void handleServerError(Call<JsonObject> call, ServerError response) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String TAG = COMPANION.getTAG$blesdk_productionRelease();
                    Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                    local.d(TAG, "changePassword onErrorResponse response=" + response.getUserMessage());
                    // The server's own code and user message are passed through unchanged.
                    getCallback().onError(new ChangePasswordError(response.getCode(), response.getUserMessage()));
                }

                @Override
                public void handleFailure(Call<JsonObject> call, Throwable t) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(t, "t");
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String TAG = COMPANION.getTAG$blesdk_productionRelease();
                    Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                    StringBuilder sb = new StringBuilder();
                    sb.append("changePassword onFail throwable=");
                    ((Throwable) t).printStackTrace();
                    sb.append(Unit.INSTANCE);
                    local.d(TAG, sb.toString());
                    // A socket timeout maps to 408 and every other failure maps to 601, the same
                    // code as the offline case. In both cases the message is null here, unlike the
                    // empty message used when offline, so a caller comparing messages can tell
                    // these cases apart.
                    if (t instanceof SocketTimeoutException) {
                        getCallback().onError(new ChangePasswordError(408, null));
                    } else {
                        getCallback().onError(new ChangePasswordError(601, null));
                    }
                }
            });
        }

    }

    /**
     * The cast throws ClassCastException if any RequestValues other than
     * ChangePasswordRequestValues is passed.
     */
    @Override
    public void execute(RequestValues requestValues) {
        executeUseCase((ChangePasswordRequestValues) requestValues);
    }

    public static final class ChangePasswordSuccess implements ResponseValue {
    }

    /**
     * Error value handed to onError. userMessage may be empty (offline), null (transport failure)
     * or the server's text.
     */
    public static final class ChangePasswordError implements ErrorValues {

        private final int errorCode;
        private final String userMessage;

        public ChangePasswordError(int erorCode, String userMessage) {
            this.errorCode = erorCode;
            this.userMessage = userMessage;
        }

        public final int getErrorCode() {
            return errorCode;
        }

        public final String getUserMessage() {
            return userMessage;
        }
    }

    /**
     * Immutable pair of passwords. The constructor throws on either password being null, so the
     * getters never return null.
     */
    public static final class ChangePasswordRequestValues implements RequestValues {

        private final String oldPassword;
        private final String newPassword;

        public ChangePasswordRequestValues(String oldPass, String newPass) {
            Intrinsics.checkParameterIsNotNull(oldPass, "oldPass");
            Intrinsics.checkParameterIsNotNull(newPass, "newPass");
            oldPassword = oldPass;
            newPassword = newPass;
        }

        public final String getNewPassword() {
            return newPassword;
        }

        public final String getOldPassword() {
            return oldPassword;
        }
    }


    /**
     * Single companion instance. The marker constructor only delegates to the private one.
     */
    public static final Companion COMPANION = new Companion(null);

    public final static class Companion {
        public final String getTAG$blesdk_productionRelease() {
            return TAG;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
