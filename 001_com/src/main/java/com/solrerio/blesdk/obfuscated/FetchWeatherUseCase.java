/*
 * Fetches weather for a position and temperature unit through the remote API and reports the
 * result to the callback held by the scheduled use case base. execute casts the request and calls
 * fetchWeather, which enqueues the call, so the answer arrives later in a Retrofit callback. A
 * successful response is parsed by a new WeatherResponseMapper into a Weather. Transport failures
 * and non-2xx replies are both reported as NETWORK_ERROR.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.JsonObject;
import retrofit2.Callback;

import retrofit2.Response;

import com.google.common.base.Preconditions;

import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.microapp.weather.Weather;
import com.portfolio.platform.data.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.enums.SyncErrorCode;

import retrofit2.Call;

public class FetchWeatherUseCase extends ScheduledUseCase {

    /**
     * Log tag used for every message from this class.
     */
    static final String TAG = "fzg";

    private ApiServiceV2 mApiServiceV2;

    public FetchWeatherUseCase(ApiServiceV2 apiServiceV2) {
        mApiServiceV2 = apiServiceV2;
    }

    protected void fetchWeather(FetchWeatherRequestValues requestValues) {
        FLogger.INSTANCE.getLocal().d(TAG, "executeUseCase");
        // Latitude and longitude go out as Double.toString text, so 48.85 becomes "48.85", and the
        // unit goes out as its getValue value. The request is asynchronous, so this method returns
        // at once.
        mApiServiceV2.getWeather(Double.toString(requestValues.getLatLng().latitude), Double.toString(requestValues.getLatLng().longitude), requestValues.getTempUnit().getValue()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures carry the name of NETWORK_ERROR as their message, the same as
                // an HTTP error reply.
                getCallback().onError(new FetchWeatherErrorValue(SyncErrorCode.NETWORK_ERROR.name()));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // isSuccessful is true only for status codes 200 to 299.
                if (response.isSuccessful()) {
                    WeatherResponseMapper responseMapper = new WeatherResponseMapper();
                    responseMapper.parse(response.body());
                    FLogger.INSTANCE.getLocal().d(TAG, "onSuccess" + responseMapper.getWeather());
                    getCallback().onSuccess(new FetchWeatherResponseValue(responseMapper.getWeather()));
                } else {
                    getCallback().onError(new FetchWeatherErrorValue(SyncErrorCode.NETWORK_ERROR.name()));
                }
            }
        });
    }

    @Override
    public void execute(RequestValues requestValues) {
        // Any request type other than FetchWeatherRequestValues fails here with a
        // ClassCastException.
        fetchWeather((FetchWeatherRequestValues) requestValues);
    }

    public static final class FetchWeatherErrorValue implements UseCaseError {
        private final String mErrorMessage;

        public FetchWeatherErrorValue(String errorMessage) {
            mErrorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }
    }

    public static final class FetchWeatherRequestValues implements RequestValues {
        private final WeatherSettings.TEMP_UNIT tempUnit;
        private LatLng latLng;

        public FetchWeatherRequestValues(LatLng latLng, WeatherSettings.TEMP_UNIT tempUnit) {
            // Both arguments are checked at construction, so a null position or unit throws
            // NullPointerException here rather than when the request is sent.
            this.latLng = Preconditions.checkNotNull(latLng);
            this.tempUnit = Preconditions.checkNotNull(tempUnit);
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public WeatherSettings.TEMP_UNIT getTempUnit() {
            return tempUnit;
        }
    }

    public static final class FetchWeatherResponseValue implements ResponseValue {
        private final Weather weather;

        public FetchWeatherResponseValue(Weather mWeather) {
            this.weather = mWeather;
        }

        public Weather getWeather() {
            return weather;
        }
    }
}
