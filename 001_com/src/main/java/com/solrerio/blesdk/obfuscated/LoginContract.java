package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.SignUpSocialAuth;

/**
 * Groups the login screen's view and presenter contracts.
 */
public final class LoginContract {

    /**
     * Implemented by the login screen. The presenter reports loading, validation and login
     * outcomes through these callbacks.
     */
    public interface View2 extends BaseView<Presenter> {
        void setCheckbox(boolean checked);

        void showEmailError(String error);

        void showEmailInvalid();

        void showLoginFailed();

        void showLoginSuccess();

        void showPasswordInvalid();

        void showSocialAccountExisted(SignUpSocialAuth signUpSocialAuth);

        void showSocialLoginResult(boolean success, String message);

        void startLoading();

        void stopLoading();

        void showError(int code, String message);
    }

    /**
     * Receives input edits through the on...Changed methods and login requests for email and each
     * social provider.
     */
    public static abstract class Presenter extends CoroutineService {
        public abstract void loginEmail(String email, String password);

        public abstract void loginFacebook();

        public abstract void loginGoogle();

        public abstract void loginWeibo();

        public abstract void loginWechat();

        public abstract void onCheckboxChanged(boolean checked);

        public abstract void onEmailChanged(String email);

        public abstract void onPasswordChanged(String password);

        public abstract void showEmail();
    }
}
