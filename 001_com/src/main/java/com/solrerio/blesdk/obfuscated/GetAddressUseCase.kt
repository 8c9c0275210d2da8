/*
 * Turns a latitude and longitude into an address through the Google Maps API. run points the
 * shared ApiServiceManager at the Maps base URL with no interceptor, builds a GoogleApiService,
 * sends the "lat,lng" text and awaits the reply. The first result's formatted_address becomes
 * AddressResponseValues; an error reply, an empty results array or a missing field all give
 * GetAddressError.
 */
package com.solrerio.blesdk.obfuscated

import com.google.gson.JsonObject

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.GoogleApiService
import com.portfolio.platform.manager.SoLibraryLoader

class GetAddressUseCase : UseCase<GetAddressUseCase.LatLngRequestValues, GetAddressUseCase.AddressResponseValues, GetAddressUseCase.GetAddressError>() {

    companion object {
        private const val TAG = "GetAddress"
    }

    override fun getTag(): String {
        return TAG
    }

    override suspend fun run(requestValues: LatLngRequestValues?): Any {
        FLogger.local.d(TAG, "executeUseCase")
        // get address from Google here
        ApiServiceManager.INSTANCE.setBaseUrl("https://maps.googleapis.com/maps/api/")
        // These settings change the shared INSTANCE, so they must come before createService.
        ApiServiceManager.INSTANCE.setInterceptor(null)
        val googleAPIService: GoogleApiService = ApiServiceManager.INSTANCE.createService(GoogleApiService::class.java)
        // For example, 40.7 and -74.0 give "40.7,-74.0"; a null requestValues gives "null,null".
        val latLng = "${requestValues?.latitude},${requestValues?.longitude}"
        val so = SoLibraryLoader().loadAccess(PortfolioApp.instance)
        val getAddressCallQueue = googleAPIService.getAddress(latLng, so?.n ?: "")
        val response = getAddressCallQueue.await()
        return when (response) {
            is ApiSuccessResponse -> {
                val results = response.response?.getAsJsonArray("results")
                // Only the first result is read, even when several come back.
                if (results != null && results.size() > 0) {
                    val result = results.get(0) as JsonObject?
                    val formattedAddress = result?.get("formatted_address")
                    formattedAddress?.let {
                        return@run AddressResponseValues(it.asString)
                    } ?: run {
                        return@run GetAddressError()
                    }
                } else {
                    return@run GetAddressError()
                }
            }
            is ApiErrorResponse -> {
                GetAddressError()
            }
        }
    }

    class LatLngRequestValues(val latitude: Double, val longitude: Double) : UseCase.RequestValues

    class AddressResponseValues(val address: String) : UseCase.ResponseValue

    class GetAddressError : UseCase.ErrorValue
}
