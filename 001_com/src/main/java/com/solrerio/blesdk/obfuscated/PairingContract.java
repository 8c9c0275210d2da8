/*
 * Groups the view and presenter contracts of the device pairing screens as nested types.
 * PairingPresenter extends CoroutineService and declares scanning, device selection, pairing, OTA
 * skipping, sync, workout-stop answers and back control. PairingView is what the presenter drives
 * on the activity. Fragment views share the PairingBaseView marker bound to the same presenter
 * type.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.model.ShineDevice;

import java.util.List;

import kotlin.Pair;

public final class PairingContract {

    /**
     * Declares no methods of its own. The three sub-interfaces below and the pairing fragments
     * build on it so that they are bound to a PairingPresenter.
     */
    public interface PairingBaseView extends BaseView<PairingPresenter> {
    }

    public interface PairingNavigationView extends PairingBaseView {
    }

    /**
     * Holds no state or behavior here. The update-firmware fragment calls only cancelPairing and
     * onPairingConfirmed on it, so the other methods serve other callers.
     */
    public static abstract class PairingPresenter extends CoroutineService {
        public abstract void cancelPairing();

        public abstract ShineDevice getPairingDevice();

        /**
         * isSkipOta, isScanPaused and isOnboardingFlow each have a matching setter, and
         * getPairingDevice pairs with setPairingDevice, so implementations must keep that state
         * between calls.
         */
        public abstract boolean isSkipOta();

        public abstract void onPairingConfirmed();

        public abstract void onPairingExit(int i);

        public abstract void onStopWorkoutConfirmed(String str);

        public abstract void onStopWorkoutDeclined(String str);

        public abstract void selectDevice(ShineDevice shineDevice);

        public abstract void setPairingDevice(ShineDevice shineDevice);

        public abstract void setScanning(boolean z);

        public abstract void setSkipOta(boolean z);

        public abstract void showScanTimeout();

        public abstract void startPairing();

        public abstract void attachView();

        public abstract void scanForDevices();

        public abstract boolean isScanPaused();

        public abstract void setScanPaused(boolean paused);

        public abstract void startScan();

        public abstract void syncDevice(String serial);

        public abstract boolean isOnboardingFlow();

        public abstract void setOnboardingFlow(boolean onboardingFlow);

        public abstract void setBackAllowed(boolean backAllowed);
    }

    public interface PairingScanView extends PairingBaseView {
    }

    public interface PairingStatusView extends PairingBaseView {
    }

    /**
     * Activity view driven by PairingPresenter. Scan, device list, firmware, sync and workout
     * steps, and the error dialogs are all shown through these calls.
     */
    public interface PairingView extends BaseView<PairingPresenter> {
        void finish();

        void showLoading();

        void hideLoading();

        void showDefaultStep();

        void showDeviceList(List<Pair<ShineDevice, String>> list);

        void updateDeviceList(List<Pair<ShineDevice, String>> list);

        void showDeviceStep(String serial, boolean isOnboardingFlow, boolean isDownloading);

        void showSyncStep(String serial, boolean isOnboardingFlow);

        void showWorkoutStep(String serial, boolean isOnboardingFlow);

        boolean isBackAllowed();

        /**
         * Reports a connection failure by error code and serial. The network variant takes a
         * device id and also carries the original error name.
         */
        void showDeviceConnectFail2(int errorCode, String serial);

        void showDeviceConnectFailNetwork(int errorCode, String deviceId, String originalErrorName);

        void onSerialUpdated(String serial);

        void showUpdateDialog(String serial);

        void showPairingDialog(String serial);

        void showNetworkErrorDialog();

        /**
         * Varargs, so one call can ask for several PermissionCodes at once.
         */
        void requestPermissions(com.portfolio.platform.enums.PermissionCodes... permissionCodes);

        void openHomeScreen();

        void openExploreWatch();

        void openTroubleshooting();
    }
}
