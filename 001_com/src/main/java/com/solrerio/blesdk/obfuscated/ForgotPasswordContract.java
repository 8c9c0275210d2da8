/*
 * Defines the forgot-password screen's pair: a CoroutineService presenter that records a typed
 * email and sends a reset request, and a view with email states, loading indicators, and error and
 * success displays.
 */
package com.solrerio.blesdk.obfuscated;

public final class ForgotPasswordContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void updateEmail(String str);

        public abstract void sendResetEmail(String str);
    }

    public interface View2 extends BaseView<Presenter> {
        void setEmailError(boolean z);

        void showEmail(String str);

        void showEmailEmpty();

        void showEmailMessage(String str);

        void showEmailValid();

        /**
         * Takes a numeric code alongside the text. ForgotPasswordPresenter passes the use case's
         * error code here and replaces a null message with "".
         */
        void showErrorMessage(int i, String str);

        void showResetSuccess();

        void startLoading();

        void stopLoading();
    }
}
