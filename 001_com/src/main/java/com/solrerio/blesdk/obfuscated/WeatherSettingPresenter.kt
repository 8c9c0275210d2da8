/*
 * Keeps an editable list of weather locations for a weather watch app setting, loaded from JSON in
 * loadWeatherSetting. Google Places lookups add to the list, and check toggles change it. The view
 * receives the whole list after every change. A Places client exists only between start and stop,
 * so place lookups work only in that window. Saving writes the enabled locations back into the
 * setting and finishes the view with a positive result.
 */
package com.solrerio.blesdk.obfuscated

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherSettingPresenter(private val view: WeatherSettingContract.View2) : WeatherSettingContract.Presenter() {

    /**
     * Parsed in loadWeatherSetting. Its locations are replaced with the enabled entries on save.
     */
    private var weatherSetting: WeatherWatchAppSetting? = null
    /**
     * The working copy shown by the view. Entries are changed in place by onLocationChecked.
     */
    private val locationWrappers = mutableListOf<WeatherLocationWrapper>()
    private var placesClient: PlacesClient? = null

    override fun onSaveSetting() {
        FLogger.INSTANCE.local.d(TAG, "saveWeatherWatchAppSetting - mLocationWrappers=$locationWrappers")
        view.showLoading()
        // The filter runs on ioDispatcher. The assignment and view calls happen back in the
        // launching context. If weatherSetting is null, the assignment is skipped, but the view
        // still finishes with true.
        coroutineScope.launch {
            weatherSetting?.locations = withContext(ioDispatcher) {
                locationWrappers.filter { it.isEnableLocation }
            }.toMutableList()
            view.hideLoading()
            view.finishWithResult(true)
        }
    }

    override fun onPlaceSelected(address: String, placeId: String, token: AutocompleteSessionToken?) {
        // With three or more enabled locations, the dialog is shown and no lookup is made. Below
        // that, the place is fetched.
        if (locationWrappers.filter { it.isEnableLocation }.size > 2) {
            view.showLocationDialog()
        } else {


            view.showLoading()
            placesClient?.apply {
                // Construct a request object, passing the place ID and fields array.
                val fields = arrayListOf(Place.Field.ADDRESS, Place.Field.LAT_LNG)
                // Only ADDRESS and LAT_LNG are requested. The autocomplete session token is
                // attached to the request.
                val request = FetchPlaceRequest.builder(placeId, fields).apply { sessionToken = token }.build()
                val fetchPlaceTask = fetchPlace(request)
                fetchPlaceTask.addOnSuccessListener {
                    view.hideLoading()
                    val location = it.place.latLng!!
                    // The stored label is the address string that was passed in, not the address
                    // the fetch returned.
                    val locationWrapper = WeatherLocationWrapper(address, location)
                    locationWrappers.add(locationWrapper)
                    view.showLocations(locationWrappers)
                }
                // On failure, the list stays unchanged and the error is only logged.
                fetchPlaceTask.addOnFailureListener { exception ->
                    view.hideLoading()
                    FLogger.INSTANCE.local.e(TAG, "FetchPlaceRequest - exception=$exception")
                }
            }
        }
    }

    override fun onLocationChecked(locationWrapperPosition: Int, isEnable: Boolean) {
        // Only enabling is limited. Example: with three enabled, checking a fourth shows the
        // dialog, while unchecking one of the three is applied at once.
        if (isEnable && locationWrappers.filter { it.isEnableLocation }.size > 2) {
            view.showLocationDialog()
        } else {
            locationWrappers[locationWrapperPosition].isEnableLocation = isEnable
            view.showLocations(locationWrappers)
        }
    }

    override fun getWeatherSetting(): WeatherWatchAppSetting? = weatherSetting

    fun loadWeatherSetting(setting: String) {
        // Invalid JSON falls back to a default setting, and so does a null parse result.
        weatherSetting = try {
            Gson().fromJson(setting, WeatherWatchAppSetting::class.java)
        } catch (ex: Exception) {
            FLogger.INSTANCE.local.d(TAG, "exception when parse weather setting $ex")
            WeatherWatchAppSetting()
        }
        weatherSetting = weatherSetting ?: WeatherWatchAppSetting()
        // Clearing first means a second load replaces the list instead of appending duplicates.
        locationWrappers.clear()
        weatherSetting?.apply {
            locations.forEach { locationWrappers.add(it) }
        }
    }

    override fun start() {
        // A new client is created on every start and handed to the view for its own use.
        placesClient = Places.createClient(PortfolioApp.instance)
        view.showLocations(locationWrappers)
        view.setPlacesClient(placesClient)
    }

    override fun stop() {
        placesClient = null
    }

    fun attachView() {
        view.setPresenter(this)
    }

    companion object {
        private val TAG = WeatherSettingPresenter::class.java.simpleName
    }
}
