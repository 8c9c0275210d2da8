/*
 * Base type for an app assigned to a watch button: an id, a button event and a data config, with
 * value equality over all three. toJSONObject gives the app's entry in a buttons list.
 * getDataConfigJSONObject gives keys that a container merges into one shared config object.
 * Parceling writes the id name, the event ordinal and the config, in that order, and the parcel
 * constructor reads them back in the same order. CREATOR peeks at the id to pick the subclass
 * creator.
 */
package com.solrerio.blesdk.device.data.watchapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import com.solrerio.blesdk.model.watchapp.config.data.WatchAppDataConfig
import com.solrerio.blesdk.model.watchapp.config.data.WatchAppEmptyDataConfig
import com.solrerio.blesdk.obfuscated.SdkLogger
import org.json.JSONException
import org.json.JSONObject

abstract class WatchApp @JvmOverloads internal constructor(val id: WatchAppId,
                                             buttonEvent: ButtonEvent = ButtonEvent.TOP_SHORT_PRESS_RELEASE,
                                             val mDataConfig: WatchAppDataConfig = WatchAppEmptyDataConfig())
    : JSONAbleObject(), Parcelable {

    /**
     * Settable only within the module. It feeds equals and hashCode, so changing it on an app
     * already stored in a HashSet leaves the set unable to find that app.
     */
    var buttonEvent: ButtonEvent = buttonEvent
        internal set

    constructor(parcel: Parcel) : this(
            WatchAppId.valueOf(parcel.readString()!!),
            ButtonEvent.values()[parcel.readInt()],
            parcel.readParcelable<WatchAppDataConfig>(WatchAppDataConfig::class.java.classLoader)!!)

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requires an exact class match, so two different subclasses with equal fields are not
            // equal.
            other?.javaClass != javaClass -> false
            else -> {
                val watchApp = other as WatchApp
                id == watchApp.id && buttonEvent == watchApp.buttonEvent && mDataConfig == watchApp.mDataConfig
            }
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + buttonEvent.hashCode()
        result = 31 * result + mDataConfig.hashCode()
        return result
    }

    /**
     * Empty by default. Subclasses that carry data, such as CommuteTimeWatchApp, add their keys to
     * this object.
     */
    internal open fun getDataConfigJSONObject() = JSONObject()

    override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // For DIAGNOSTICS the name is JSONObject.NULL, so the key holds JSON null. A
            // JSONException is logged, and the object built up to that point is returned.
            jsonObject.put("name", this.id.jsonName)
                    .put("button_evt", buttonEvent.logName)
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }

        return jsonObject
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(id.name)
        parcel?.writeInt(buttonEvent.ordinal)
        parcel?.writeParcelable(mDataConfig, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchApp> {

        override fun createFromParcel(parcel: Parcel): WatchApp {
            val startPosition = parcel.dataPosition()
            // The id is the first value written by writeToParcel, so this read must happen at the
            // object's start.
            val id = WatchAppId.valueOf(parcel.readString()!!)
            // Rewind so the concrete creator reads this object again from its start.
            parcel.setDataPosition(startPosition)
            return when (id) {
                WatchAppId.DIAGNOSTICS -> DiagnosticsWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.WELLNESS -> WellnessWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.WORKOUT -> WorkoutWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.MUSIC -> MusicWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.NOTIFICATIONS_PANEL -> NotificationPanelWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.EMPTY -> EmptyWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.STOP_WATCH -> StopWatchWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.ASSISTANT -> AssistantWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.TIMER -> TimerWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.WEATHER -> WeatherWatchApp.CREATOR.createFromParcel(parcel)
                WatchAppId.COMMUTE -> CommuteTimeWatchApp.CREATOR.createFromParcel(parcel)
            }
        }

        override fun newArray(size: Int): Array<WatchApp?> {
            return arrayOfNulls(size)
        }
    }

}
