/*
 * Declares the connected-apps screen contract. View2 shows toggle states, device info from a Play
 * services ConnectionResult, progress, loading and errors. Presenter, a CoroutineService subclass,
 * receives app selection, connectivity changes and the two service toggles.
 */
package com.solrerio.blesdk.obfuscated;
import com.google.android.gms.common.ConnectionResult;

/**
 * Pairs the connected-apps view and presenter types. View2 is bound to this Presenter through
 * BaseView.
 */
public final class ConnectedAppsContract {

    public interface View2 extends BaseView<Presenter> {
        void setFirstToggle(boolean z);

        void setSecondToggle(boolean z);

        void showDeviceInfo(ConnectionResult result);

        void showError(String str);

        void showProgress(int i);

        void startLoading();

        void stopLoading();
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void onAppSelected(String str);

        public abstract void onConnectivityChange();

        public abstract void toggleGoogleFit();

        public abstract void toggleUnderArmour();
    }
}
