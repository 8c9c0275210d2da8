/*
 * Defines an abstract Parcelable base for music responses that carry a type string, a creation
 * timestamp and a LifeCountDownObject built with the count 7. The parcel holds the runtime class
 * name, then type, then the subclass fields, and CREATOR uses the name to call the subclass's
 * Parcel constructor. createdTime and the countdown object are not parcelled, so a copy read from
 * a parcel gets the time it was read and a fresh countdown. Equality is decided by the subclass's
 * getHash.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.model.LifeCountDownObject
import java.lang.reflect.InvocationTargetException
import java.util.Calendar

abstract class MusicResponse : Parcelable {

    companion object {
        private const val LIFE_COUNT_DOWN = 7

        /**
         * These are the two values stored in type to tell a music event from track info.
         */
        const val TYPE_MUSIC_EVENT = "Music Event"
        const val TYPE_MUSIC_TRACK_INFO = "Music Track Info"

        // Instantiates the concrete subclass named in the parcel through its Parcel constructor
        @JvmField
        var CREATOR: Parcelable.Creator<MusicResponse> = object : Parcelable.Creator<MusicResponse> {
            override fun createFromParcel(parcel: Parcel): MusicResponse? {
                val className = parcel.readString()
                try {
                    val clazz = Class.forName(className, false, MusicResponse::class.java.classLoader)
                    if (!MusicResponse::class.java.isAssignableFrom(clazz)) {
                        return null
                    }
                    val matchConstructor = clazz.getDeclaredConstructor(Parcel::class.java)
                    matchConstructor.isAccessible = true
                    return matchConstructor.newInstance(parcel) as MusicResponse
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
                return null
            }

            override fun newArray(size: Int): Array<MusicResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    val type: String
    val createdTime: Long
    /**
     * Every instance gets a new countdown object, including instances read from a parcel, because
     * it is never written out.
     */
    val lifeCountDownObject: LifeCountDownObject = LifeCountDownObject(LIFE_COUNT_DOWN)

    constructor(type: String) {
        // Calendar.getInstance().timeInMillis is the current time in epoch milliseconds.
        val cal: Calendar = Calendar.getInstance()
        this.type = type
        createdTime = cal.timeInMillis
    }

    constructor(parcel: Parcel) {
        val cal: Calendar = Calendar.getInstance()
        // The time comes from when the parcel is read, not from when the original object was
        // created.
        createdTime = cal.timeInMillis
        // A null string read from the parcel becomes an empty type, so type is never null.
        type = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Subclasses can extend this. The base output looks like "Type: Music Event, createdTime:
     * 123".
     */
    open fun toRemoteLogString(): String {
        val log = StringBuilder()
        log.append("Type: ").append(type)
                .append(", createdTime: ").append(createdTime)
        return log.toString()
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is MusicResponse && getHash() == other.getHash()
    }

    override fun hashCode(): Int {
        // Returning a constant keeps the rule that equal objects share a hash code, but it puts
        // every instance in the same hash bucket.
        return 0
    }

    abstract fun getHash(): String

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The class name goes first for CREATOR, and type second, matching the order in which the
        // Parcel constructor reads it.
        parcel.writeString(javaClass.name)
        parcel.writeString(type)
    }
}
