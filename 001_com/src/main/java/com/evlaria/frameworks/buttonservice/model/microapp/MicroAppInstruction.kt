/*
 * Provides a Parcelable base for micro app instructions that records the concrete class name, then
 * the declaration id and the variant id as enum ordinals. CREATOR consumes the name and passes the
 * parcel to that subclass's Parcel constructor. When that constructor delegates to the protected
 * Parcel constructor here, the two ordinals are read in the order writeToParcel wrote them. The
 * nested MicroAppID enum maps string values and device event ids to micro app identifiers, falling
 * back to UAPP_UNKNOWN.
 */
package com.evlaria.frameworks.buttonservice.model.microapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.model.devicedata.DeviceData
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

abstract class MicroAppInstruction protected constructor(declarationID: MicroAppId, variantID: MicroAppVariantId) :
    Parcelable {
    /**
     * Name of the concrete class, written to the parcel so that CREATOR can rebuild it.
     */
    private val className: String

    /**
     * Assigned in the init block rather than at declaration, and it must be non-null whenever
     * writeToParcel runs, as must variantID.
     */
    var declarationID: MicroAppId?

    var variantID: MicroAppVariantId? = variantID

    /**
     * Returns the micro app data config of this instruction.
     */
    abstract val microAppData: DeviceData

    /**
     * Ordinals index values() directly, so writer and reader must share the same enum order, and
     * an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
     */
    protected constructor(`in`: Parcel) : this(MicroAppId.values()[`in`.readInt()], MicroAppVariantId.values()[`in`.readInt()])

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or `PARCELABLE_WRITE_RETURN_VALUE`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay first because CREATOR reads the name before anything else.
        parcel.writeString(className)
        parcel.writeInt(declarationID!!.ordinal)
        parcel.writeInt(variantID!!.ordinal)
    }

    /**
     * Micro app identifiers with their string value and whether they need HID or streaming.
     */
    enum class MicroAppID(val value: String, val isNeedHID: Boolean, val isNeedStreaming: Boolean) {
        UAPP_HID_MEDIA_CONTROL_MUSIC("music-control", true, false),
        UAPP_HID_MEDIA_VOL_UP_ID("music-volumn-up", true, false),
        UAPP_HID_MEDIA_VOL_DOWN_ID("music-volumn-down", true, false),
        UAPP_ACTIVITY_TAGGING_ID("activity", false, false),
        UAPP_GOAL_TRACKING_ID("goal-tracking", false, false),
        UAPP_DATE_ID("date", false, false),
        UAPP_TIME2_ID("second-time-zone", false, false),
        UAPP_ALERT_ID("alert", false, false),
        UAPP_ALARM_ID("alarm", false, false),
        UAPP_PROGRESS_ID("activity", false, false),
        UAPP_WEATHER_STANDARD("weather", false, true),
        UAPP_COMMUTE_TIME("commute-time", false, true),
        UAPP_TOGGLE_MODE("sequence", false, false),
        UAPP_RING_PHONE("ring-my-phone", false, true),
        UAPP_SELFIE("selfie", true, false),
        UAPP_STOPWATCH("stopwatch", false, false),
        UAPP_UNKNOWN("unknown", false, false);

        companion object {
            /**
             * Returns the first constant in declaration order whose value matches, so "activity"
             * yields UAPP_ACTIVITY_TAGGING_ID and never UAPP_PROGRESS_ID, while an unmatched
             * string gives UAPP_UNKNOWN.
             */
            fun getMicroAppId(value: String): MicroAppID {
                for (appId in values()) {
                    if (appId.value == value) {
                        return appId
                    }
                }
                return UAPP_UNKNOWN
            }

            /**
             * Compares the raw int against DeviceEventId ordinals: both commute-time event
             * ordinals map to UAPP_COMMUTE_TIME, the ring-my-phone ordinal maps to
             * UAPP_RING_PHONE, and every other value maps to UAPP_UNKNOWN.
             */
            fun getMicroAppIdFromDeviceEventId(deviceEventId: Int): MicroAppID {
                return when (deviceEventId) {
                    DeviceEventId.RING_MY_PHONE_MICRO_APP.ordinal -> UAPP_RING_PHONE
                    DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP.ordinal,
                    DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP.ordinal -> UAPP_COMMUTE_TIME
                    else -> UAPP_UNKNOWN
                }
            }
        }

    }

    companion object {
        @JvmField
        var CREATOR: Parcelable.Creator<MicroAppInstruction> = object : Parcelable.Creator<MicroAppInstruction> {
            override fun createFromParcel(`in`: Parcel): MicroAppInstruction? {
                val className = `in`.readString()
                try {
                    // Loads the class without initializing it, and a name outside the
                    // MicroAppInstruction hierarchy returns null before any constructor lookup.
                    val javaClass = Class.forName(className, false, MicroAppInstruction::class.java.classLoader)
                    if (!MicroAppInstruction::class.java.isAssignableFrom(javaClass)) {
                        return null
                    }
                    val classConstructor: Constructor<*> =
                        javaClass.getDeclaredConstructor(Parcel::class.java)
                    classConstructor.isAccessible = true
                    val instance = classConstructor.newInstance(`in`)
                    return instance as MicroAppInstruction
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }

                // Any caught reflection failure ends here, giving null instead of an instance.
                return null
            }

            override fun newArray(size: Int): Array<MicroAppInstruction?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // javaClass is the runtime class, so this stores the subclass name that CREATOR later
        // loads.
        className = javaClass.name
        this.declarationID = declarationID
    }
}
