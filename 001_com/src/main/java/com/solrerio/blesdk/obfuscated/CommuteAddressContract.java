/*
 * MVP contract for picking a commute address: the presenter, a CoroutineService subclass, takes a
 * search query, and the view shows loading state, prediction strings, errors, the chosen address
 * and a title.
 */
package com.solrerio.blesdk.obfuscated;

public interface CommuteAddressContract {
    public static abstract class Presenter extends com.solrerio.blesdk.obfuscated.CoroutineService {

        public abstract void searchPlaces(String query);

    }

    public interface View extends com.solrerio.blesdk.obfuscated.BaseView<Presenter> {
        void setPlacesClient(com.google.android.libraries.places.api.net.PlacesClient client);
        void showLoading();
        void hideLoading();
        void showPredictions(java.util.List<java.lang.String> predictions);
        void showError(String string);
        void setAddress(String address);
        void setTitle(String string);
    }
}
