/*
 * Defines the weather setting presenter together with the view it works with. The presenter
 * exposes the current WeatherWatchAppSetting, toggles a location by index, takes a chosen place as
 * text, place id and Places autocomplete session token, and saves. The view shows locations,
 * loading and a location dialog, receives a PlacesClient and finishes with a success flag.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper;
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting;

import java.util.List;

public interface WeatherSettingContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract WeatherWatchAppSetting getWeatherSetting();

        public abstract void onLocationChecked(int i, boolean z);

        public abstract void onPlaceSelected(String str, String str2, AutocompleteSessionToken autocompleteSessionToken);

        public abstract void onSaveSetting();
    }

    public interface View2 extends BaseView<Presenter> {
        void finishWithResult(boolean z);

        void hideLoading();

        void setPlacesClient(PlacesClient placesClient);

        void showLoading();

        void showLocationDialog();

        void showLocations(List<WeatherLocationWrapper> list);
    }
}
