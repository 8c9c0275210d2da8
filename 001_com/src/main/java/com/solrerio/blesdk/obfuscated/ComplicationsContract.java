/*
 * MVP contract for the complications screen. The presenter, a CoroutineService subclass, loads
 * categories and complications, selects or removes one, stores data per complication, toggles
 * loading and saves settings. The view renders lists, text fields, an icon, a picker, a settings
 * screen, the selected complication and a four-position detail layout.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Contract for the complications screen. The View gets its Presenter through BaseView.
 */
public interface ComplicationsContract {
    public interface View extends com.solrerio.blesdk.obfuscated.BaseView<Presenter> {
        void showCategories(java.util.List<com.portfolio.platform.data.model.Category> data);
        void showComplications(java.util.List<com.portfolio.platform.data.model.diana.Complication> data);
        void showAppName(java.lang.String appName);
        void showTitle(java.lang.String title);
        void showSubtitle(java.lang.String subtitle);
        void showDescription(java.lang.String description);
        void showIcon(java.lang.String icon);
        /**
         * Takes a request code, a gravity int, and the watch app and category ids; the contract
         * fixes only their types, not their ranges.
         */
        void showComplicationPicker(int requestCode,
                                    int gravity,
                                    java.lang.String watchAppId,
                                    java.lang.String categoryId);

        void showComplicationSettings(boolean isSettingFinished, java.lang.String complicationId,
                                      java.lang.String data, android.os.Parcelable associatedParcelable);

        void showSelectedComplication(com.portfolio.platform.data.model.diana.Complication complication);

        /**
         * The four ids are passed in top, bottom, right, left order. Implementations must read
         * them in that order, since all four are strings and a swap would still compile.
         */
        void showComplicationDetails(java.lang.String topId, java.lang.String bottomId,
                                     java.lang.String rightId, java.lang.String leftId);
    }
    public static abstract class Presenter extends com.solrerio.blesdk.obfuscated.CoroutineService {

        public abstract void loadCategories();
        public abstract void loadComplications();
        public abstract void selectComplication(java.lang.String complicationId);
        public abstract void removeComplication(java.lang.String categoryId);
        public abstract void setComplicationData(java.lang.String complicationId, android.os.Parcelable data);
        public abstract void setLoading(boolean isLoading);
        public abstract void saveComplicationSettings();
        public abstract void setView(com.solrerio.blesdk.obfuscated.DianaCustomizeViewModel view);
    }
}
