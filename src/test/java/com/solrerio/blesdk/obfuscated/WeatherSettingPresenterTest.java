package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A place picked from the Places search becomes a weather location of the watch app. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingPresenterTest {

    @Test
    public void pickedPlaceIsFetchedAndShownAsALocation() {
        Places.addPlace(new Place("berlin-1", "Alexanderplatz", "Alexanderplatz 1, Berlin", new LatLng(52.52, 13.41)));
        RecordingView view = new RecordingView();
        WeatherSettingPresenter presenter = new WeatherSettingPresenter(view);
        presenter.start();

        presenter.onPlaceSelected("Alexanderplatz 1, Berlin", "berlin-1", AutocompleteSessionToken.newInstance());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, view.locations.size());
        WeatherLocationWrapper location = view.locations.get(0);
        assertEquals("Alexanderplatz 1, Berlin", location.getAddress());
        assertEquals(52.52, location.getLatlng().latitude, 1e-9);
        assertTrue(view.loadingHidden);
    }

    @Test
    public void unknownPlaceAddsNoLocation() {
        RecordingView view = new RecordingView();
        WeatherSettingPresenter presenter = new WeatherSettingPresenter(view);
        presenter.start();

        presenter.onPlaceSelected("Nowhere", "no-such-place", AutocompleteSessionToken.newInstance());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.locations.isEmpty());
        assertTrue(view.loadingHidden);
    }

    private static final class RecordingView implements WeatherSettingContract.View2 {
        List<WeatherLocationWrapper> locations = new ArrayList<>();
        boolean loadingHidden;

        @Override
        public void finishWithResult(boolean z) {
        }

        @Override
        public void hideLoading() {
            loadingHidden = true;
        }

        @Override
        public void setPlacesClient(PlacesClient placesClient) {
        }

        @Override
        public void showLoading() {
            loadingHidden = false;
        }

        @Override
        public void showLocationDialog() {
        }

        @Override
        public void showLocations(List<WeatherLocationWrapper> list) {
            locations = new ArrayList<>(list);
        }

        @Override
        public void setPresenter(WeatherSettingContract.Presenter presenter) {
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }
}
