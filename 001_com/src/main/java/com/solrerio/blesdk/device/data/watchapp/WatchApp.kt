/*
 * Base type for a watch app tied to a button event, giving it value equality, JSON output and
 * Parcel support. Its Parcel form is the enum name of the id, then the ordinal of the button
 * event, and the protected Parcel constructor reads them back in that order. The shared CREATOR
 * reads the id string to choose the subclass creator, then hands that creator the parcel from its
 * start.
 */
package com.solrerio.blesdk.device.data.watchapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import com.solrerio.blesdk.obfuscated.SdkLogger
import org.json.JSONException
import org.json.JSONObject

abstract class WatchApp(
    val id: WatchAppId,
    buttonEvent: ButtonEvent = ButtonEvent.TOP_SHORT_PRESS_RELEASE) : JSONAbleObject(), Parcelable {

    /**
     * The internal setter lets code in this module, such as WatchAppConfig, reassign the event
     * after construction; equals and hashCode both include it.
     */
    var buttonEvent: ButtonEvent = buttonEvent
        internal set

    final override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requires the exact same runtime class, so two different subclasses with equal id and
            // event are not equal; a null other also ends here.
            javaClass != other?.javaClass -> false
            else -> {
                other as WatchApp
                id == other.id
                        && buttonEvent == other.buttonEvent
            }
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the same two fields that equals compares, using the usual 31 multiplier.
        result = 31 * result + buttonEvent.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // For EMPTY, jsonName is JSONObject.NULL, so the name key holds JSON null rather than
            // a string.
            jsonObject.put("name", id.jsonName)
                    .put("button_evt", buttonEvent.logName)
        } catch (e: JSONException) {
            // On failure the exception is only logged, and the returned object may be empty or
            // partly filled.
            SdkLogger.logException(e)
        }

        return jsonObject
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Storing the ordinal ties the parcel to ButtonEvent's declaration order at read time.
        parcel?.writeString(id.name)
        parcel?.writeInt(buttonEvent.ordinal)
    }

    /**
     * An unknown name makes valueOf throw IllegalArgumentException, and an ordinal outside
     * ButtonEvent's range throws an index exception.
     */
    protected constructor(parcel: Parcel) : this(
        id = WatchAppId.valueOf(parcel.readString()!!),
        buttonEvent = ButtonEvent.values()[parcel.readInt()]
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WatchApp> = object : Parcelable.Creator<WatchApp> {
            override fun createFromParcel(parcel: Parcel): WatchApp {
                val startPosition = parcel.dataPosition()
                val watchAppId = WatchAppId.valueOf(parcel.readString()!!)
                // Rewinds to the starting position so the chosen subclass creator reads the id
                // string again itself.
                parcel.setDataPosition(startPosition)
                // The when is exhaustive over WatchAppId, so a new id needs its own branch here to
                // compile.
                return when(watchAppId) {
                    WatchAppId.EMPTY -> EmptyWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.DIAGNOSTICS -> DiagnosticsWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.WELLNESS -> WellnessWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.WORKOUT -> WorkoutWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.MUSIC -> MusicWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.ASSISTANT -> AssistantWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.NOTIFICATIONS_PANEL -> NotificationPanelWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.STOP_WATCH -> StopWatchWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.TIMER -> TimerWatchApp.CREATOR.createFromParcel(parcel)
                    WatchAppId.WEATHER -> WeatherWatchApp.CREATOR.createFromParcel(parcel)
                }
            }

            override fun newArray(size: Int): Array<WatchApp?> {
                return arrayOfNulls(size)
            }
        }

    }
}
