/*
 * Holds the apps assigned to the top, middle and bottom buttons in a hash set and exposes them as
 * a preset item in JSON and Parcel form. The set tells apps apart by id and button event. So the
 * three-app constructor stamps each app with its button's event before inserting it, and the
 * getters later find an app by scanning for that event. JSON output puts each app's own JSON into
 * one array under a single key. The Parcel form is the superclass data followed by the apps as a
 * parcelable array.
 */
package com.solrerio.blesdk.device.data.watchapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.preset.DevicePresetItem
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import org.json.JSONArray
import org.json.JSONObject

class WatchAppConfig : DevicePresetItem {

    /**
     * Iteration order follows hashing, not button position, so the JSON array order is not top,
     * middle, bottom.
     */
    private val watchAppAssignment = HashSet<WatchApp>()

    /**
     * Events are assigned before adding because the set hashes on buttonEvent. The passed apps are
     * changed; an instance passed for more than one button is copied for the later ones.
     */
    constructor(topButton: WatchApp, middleButton: WatchApp, bottomButton: WatchApp) {
        // Example: one instance A passed for all three buttons yields two separate copies for
        // middle and bottom, so stamping their events leaves A with the top event.
        val middleApp = if (middleButton === topButton) copyOf(middleButton) else middleButton
        val bottomApp = if (bottomButton === topButton || bottomButton === middleButton) copyOf(bottomButton) else bottomButton
        topButton.buttonEvent = topButtonEvent
        middleApp.buttonEvent = middleButtonEvent
        bottomApp.buttonEvent = bottomButtonEvent
        watchAppAssignment.add(topButton)
        watchAppAssignment.add(middleApp)
        watchAppAssignment.add(bottomApp)
    }

    /**
     * Round-trips the app through a Parcel, so WatchApp.CREATOR builds the copy with the subclass
     * chosen by its id; the parcel is recycled even if reading throws.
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
     * Events are kept as given, so apps with equal id and event collapse into one entry, and a
     * getter throws if no app carries its event.
     */
    constructor(watchAppAssignment: Array<WatchApp>) {
        this.watchAppAssignment.addAll(watchAppAssignment)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> {
                other as WatchAppConfig
                watchAppAssignment == other.watchAppAssignment
            }
        }
    }

    override fun getAssignmentJSON(): JSONObject {
        val jsonArray = JSONArray()
        watchAppAssignment.forEach {
            jsonArray.put(it.toJSONObject())
        }
        return JSONObject()
                .put("master._.config.buttons", jsonArray)
    }

    /**
     * Throws NullPointerException when no app has the top event; if several do, the first one the
     * set yields is returned.
     */
    fun getTopButton(): WatchApp = watchAppAssignment.firstOrNull { it.buttonEvent == topButtonEvent }!!

    fun getMiddleButton(): WatchApp = watchAppAssignment.firstOrNull { it.buttonEvent == middleButtonEvent }!!

    fun getBottomButton(): WatchApp = watchAppAssignment.firstOrNull { it.buttonEvent == bottomButtonEvent }!!

    override fun hashCode(): Int {
        return watchAppAssignment.hashCode()
    }

    override fun toJSONObject(): JSONObject = getAssignmentJSON()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the superclass data, matching the order in which the private constructor
        // reads it back.
        dest?.writeParcelableArray(watchAppAssignment.toTypedArray(), flags)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        val watchAppArray = parcel.readParcelableArray(WatchApp::class.java.classLoader)
        // The array read back is a Parcelable[], so each element is cast on its own
        watchAppAssignment.addAll((watchAppArray as Array<Parcelable>).map { it as WatchApp })
    }

    companion object {
        /**
         * These three fixed events mark each button position inside the set.
         */
        private val topButtonEvent: ButtonEvent = ButtonEvent.TOP_SHORT_PRESS_RELEASE
        private val middleButtonEvent: ButtonEvent = ButtonEvent.MIDDLE_SHORT_PRESS_RELEASE
        private val bottomButtonEvent: ButtonEvent = ButtonEvent.BOTTOM_SHORT_PRESS_RELEASE

        @JvmField val CREATOR = object : Parcelable.Creator<WatchAppConfig> {
            override fun createFromParcel(parcel: Parcel) = WatchAppConfig(parcel)

            override fun newArray(size: Int) = arrayOfNulls<WatchAppConfig>(size)
        }
    }
}
