/*
 * Asks the Google Maps Distance Matrix service for the travel time in seconds from a
 * latitude/longitude origin to a destination string. The request departs now and uses best-guess
 * traffic. The result is a boxed Long, never a suspension: the time in traffic when present,
 * otherwise the plain duration, otherwise -1. The continuation parameter is not used. The
 * companion only holds a private constructor.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.google.maps.DirectionsApi;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.DistanceMatrixApiRequest;
import com.google.maps.GeoApiContext;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.DistanceMatrixElement;
import com.google.maps.model.DistanceMatrixElementStatus;
import com.google.maps.model.Duration;
import com.google.maps.model.LatLng;
import com.google.maps.model.TrafficModel;
import com.google.maps.model.TravelMode;
import com.google.maps.model.Unit;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.Access;
import com.portfolio.platform.manager.SoLibraryLoader;


public final class TravelTimeUseCase {

    private static final String TAG = TravelTimeUseCase.class.getSimpleName();

    public static final Companion COMPANION = new Companion(null);
    public final static class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns seconds, or -1 when no duration can be had. await() blocks the calling thread until
     * the response arrives.
     */
    public Object calculateTravelTime(String destination, TravelMode travelMode, boolean avoidTolls, double originLatitude, double originLongitude, Continuation<? super Long> continuation) {
        // The API key comes from the loader's Access value. It falls back to an empty key when the
        // loader returns null or the value is null.
        String apiKey;
        FLogger.INSTANCE.getLocal().d(TAG, "executeUseCase");
        GeoApiContext.Builder builder = new GeoApiContext.Builder();
        SoLibraryLoader soLibraryLoader = new SoLibraryLoader();
        Context context = PortfolioApp.Companion.getInstance();
        Access loadAccess = soLibraryLoader.loadAccess(context);
        if (loadAccess == null || (apiKey = loadAccess.getN()) == null) {
            apiKey = "";
        }
        // A new GeoApiContext is built on every call. Nothing is reused between requests.
        DistanceMatrixApiRequest newRequest = DistanceMatrixApi.newRequest(builder.apiKey(apiKey).build());
        newRequest.origins(new LatLng(originLatitude, originLongitude));
        newRequest.destinations(destination);
        newRequest.mode(travelMode);
        // Only changes how distances are expressed. The durations read below are in seconds
        // whatever the units.
        newRequest.units(Unit.IMPERIAL);
        newRequest.trafficModel(TrafficModel.BEST_GUESS);
        // A departure time is what lets the service fill durationInTraffic, which is preferred
        // below.
        newRequest.departureTime(java.time.Instant.ofEpochMilli(System.currentTimeMillis()));
        if (avoidTolls) {
            newRequest.avoid(DirectionsApi.RouteRestriction.TOLLS);
        }
        try {
            // Only the first row and first element are read, matching the single origin and single
            // destination. An empty rows or elements array throws, and the catch turns that into
            // -1.
            DistanceMatrix distanceMatrix = newRequest.await();
            DistanceMatrixElement distanceMatrixElement = distanceMatrix.rows[0].elements[0];
            DistanceMatrixElementStatus status = distanceMatrixElement != null ? distanceMatrixElement.status : null;
            // Any status other than OK skips both durations and falls through to -1 at the end.
            if (status != null && status == DistanceMatrixElementStatus.OK) {
                DistanceMatrixElement distanceMatrixElement2 = distanceMatrix.rows[0].elements[0];
                Duration durationInTraffic = distanceMatrixElement2 != null ? distanceMatrixElement2.durationInTraffic : null;
                // Traffic-aware time wins. For example, with durationInTraffic 1500 s and duration
                // 1200 s, the result is 1500.
                if (durationInTraffic != null) {
                    return kotlin.coroutines.jvm.internal.Boxing.boxLong(durationInTraffic.inSeconds);
                }
                DistanceMatrixElement distanceMatrixElement3 = distanceMatrix.rows[0].elements[0];
                Duration duration = distanceMatrixElement3 != null ? distanceMatrixElement3.duration : null;
                if (duration != null) {
                    return kotlin.coroutines.jvm.internal.Boxing.boxLong(duration.inSeconds);
                }
            }
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d(TAG, "Exception ex=" + e);
            e.printStackTrace();
            return kotlin.coroutines.jvm.internal.Boxing.boxLong(-1L);
        }
        return kotlin.coroutines.jvm.internal.Boxing.boxLong(-1L);
    }

}
