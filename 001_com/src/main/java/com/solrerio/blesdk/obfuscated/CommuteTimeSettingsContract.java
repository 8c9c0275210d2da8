/*
 * MVP contract for the commute time settings screen. The presenter, a CoroutineService subclass,
 * loads, saves and clears a CommuteTimeSetting, starts and stops location updates, runs place
 * searches and reacts to address and title edits. The view renders the setting, loading state,
 * address and predictions, and reports input errors.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Contract for the commute time settings screen. The View receives its Presenter via
 * BaseView.
 */
public interface CommuteTimeSettingsContract {
    public static abstract class Presenter extends com.solrerio.blesdk.obfuscated.CoroutineService {

        /**
         * Takes the whole setting as separate values: the address and the duration as strings, a
         * DirectionBy choice, the avoid-tolls flag and a tag string.
         */
        public abstract void saveCommuteSetting(
                java.lang.String address,
                java.lang.String duration,
                com.portfolio.platform.enums.DirectionBy directionBy,
                boolean avoidTolls,
                java.lang.String tag);

        public abstract void loadCommuteSetting();

        public abstract void startLocationUpdates();

        public abstract void stopLocationUpdates();

        public abstract void searchPlaces();

        public abstract com.portfolio.platform.data.model.setting.CommuteTimeSetting getCommuteTimeSetting();

        public abstract void clearCommuteSetting();

        public abstract void onAddressChanged(java.lang.String lastAddress);

        public abstract void onTitleChanged(java.lang.String lastReplyMessage);

    }

    public interface View extends com.solrerio.blesdk.obfuscated.BaseView<Presenter> {
        void setPlacesClient(com.google.android.libraries.places.api.net.PlacesClient client);
        void showCommuteTimeSetting(com.portfolio.platform.data.model.setting.CommuteTimeSetting setting);
        void showLoading();
        void hideLoading();
        void showAddress(String address, String name);
        void showPredictions(java.util.List<java.lang.String> predictions);
        void setAvoidTolls(boolean isAvoid);
        void setDirectionVisible(boolean isShow);
        /**
         * Address, title and duration each have their own error call, so the view can mark one
         * input without touching the others.
         */
        void showAddressError(String string);
        void showTitleError(String string);
        void showDurationError(String string);

    }
}
