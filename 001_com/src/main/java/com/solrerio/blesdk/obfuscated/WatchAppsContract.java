/*
 * Defines the MVP contract for the watch app screen. The Presenter loads categories, recent apps
 * and watch apps, and searches by text. It reacts to a chosen Category, or to a watch app given as
 * a String with a Parcelable, and receives a DianaCustomizeViewModel through setDisplayData. View2
 * displays categories, watch app lists, the selected app, install state, preview info, detail
 * values, error text and the search text.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Parcelable;

import com.portfolio.platform.data.model.Category;
import com.portfolio.platform.data.model.diana.WatchApp;

import java.util.List;

public final class WatchAppsContract {

    public interface View2 extends BaseView<Presenter> {
        void showCategories(List<Category> list);

        void showCategoryTitle(String str);

        void showErrorMessage(String str);

        void showInstallState(boolean z, String str, String str2, String str3);

        void showSearchText(String str);

        void showSelectedWatchApp(WatchApp watchApp);

        void showWatchAppDetail(int i, int i2, String str, String str2);

        void showWatchAppId(String str);

        void showWatchAppName(String str);

        void showWatchApps(List<WatchApp> list);

        void showPreviewInfo(String str, String str2, String str3);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void loadCategories();

        public abstract void loadRecentApps();

        public abstract void loadWatchApps();

        public abstract void searchWatchApps(String str);

        public abstract void selectCategory(Category category);

        public abstract void selectWatchApp(String str, Parcelable parcelable);

        public abstract void setDisplayData(DianaCustomizeViewModel dianaCustomizeViewModel);
    }
}
