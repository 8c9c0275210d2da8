package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.model.ShineDevice;

import java.util.List;

import kotlin.Pair;

/**
 * Groups the pairing views and the presenter that drives them.
 */
public final class PairingContract {

    /**
     * Marker interfaces with no methods of their own; they only type which views belong to
     * pairing.
     */
    public interface PairingBaseView extends BaseView {
    }

    public interface PairingNavigationView extends PairingBaseView {
    }

    /**
     * Presenter for the scan, select and pair flow. It holds the chosen device, the scanning flag
     * and the skip-OTA flag.
     */
    public static abstract class PairingPresenter extends CoroutineService {
        public abstract void cancelPairing();

        public abstract ShineDevice getPairingDevice();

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
    }

    public interface PairingScanView extends PairingBaseView {
    }

    public interface PairingStatusView extends PairingBaseView {
    }

    /**
     * Activity view driven by PairingPresenter. Scan, pairing result, error and workout-warning
     * screens are all shown through these calls.
     */
    public interface PairingView extends BaseView<PairingPresenter> {
        void finish();

        void hideScanning();

        void showConnecting();

        void showDeviceList(List<Pair<ShineDevice, String>> list);

        void showError(int i, String str);

        void showErrorDialog(int i, String str, String str2);

        void showFoundDevice(String str, boolean z, boolean z2);

        void showOtaRequired();

        void showPairingDone();

        void showPairingFailed(String str, boolean z);

        void showPairingSuccess(String str, boolean z);

        void showReconnecting();

        void showScanTimeoutDialog();

        void showScanning();

        void showStopWorkoutConfirm(String str);

        void showWorkoutWarning(String str);

        void updateDeviceList(List<Pair<ShineDevice, String>> list);
    }
}
