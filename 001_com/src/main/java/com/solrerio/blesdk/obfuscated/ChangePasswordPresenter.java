/*
 * Runs a password change for one view. The constructor stores the view, use case and handler, and
 * attachView registers this presenter on the view. changePassword checks the network, shows
 * loading, then hands the request to the handler. One anonymous callback reports back and
 * re-checks that the view is still active before showing success, a dialog, a failure state or a
 * generic server error. start and stop only write a log line.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

public final class ChangePasswordPresenter extends ChangePasswordContract.Presenter {
    /**
     * Set once in the static block to the class's simple name, and read directly or through the
     * companion getter as the log tag.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final UseCaseHandler mUseCaseHandler;
    private final ChangePasswordContract.View mView;
    private final ChangePasswordUseCase mChangePasswordUseCase;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The error callback uses this getter to tag its log line.
         */
        public final String getTAG$blesdk_productionRelease() {
            return ChangePasswordPresenter.TAG;
        }
    }

    static {
        TAG = ChangePasswordPresenter.class.getSimpleName();
    }

    /**
     * Each argument is checked before any field is set, and a null fails with the field's name as
     * the message.
     */
    public ChangePasswordPresenter(ChangePasswordContract.View view, ChangePasswordUseCase changePasswordUseCase, UseCaseHandler useCaseHandler) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        Intrinsics.checkParameterIsNotNull(changePasswordUseCase, "mChangePasswordUseCase");
        Intrinsics.checkParameterIsNotNull(useCaseHandler, "mUseCaseHandler");
        this.mView = view;
        this.mChangePasswordUseCase = changePasswordUseCase;
        this.mUseCaseHandler = useCaseHandler;
    }

    public void attachView() {
        this.mView.setPresenter(this);
    }

    @Override
    public void changePassword(String oldPass, String newPass) {
        Intrinsics.checkParameterIsNotNull(oldPass, "oldPass");
        Intrinsics.checkParameterIsNotNull(newPass, "newPass");
        // With no network the use case never runs and loading is never shown; the view gets code
        // 601 with a null message instead.
        if (!SystemUtils.isNetworkAvailable(PortfolioApp.Companion.getInstance())) {
            this.mView.showServerError(601, (String) null);
            return;
        }
        this.mView.showLoading();
        // The request carries both strings unchanged, and the outcome arrives later through the
        // callback rather than as a return value.
        this.mUseCaseHandler.execute(this.mChangePasswordUseCase, new ChangePasswordUseCase.ChangePasswordRequestValues(oldPass, newPass), new UseCase.UseCaseCallback<ChangePasswordUseCase.ChangePasswordSuccess, ChangePasswordUseCase.ChangePasswordError>() {
            @Override
            public void onError(ChangePasswordUseCase.ChangePasswordError errorValue) {
                Intrinsics.checkParameterIsNotNull(errorValue, "errorValue");
                // The failure is logged before the active check, so it is recorded even when the
                // view is gone.
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                local.e(ChangePasswordPresenter.Companion.getTAG$blesdk_productionRelease(), "updateUserPassword onFailure: errorValue = " + errorValue);
                // If the view is no longer active nothing is shown, not even hideLoading.
                if (mView.isActive()) {
                    mView.hideLoading();
                    int errorCode = errorValue.getErrorCode();
                    // Some server error codes have their own message on the view
                    if (errorCode == 400004) {
                        // Example: code 403005 skips this branch and calls onChangePasswordFailed.
                        // Any code other than these two goes to showServerError with the error's
                        // own user message.
                        mView.showPasswordChangedDialog();
                    } else if (errorCode == 403005) {
                        mView.onChangePasswordFailed();
                    } else {
                        mView.showServerError(errorValue.getErrorCode(), errorValue.getUserMessage());
                    }
                }
            }

            @Override
            public void onSuccess(ChangePasswordUseCase.ChangePasswordSuccess successResponse) {
                Intrinsics.checkParameterIsNotNull(successResponse, "successResponse");
                // Same guard as in onError: an inactive view is left untouched.
                if (mView.isActive()) {
                    mView.hideLoading();
                    mView.onChangePasswordSuccess();
                }
            }
        });
    }

    @Override
    public void start() {
        FLogger.INSTANCE.getLocal().d(TAG, "presenter starts");
    }

    @Override
    public void stop() {
        FLogger.INSTANCE.getLocal().d(TAG, "presenter stop");
    }
}
