package com.solrerio.blesdk.obfuscated;

/**
 * Contract of the opt-in screen: whether the app may send usage data anonymously.
 */
public final class ProfileOptInContract {

    public interface ProfileOptInView extends BaseView<Presenter> {
        void setAnonymouslySendUsageData(boolean enabled);

        void showDialog();

        void hideDialog();

        void showErrorDialog(int errorCode, String message);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void setAnonymouslySendUsageData(boolean enabled);
    }
}
