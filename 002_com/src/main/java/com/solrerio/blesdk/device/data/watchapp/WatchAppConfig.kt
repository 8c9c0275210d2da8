/*
 * Preset item that maps watch apps to the top, middle and bottom buttons through each app's button
 * event, and stores them in a set. Each button lookup returns the first app whose event matches
 * that button's constant. getAssignmentJSON flattens the set into one object that holds a buttons
 * array plus the merged data-config keys of every app. Parceling writes the base item state first
 * and the apps as a Parcelable array after it, and the parcel constructor reads them in that
 * order.
 */
package com.solrerio.blesdk.device.data.watchapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.preset.DevicePresetItem
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import com.solrerio.blesdk.obfuscated.JsonMerger
import org.json.JSONArray
import org.json.JSONObject

class WatchAppConfig : DevicePresetItem {

    /**
     * Throws NullPointerException if no stored app carries this event, which the array constructor
     * does not prevent.
     */
    val topButton get() = watchAppAssignment.firstOrNull { it.buttonEvent == TOP_BUTTON_EVENT }!!
    val middleButton get() = watchAppAssignment.firstOrNull { it.buttonEvent == MIDDLE_BUTTON_EVENT }!!
    val bottomButton get() = watchAppAssignment.firstOrNull { it.buttonEvent == BOTTOM_BUTTON_EVENT }!!

    /**
     * Two configs are equal when these sets are equal. Apps equal in id, event and config collapse
     * into a single entry.
     */
    private val watchAppAssignment: HashSet<WatchApp> = HashSet()

    constructor(topButton: WatchApp, middleButton: WatchApp, bottomButton: WatchApp) : super() {
        // Events are set before adding because they feed hashCode. The caller's instances are
        // modified; an instance passed for more than one button is copied for the later ones.
        val middleApp = if (middleButton === topButton) copyOf(middleButton) else middleButton
        val bottomApp = if (bottomButton === topButton || bottomButton === middleButton) copyOf(bottomButton) else bottomButton
        topButton.buttonEvent = TOP_BUTTON_EVENT
        middleApp.buttonEvent = MIDDLE_BUTTON_EVENT
        bottomApp.buttonEvent = BOTTOM_BUTTON_EVENT
        watchAppAssignment.add(topButton)
        watchAppAssignment.add(middleApp)
        watchAppAssignment.add(bottomApp)
    }

    /**
     * Makes a deep copy through a parcel. writeParcelable records the concrete class, so
     * readParcelable rebuilds the same subclass with its own state. The copy can then take a
     * different button event without changing the original.
     */
    private fun copyOf(app: WatchApp): WatchApp {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(app, 0)
            parcel.setDataPosition(0)
            return parcel.readParcelable<WatchApp>(WatchApp::class.java.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Keeps the events the apps already have. Nothing checks that each of the three buttons is
     * covered.
     */
    constructor(watchAppAssignment: Array<WatchApp>) : super() {
        this.watchAppAssignment.addAll(watchAppAssignment)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The parcel yields a Parcelable array, so each element is cast on its own.
        val parcelables = parcel.readParcelableArray(WatchApp::class.java.classLoader) as Array<Parcelable>
        parcelables.forEach { watchAppAssignment.add(it as WatchApp) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            WatchAppConfig::class.java != other?.javaClass -> false
            else -> watchAppAssignment == (other as WatchAppConfig).watchAppAssignment
        }
    }

    override fun hashCode(): Int {
        return watchAppAssignment.hashCode()
    }

    override fun getAssignmentJSON(): JSONObject {
        val assignmentJSONObject = JSONObject()
        val buttonsJSONArray = JSONArray()
        // The set's iteration order, not the top, middle, bottom order, decides the order of the
        // buttons array and of the merges.
        watchAppAssignment.forEach {
            buttonsJSONArray.put(it.toJSONObject())
            JsonMerger.merge(assignmentJSONObject, it.getDataConfigJSONObject())
        }
        assignmentJSONObject.put("master._.config.buttons", buttonsJSONArray)
        return assignmentJSONObject
    }

    override fun toJSONObject(): JSONObject {
        return getAssignmentJSON()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelableArray(watchAppAssignment.toTypedArray(), flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppConfig> {
        val TOP_BUTTON_EVENT = ButtonEvent.TOP_SHORT_PRESS_RELEASE
        val MIDDLE_BUTTON_EVENT = ButtonEvent.MIDDLE_SHORT_PRESS_RELEASE
        val BOTTOM_BUTTON_EVENT = ButtonEvent.BOTTOM_SHORT_PRESS_RELEASE

        override fun createFromParcel(parcel: Parcel): WatchAppConfig = WatchAppConfig(parcel)
        override fun newArray(size: Int): Array<WatchAppConfig?> = arrayOfNulls(size)
    }
}
