/*
 * The hybrid preset edit screen and its presenter talk through these interfaces. The presenter is
 * given a HybridCustomizeViewModel and receives position, drop, swap, set-to-watch and cancel
 * events. It answers through the view's show and set calls, ending with finishWithResult.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Pairs the hybrid preset edit screen (HybridCustomizeEditFragment) and its presenter
 * (HybridCustomizeEditPresenter).
 */
public final class CustomizeEditContract {

    public interface View extends PermissionView<Presenter> {
        void showCurrentPreset(Preset preset);

        void updateSelectedWatchApp(String position);

        void setPresetImage();

        void setSetToWatchEnabled(boolean enable);

        void showApplyingProgress();

        void hideLoading();

        void showLoadingDialog();

        void showConfirmSettingDialog();

        void showSetToWatchDialog();

        /**
         * Both failure dialogs take the id and position concerned, and the setting one also takes
         * the error text.
         */
        void showPermissionFailDialog(String id, String position);

        void showSettingFailDialog(String settingError, String id, String position);

        void finishWithResult(boolean isSuccess);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void attachViewModel(HybridCustomizeViewModel viewModel);

        public abstract void onPositionSelected(String position);

        public abstract void onMicroAppDropped(String microAppId, String position);

        /**
         * Positions are passed as strings, the same form that updateSelectedWatchApp and
         * onMicroAppDropped use.
         */
        public abstract void onPositionsSwapped(String fromPosition, String toPosition);

        public abstract void onSetToWatch();

        public abstract void onCancel();
    }
}
