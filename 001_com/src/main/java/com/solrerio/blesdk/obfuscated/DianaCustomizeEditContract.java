/*
 * Declares the contract for editing one preset. The Presenter loads and refreshes presets, sets,
 * swaps, updates or removes complications and watch apps, changes the watch face and saves. The
 * view shows the current preset, pickers, selections, loading and progress, and enables or
 * disables save and apply.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper;

public final class DianaCustomizeEditContract {

    /**
     * Extends PermissionErrorView with this contract's Presenter, so a view is tied to exactly this
     * presenter type.
     */
    public interface DianaCustomizeEditView extends PermissionErrorView<Presenter> {
        void initTab(int i);

        void hideLoading();

        void setApplyEnabled(boolean z);

        void setSaveEnabled(boolean z);

        void updateSelectedComplication(String str);

        void showComplicationPicker();

        /**
         * showComplicationSelected and showWatchAppSelected share the same shape: three strings
         * and a boolean.
         */
        void showComplicationSelected(String str, String str2, String str3, boolean z);

        void showLoading();

        void showCurrentPreset(PresetData presetData);

        void showProgress();

        void updateSelectedWatchApp(String str);

        void showWatchAppPicker();

        void showWatchAppSelected(String str, String str2, String str3, boolean z);

        void updateSelectedCustomizeTheme(WatchFaceWrapper watchFaceWrapper);
    }

    /**
     * Extends CoroutineService like the other presenters here. CustomizePresenterFactory builds
     * the concrete DianaCustomizeEditPresenter with an int position alongside the view.
     */
    public static abstract class Presenter extends CoroutineService {
        public abstract void loadPresets();

        public abstract void refreshPresets();

        public abstract void removeComplication(String str);

        public abstract void removeWatchApp(String str);

        public abstract void saveChanges();

        public abstract void setPresetPosition(int i);

        /**
         * Takes the whole DianaCustomizeViewModel, the type PresetPresenterFactory builds from the
         * preset, complication, watch-app and watch-face repositories.
         */
        public abstract void setWatchFace(DianaCustomizeViewModel dianaCustomizeViewModel);

        public abstract void trackWatchFaceChange();

        /**
         * Swap and update methods take two strings each, while removal takes one.
         */
        public abstract void swapComplication(String str, String str2);

        public abstract void swapWatchApp(String str, String str2);

        public abstract void updateComplication(String str, String str2);

        public abstract void updateWatchApp(String str, String str2);
    }
}
