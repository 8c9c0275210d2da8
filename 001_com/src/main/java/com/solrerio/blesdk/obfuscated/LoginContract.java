/*
 * Groups the view and presenter contract of the login screen. View2 receives display, loading,
 * error and navigation commands. Presenter, built on CoroutineService, receives user input: email
 * and password login, email focus changes, email and password text changes, the forgot-password
 * request, and the Facebook, Google, Weibo and Wechat login requests.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.SignUpSocialAuth;

public final class LoginContract {

    public interface View2 extends BaseView<Presenter> {
        void setSocialLoginVisibility(boolean visible);

        void showEmailError(boolean enabled, String error);

        void showInputErrors();

        void enableLoginButton();

        void disableLoginButton();

        void navigateToHome();

        void navigateToProfileSetup(SignUpSocialAuth signUpSocialAuth);

        void navigateToForgotPassword(String email);

        void startLoading();

        void stopLoading();

        void showErrorDialog(int code, String message);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void loginEmail(String email, String password);

        public abstract void loginFacebook();

        public abstract void loginGoogle();

        public abstract void loginWeibo();

        public abstract void loginWechat();

        public abstract void onEmailFocusChanged(boolean hasFocus);

        public abstract void onEmailChanged(String email);

        public abstract void onPasswordChanged(String password);

        public abstract void forgotPassword();
    }
}
