/*
 * Provides a Parcelable base for command requests that puts only the concrete class name into the
 * parcel. CREATOR reads that name back, loads the class reflectively and passes the rest of the
 * parcel to the subclass's Parcel constructor. Any subclass fields therefore have to be written
 * after the name and read back by that constructor in the same order.
 */
package com.evlaria.frameworks.buttonservice.model.customrequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

abstract class CustomRequest() : Parcelable {

    /**
     * Reads nothing from the parcel, because CREATOR has already consumed the class name and the
     * next values belong to the subclass.
     */
    constructor(parcel: Parcel) : this()

    override fun toString(): String {
        // Gson serializes the fields of the runtime subclass reflectively, so the JSON shows
        // whichever concrete request this is.
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    abstract fun getCustomCommand(): ByteArray

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.name)
    }

    companion object {
        // Rebuilds the concrete subclass named in the parcel through its Parcel constructor
        @JvmField
        var CREATOR: Parcelable.Creator<CustomRequest> = object : Parcelable.Creator<CustomRequest> {
            override fun createFromParcel(source: Parcel): CustomRequest? {
                val className = source.readString()
                try {
                    // Loads the class without running its static initializers, and a class outside
                    // the CustomRequest hierarchy is rejected with null on the next line.
                    val javaClass = Class.forName(className, false, CustomRequest::class.java.classLoader)
                    if (!CustomRequest::class.java.isAssignableFrom(javaClass)) {
                        return null
                    }
                    val classConstructor: Constructor<*> =
                            javaClass.getDeclaredConstructor(Parcel::class.java)
                    // Lets a non-public Parcel constructor be invoked.
                    classConstructor.isAccessible = true
                    val instance = classConstructor.newInstance(source)
                    return instance as CustomRequest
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
                // Reached after any caught reflection failure, so callers get null instead of an
                // exception.
                return null
            }

            override fun newArray(size: Int): Array<CustomRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
