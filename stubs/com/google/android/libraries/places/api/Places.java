/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The entry point of the Places SDK. This stand-in is its own server, on this machine only: it
 * knows the places that were given to it at run time with {@link #addPlace} (by a test or the
 * start), matches queries against their names and addresses, and fetches them by id.
 */
public final class Places {
    private static final Map<String, Place> PLACES = new ConcurrentHashMap<>();

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }

    public static void addPlace(Place place) {
        PLACES.put(place.getId(), place);
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
            @Override
            public com.google.android.gms.tasks.Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                String query = request.getQuery().trim().toLowerCase(Locale.US);
                List<AutocompletePrediction> matches = new ArrayList<>();
                for (Place place : PLACES.values()) {
                    String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.US);
                    if (!query.isEmpty() && text.contains(query)) {
                        matches.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress(),
                                request.getQuery().trim()));
                    }
                }
                return Tasks.forResult(new FindAutocompletePredictionsResponse(matches));
            }

            @Override
            public com.google.android.gms.tasks.Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                Place place = PLACES.get(request.getPlaceId());
                if (place == null) {
                    return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
                }
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        };
    }
}
