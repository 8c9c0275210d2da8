/*
 * Base for parcelable responses that turn themselves into SDK device data, either on their own or
 * as the reply to a given DeviceRequest. Only the concrete class name and the ordinal of
 * deviceEventId cross the Parcel. CREATOR uses the name to find the subclass and invokes its
 * Parcel constructor reflectively. isForceUpdate is not written, so it comes back false after
 * unparceling. lifeTimeObject is built anew from LIFE_TIME in every constructor.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.model.LifeTimeObject
import java.lang.reflect.InvocationTargetException

abstract class DeviceAppResponse : Parcelable {
    var deviceEventId: DeviceEventId
    val lifeTimeObject: LifeTimeObject
    var isForceUpdate : Boolean = false

    /**
     * Indexes values() by the stored ordinal. Reordering the DeviceEventId constants therefore
     * changes which event a parceled value decodes to, and an out-of-range int throws.
     */
    constructor(parcel: Parcel) : this(DeviceEventId.values()[parcel.readInt()])

    constructor(deviceEventId: DeviceEventId) {
        this.deviceEventId = deviceEventId
        lifeTimeObject = LifeTimeObject(LIFE_TIME)
    }

    override fun describeContents(): Int {
        return 0
    }

    abstract fun getSDKDeviceData(): com.solrerio.blesdk.model.devicedata.DeviceData?

    abstract fun getSDKDeviceResponse(request: DeviceRequest, version: Version? = null): com.solrerio.blesdk.model.devicedata.DeviceData?

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Subclasses that write more data must call this first, and read their own fields only
        // after the super Parcel constructor, so that read order matches write order.
        dest.writeString(javaClass.name)
        dest.writeInt(deviceEventId.ordinal)
    }

    companion object {
        /**
         * Shared by every instance; passed to each LifeTimeObject as it is created.
         */
        private const val LIFE_TIME: Long = 8000

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAppResponse> = object : Parcelable.Creator<DeviceAppResponse> {
            // Instantiates the concrete subclass whose name was written first by writeToParcel
            override fun createFromParcel(parcel: Parcel): DeviceAppResponse? {
                val className = parcel.readString()
                try {
                    val parcelClass = Class.forName(className, false, DeviceAppResponse::class.java.classLoader)
                        .asSubclass(DeviceAppResponse::class.java)
                    val parcelCreator = parcelClass.getDeclaredConstructor(Parcel::class.java)
                    parcelCreator.isAccessible = true
                    return parcelCreator.newInstance(parcel)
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

            override fun newArray(size: Int): Array<DeviceAppResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
