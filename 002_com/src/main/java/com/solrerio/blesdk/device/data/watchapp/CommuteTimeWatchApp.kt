/*
 * Watch app fixed to the COMMUTE id. Its data config holds destinations, and it adds them to the
 * shared config JSON under its own key. WatchApp.CREATOR hands a parcel to this class's creator
 * when the id read from the parcel is COMMUTE.
 */
package com.solrerio.blesdk.device.data.watchapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import com.solrerio.blesdk.model.watchapp.config.data.CommuteTimeWatchAppDataConfig
import com.solrerio.blesdk.obfuscated.toJSONArray
import org.json.JSONObject

class CommuteTimeWatchApp : WatchApp {

    /**
     * Leaves the button event at the WatchApp default, TOP_SHORT_PRESS_RELEASE.
     */
    constructor(dataConfig: CommuteTimeWatchAppDataConfig) : super(WatchAppId.COMMUTE, mDataConfig = dataConfig)

    constructor(dataConfig: CommuteTimeWatchAppDataConfig, buttonEvent: ButtonEvent) :
            super(WatchAppId.COMMUTE, buttonEvent, dataConfig)

    private constructor(parcel: Parcel) : super(parcel)

    override fun getDataConfigJSONObject(): JSONObject =
            super.getDataConfigJSONObject().put(
                    "commuteApp._.config.destinations", dataConfig.destinations.toJSONArray())

    /**
     * Casts the stored config. Both public constructors accept only this type, but an object
     * rebuilt from a parcel throws ClassCastException if the parcel carried a different config
     * type.
     */
    val dataConfig: CommuteTimeWatchAppDataConfig
        get() = mDataConfig as CommuteTimeWatchAppDataConfig

    companion object CREATOR : Parcelable.Creator<CommuteTimeWatchApp> {
        override fun createFromParcel(parcel: Parcel): CommuteTimeWatchApp = CommuteTimeWatchApp(parcel)
        override fun newArray(size: Int): Array<CommuteTimeWatchApp?> = arrayOfNulls(size)
    }
}
