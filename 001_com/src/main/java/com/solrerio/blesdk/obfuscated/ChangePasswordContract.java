package com.solrerio.blesdk.obfuscated;

/**
 * Change password screen: the view sends the old and new password, the presenter reports the
 * outcome (a rejected old password, a new password in the wrong format, a server error).
 */
public final class ChangePasswordContract {

    public interface View extends BaseView<Presenter> {
        boolean isActive();

        void showLoading();

        void hideLoading();

        void onChangePasswordSuccess();

        void onChangePasswordFailed();

        void showPasswordChangedDialog();

        void showServerError(int errorCode, String message);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void changePassword(String oldPassword, String newPassword);
    }
}
