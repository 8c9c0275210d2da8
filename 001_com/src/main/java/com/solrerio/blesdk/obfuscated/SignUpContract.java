/*
 * Pairs an abstract sign-up presenter with a view interface. Presenter extends CoroutineService
 * and declares handlers for email, password, combined credentials, social sign-up, terms
 * acceptance and marketing opt-in. View2 declares calls for sign-up button state, email and social
 * auth display, opt-in state, the terms dialog, results, warnings, errors and loading.
 */
package com.solrerio.blesdk.obfuscated;

public final class SignUpContract {

    public static abstract class Presenter extends com.solrerio.blesdk.obfuscated.CoroutineService {

        public abstract void onEmailSignUp();

        public abstract void onEmailEntered(String email);

        public abstract void onPasswordEntered(String password);

        public abstract void onCredentialsEntered(String email, String password);

        public abstract void onSocialSignUp();

        public abstract void onTermsAccepted();

        public abstract void onMarketingOptIn(boolean isMarketingOptIn);

        public abstract void onSignUpStarted();
    }

    /**
     * Views get a SignUpContract.Presenter through BaseView.
     */
    public interface View2 extends com.solrerio.blesdk.obfuscated.BaseView<Presenter> {

        void enableSignUpButton();

        void disableSignUpButton();

        void showEmailSignUp();

        void showEmailAuth(com.portfolio.platform.data.SignUpEmailAuth email);

        void showSocialAuth(com.portfolio.platform.data.SignUpSocialAuth auth);

        /**
         * Takes both flags in one call, unlike setMarketingOptIn, which takes only
         * isMarketingOptIn.
         */
        void showOptInState(boolean needOpt, boolean isMarketingOptIn);

        void setMarketingOptIn(boolean isMarketingOptIn);

        void showTermsDialog();

        /**
         * A single call reports status, terms and a message together.
         */
        void showSignUpResult(boolean status, boolean terms, String message);

        void showWarning(int code, String msg);

        void showError(String errorMsg);

        void showErrorCode(int code, String msg);

        void startLoading();

        void stopLoading();
    }
}
