/*
 * Builds a device app response for the weather watch app event that holds one to three
 * WeatherWatchAppInfo entries in order. It converts them into the SDK's WeatherWatchAppData in two
 * ways: on its own through getSDKDeviceData, or as a reply tied to an incoming
 * WeatherWatchAppRequest. The parcel layout is the superclass data followed by the typed list of
 * entries.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response.weather

import android.os.Parcel
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.solrerio.blesdk.device.event.request.WeatherWatchAppRequest
import com.solrerio.blesdk.model.devicedata.DeviceData
import com.solrerio.blesdk.model.devicedata.WeatherWatchAppData
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse

class WeatherInfoWatchAppResponse : DeviceAppResponse {

    private val listOfWeatherInfo: MutableList<WeatherWatchAppInfo> = mutableListOf()

    constructor(firstWeatherWatchAppInfo: WeatherWatchAppInfo,
                secondWeatherWatchAppInfo: WeatherWatchAppInfo?=null,
                thirdWeatherWatchAppInfo: WeatherWatchAppInfo?=null) : super(DeviceEventId.WEATHER_WATCH_APP) {
        // The first entry is required. A null second or third entry is skipped, so the list holds
        // one, two or three entries in the order given.
        listOfWeatherInfo.add(firstWeatherWatchAppInfo)
        if(secondWeatherWatchAppInfo != null) {
            listOfWeatherInfo.add(secondWeatherWatchAppInfo)
        }
        if (thirdWeatherWatchAppInfo != null) {
            listOfWeatherInfo.add(thirdWeatherWatchAppInfo)
        }
    }

    constructor(parcel: Parcel): super(parcel) {
        // super(parcel) has already read the base fields, and readTypedList then appends the
        // entries to the empty list in the order they were written.
        parcel.readTypedList(listOfWeatherInfo, WeatherWatchAppInfo.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(listOfWeatherInfo)
    }

    override fun getSDKDeviceData(): DeviceData? {
        return WeatherWatchAppData(
                listOfWeatherInfo.map {weatherWatchAppInfo ->
                    weatherWatchAppInfo.toSDKWeatherAppInfo()
                }.toTypedArray()
        )
    }

    /**
     * The version argument is not used here.
     */
    override fun getSDKDeviceResponse(deviceRequest: DeviceRequest, version: Version?): DeviceData? {
        // Only a WeatherWatchAppRequest gets a reply that carries that request. Any other request
        // type gives null.
        if (deviceRequest is WeatherWatchAppRequest) {
            return WeatherWatchAppData(deviceRequest,
                    listOfWeatherInfo.map {weatherWatchAppInfo ->
                        weatherWatchAppInfo.toSDKWeatherAppInfo()
                    }.toTypedArray())
        }
        return null
    }
}
