/*
 * Defines an abstract Parcelable base for watch app mappings that carry an integer type code and
 * turn themselves into an SDK WatchApp through toSDKSetting. The parcel holds the runtime class
 * name, then mType, then the subclass fields. CREATOR consumes the name, and the protected Parcel
 * constructor reads mType, so subclass Parcel constructors must call super(parcel) before reading
 * their own fields. Equality and hashing both depend only on the subclass's getHash string.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.watchapp.WatchApp
import java.lang.reflect.InvocationTargetException

abstract class WatchAppMapping : Parcelable {

    protected var mType: Int

    constructor(mType: Int) {
        this.mType = mType
    }

    protected constructor(parcel: Parcel) {
        // Runs after CREATOR has read the class name, so mType is the next value. The read order
        // must match writeToParcel.
        mType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.name)
        parcel.writeInt(mType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Only the hash strings are compared, so two mappings of different subclasses are equal
        // whenever their getHash values match. mType counts only if getHash includes it.
        return other != null && other is WatchAppMapping && getHash() == other.getHash()
    }

    override fun hashCode(): Int {
        // This agrees with equals because both are derived from the same getHash string.
        return getHash().hashCode()
    }

    abstract fun getHash(): String

    abstract fun toSDKSetting(): WatchApp?

    object WatchAppMappingType {
        // The codes are plain ints and do not run in sequence: 2 to 8, then 10 and 11, with no 9.
        val EMPTY = 5
        val MUSIC = 6
        val NOTIFICATION_PANEL = 7
        val STOP_WATCH = 8
        val TIMER = 10
        val WEATHER = 11
        val DIAGNOTICS = 2
        val WELLNESS_DASHBOARD = 3
        val WORK_OUT = 4
    }

    companion object {

        // Instantiates the concrete subclass named in the parcel through its Parcel constructor
        @JvmField
        var CREATOR: Parcelable.Creator<WatchAppMapping> = object : Parcelable.Creator<WatchAppMapping> {
            override fun createFromParcel(parcel: Parcel): WatchAppMapping? {
                val className = parcel.readString()
                try {
                    val clazz = Class.forName(className, false, WatchAppMapping::class.java.classLoader)
                    // A class name that does not extend WatchAppMapping gives null instead of an
                    // instance.
                    if (!WatchAppMapping::class.java.isAssignableFrom(clazz)) {
                        return null
                    }
                    val matchConstructor = clazz.getDeclaredConstructor(Parcel::class.java)
                    // This allows protected or private Parcel constructors, such as the one this
                    // base declares.
                    matchConstructor.isAccessible = true
                    return matchConstructor.newInstance(parcel) as WatchAppMapping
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
                // Any reflection failure above is printed and ends here with null.
                return null
            }

            override fun newArray(size: Int): Array<WatchAppMapping?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * The string equals the name of the mType property, so renaming that property means
         * changing this value too.
         */
        val FIELD_TYPE = "mType"
    }
}
