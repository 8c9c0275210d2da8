/*
 * Drives the forgot-password screen. updateEmail and setEmail keep the typed address in mEmail,
 * start shows it, and saveState writes it to a Bundle. sendResetEmail checks mEmail with
 * validateEmail and, only when that passes, shows loading and runs ResetPasswordUseCase. The
 * callback then stops loading and reports success, a field message or a general error to the view.
 * The view and the use case are fixed at construction and must not be null.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.portfolio.platform.PortfolioApp;

public final class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {
    public static final Companion Companion = new Companion(null);
    /**
     * Starts empty, so start() before any input shows an empty field, and sendResetEmail fails
     * validation.
     */
    private String mEmail = "";
    private final ResetPasswordUseCase mResetPasswordUseCase;
    private final ForgotPasswordContract.View2 view;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ForgotPasswordPresenter(ForgotPasswordContract.View2 view, ResetPasswordUseCase resetPasswordUseCase) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        Intrinsics.checkParameterIsNotNull(resetPasswordUseCase, "mResetPasswordUseCase");
        this.view = view;
        this.mResetPasswordUseCase = resetPasswordUseCase;
    }

    /**
     * Has three outcomes. An empty mEmail clears the message and returns false. A non-empty
     * address that EmailValidator rejects shows a localized error text and returns false. Anything
     * else clears the message and returns true. Example: with mEmail "", it returns false without
     * any LanguageHelper lookup.
     */
    private final boolean validateEmail() {
        if (this.mEmail.length() == 0) {
            this.view.showEmailMessage("");
            return false;
        }
        if (!EmailValidator.isEmailValid(this.mEmail)) {
            ForgotPasswordContract.View2 view = this.view;
            String string = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821120);
            Intrinsics.checkExpressionValueIsNotNull(string, "LanguageHelper.getString\u2026ext__InvalidEmailAddress)");
            view.showEmailMessage(string);
            return false;
        }
        this.view.showEmailMessage("");
        return true;
    }

    /**
     * Hands this presenter to its view through onResult. ForgotPasswordPresenterFactory calls
     * this once, right after construction.
     */
    public void initialize() {
        this.view.setPresenter(this);
    }

    /**
     * Stores only mEmail under the caller's key. setEmail puts the value back later, because it
     * updates the field without touching the view.
     */
    public final void saveState(String key, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        bundle.putString(key, this.mEmail);
    }

    @Override
    public void start() {
        // Pushes the stored address to the view, so a value restored through setEmail appears once
        // the screen starts.
        this.view.showEmail(this.mEmail);
    }

    @Override
    public void stop() {
    }

    @Override // com.solrerio.blesdk.obfuscated.ForgotPasswordContract.Presenter
    public void updateEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.mEmail = email;
        if (!(email.length() == 0)) {
            this.view.showEmailValid();
        } else {
            this.view.showEmailEmpty();
        }
    }

    @Override // com.solrerio.blesdk.obfuscated.ForgotPasswordContract.Presenter
    public void sendResetEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        // Validation reads mEmail, not the argument, so updateEmail or setEmail must already hold
        // the address, while the request carries the argument. When validation fails, the method
        // returns before startLoading, so no loading state is left on.
        if (validateEmail()) {
            this.view.startLoading();
            this.mResetPasswordUseCase.executeUseCase(new ResetPasswordUseCase.ResetPasswordRequest(email), new UseCase.UseCaseCallback<ResetPasswordUseCase.ResetPasswordResponse, ResetPasswordUseCase.ResetPasswordError>() {
                // Every branch calls stopLoading first, matching the startLoading above. Code
                // 400005 shows the same localized text validateEmail uses for a rejected address,
                // with setEmailError(false). 404001 shows a different localized text and is the
                // only branch with setEmailError(true). Any other code goes to showErrorMessage,
                // with a null message replaced by "".
                public void onResetFailed(ResetPasswordUseCase.ResetPasswordError errorValue) {
                    Intrinsics.checkParameterIsNotNull(errorValue, "errorValue");
                    ForgotPasswordPresenter.this.getView().stopLoading();
                    int errorCode = errorValue.getErrorCode();
                    if (errorCode == 400005) {
                        ForgotPasswordContract.View2 view = ForgotPasswordPresenter.this.getView();
                        String string = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821120);
                        Intrinsics.checkExpressionValueIsNotNull(string, "LanguageHelper.getString\u2026ext__InvalidEmailAddress)");
                        view.showEmailMessage(string);
                        ForgotPasswordPresenter.this.getView().setEmailError(false);
                    } else if (errorCode == 404001) {
                        ForgotPasswordContract.View2 view = ForgotPasswordPresenter.this.getView();
                        String string = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821115);
                        Intrinsics.checkExpressionValueIsNotNull(string, "LanguageHelper.getString\u2026xt__EmailIsNotRegistered)");
                        view.showEmailMessage(string);
                        ForgotPasswordPresenter.this.getView().setEmailError(true);
                    } else {
                        ForgotPasswordContract.View2 view = ForgotPasswordPresenter.this.getView();
                        String message = errorValue.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        view.showErrorMessage(errorValue.getErrorCode(), message);
                        ForgotPasswordPresenter.this.getView().setEmailError(false);
                    }
                }

                // Success only stops loading and shows the success state; mEmail is left
                // unchanged.
                public void onResetSucceeded(ResetPasswordUseCase.ResetPasswordResponse responseValue) {
                    Intrinsics.checkParameterIsNotNull(responseValue, "responseValue");
                    ForgotPasswordPresenter.this.getView().stopLoading();
                    ForgotPasswordPresenter.this.getView().showResetSuccess();
                }

                @Override
                public void onError(ResetPasswordUseCase.ResetPasswordError o) {
                    onResetFailed(o);
                }

                @Override
                public void onSuccess(ResetPasswordUseCase.ResetPasswordResponse o) {
                    onResetSucceeded(o);
                }
            });
        }
    }

    /**
     * Lets the anonymous callback reach the view through ForgotPasswordPresenter.this.
     */
    public final ForgotPasswordContract.View2 getView() {
        return this.view;
    }

    /**
     * Replaces mEmail with no view update or validation. It restores an address that saveState
     * wrote.
     */
    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.mEmail = email;
    }
}
