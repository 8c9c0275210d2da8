/*
 * Pairs the email OTP screen's view callbacks with its presenter. The view exposes loading, error,
 * message and navigation hooks plus switches for the email and password inputs. The presenter, a
 * CoroutineService subclass, declares the email check, sign-up, resend, verify and loaded-emails
 * actions.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.SignUpEmailAuth;

public final class EmailOtpContract {

    public interface EmailOtpView extends BaseView<EmailOtpContract.Presenter> {

        void showEmailAvailable();

        void showEmailError(String message);
        void stopLoading();
        void startLoading();
        /**
         * Carries a numeric code alongside the message, unlike showEmailError, which takes only
         * text.
         */
        void showErrorCode(int code, String message);
        void showMessage(String type, int title, int description);
        void showRegister();
        void showSignUpResult(SignUpEmailAuth signUpEmailAuth);

        void setEmailEnabled(boolean enabled);

        void setPasswordEnabled(boolean enabled);
    }

    public abstract static class Presenter extends CoroutineService {
        public abstract void checkEmail();
        public abstract void signUp();
        public abstract void resendCode();
        public abstract void verifyEmail();

        public abstract void onEmailsLoaded(String[] emails);
    }

}
