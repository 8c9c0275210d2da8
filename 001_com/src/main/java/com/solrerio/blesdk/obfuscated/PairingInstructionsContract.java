/*
 * Presenter and view contracts for the pairing instructions screen. The presenter keeps an
 * onboarding flag and reacts to the pair-device click. The view animates its dash bar, opens
 * pairing and toggles its back button.
 */
package com.solrerio.blesdk.obfuscated;

public final class PairingInstructionsContract {
    public static abstract class PairingInstructionsPresenter extends CoroutineService {
        public abstract boolean isOnboardingFlow();

        public abstract void onPairDeviceClick();

        public abstract void setOnboardingFlow(boolean z);
    }

    public interface PairingInstructionsView extends BaseView<PairingInstructionsPresenter> {
        void startDashBarAnimation();

        void openPairingActivity();

        void setBackButtonVisible(boolean visible);
    }
}
