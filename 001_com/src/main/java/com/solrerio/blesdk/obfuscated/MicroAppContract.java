/*
 * The contract pairs a screen interface with a presenter: the presenter pushes categories,
 * filtered apps, setting text and permission progress into View2, and the view forwards user picks
 * back. MicroAppsPresenter keeps its view model in a lateinit field, so setHybridViewModel must
 * run before start or any other presenter call.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.Category;
import com.portfolio.platform.data.model.room.microapp.MicroApp;

import java.util.List;

/**
 * Contract of the hybrid micro-app tab (MicroAppsFragment, MicroAppsPresenter): the categories
 * and micro apps of a button, the chosen app's setting and the permissions it needs.
 */
public final class MicroAppContract {

    /**
     * MicroAppsPresenter casts its view to MicroAppsFragment in start and stop, so any other
     * implementation fails there.
     */
    public interface View2 extends BaseView<Presenter> {
        void showCategories(List<Category> categories);

        void showMicroApps(List<MicroApp> microApps);

        void scrollToCategory(String category);

        void onMicroAppSelected(MicroApp microAppSelected);

        void showDetail(String content);

        /**
         * When isSettingMicroApp is false the presenter passes an empty content and a null
         * setting; when true, the content holds the app title only if nothing is stored yet.
         */
        void updateSetting(boolean isSettingMicroApp, String microAppId, String emptySettingRequestContent, String setting);

        /**
         * Current is the granted count and total the required count, so (0, 0, "", "") means
         * nothing is missing.
         */
        void showPermissionRequired(int current, int total, String title, String content);

        void requestPermission(String permission);

        void showPermissionDialog(String permission);

        /**
         * Each navigate call gets the button's stored setting string, or "" when no preset button
         * holds the app.
         */
        void navigateToCommuteTime(String setting);

        void navigateToRingPhone(String setting);

        void navigateToSecondTimezone(String setting);

        /**
         * Each ID is that position's app ID, or "empty" when the position has no button.
         */
        void navigateToSearchMicroApp(String topMicroApp, String middleMicroApp, String bottomMicroApp);

        boolean isSwipeEnabled();
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void setHybridViewModel(HybridCustomizeViewModel viewModel);

        public abstract void onCategorySelected(Category category);

        public abstract void onUserChooseMicroApp(String newMicroAppId);

        public abstract void updateMicroAppSetting(String microAppId, String setting);

        public abstract void openSettingForSelectedMicroApp();

        /**
         * Only the first ungranted permission is requested per call.
         */
        public abstract void processRequiredPermission();

        public abstract void updatePresetButtons();
    }
}
