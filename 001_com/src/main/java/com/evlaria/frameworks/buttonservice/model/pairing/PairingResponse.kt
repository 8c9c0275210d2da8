/*
 * Defines an abstract Parcelable base for pairing responses, sent over a parcel as the runtime
 * class name followed by whatever the subclass writes. writeToParcel writes only that class name.
 * CREATOR reads the name back, checks that it names a PairingResponse subtype and calls that
 * class's Parcel constructor, so the subclass reads its own fields. A subclass that overrides
 * writeToParcel must call super first so the name comes before its data. The companion also builds
 * the two concrete responses directly.
 */
package com.evlaria.frameworks.buttonservice.model.pairing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.model.FirmwareData
import java.lang.reflect.InvocationTargetException

abstract class PairingResponse : Parcelable {

    constructor()

    /**
     * Reads nothing, because createFromParcel has already consumed the class name before this
     * constructor runs.
     */
    constructor(parcel: Parcel)

    override fun toString(): String {
        // Gson serializes the fields of the runtime subclass, so the output depends on what each
        // subclass declares.
        return Gson().toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PairingResponse> {

        fun buildPairingLinkServerResponse(linkServer: Boolean, code: Int): PairingLinkServerResponse {
            return PairingLinkServerResponse(linkServer, code)
        }

        fun buildPairingUpdateFWResponse(fwData: FirmwareData): PairingUpdateFWResponse {
            return PairingUpdateFWResponse(fwData)
        }

        // Instantiates the concrete subclass named in the parcel through its Parcel constructor
        override fun createFromParcel(parcel: Parcel): PairingResponse? {
            val className = parcel.readString()
            try {
                // Passing false loads the class without running its static initializers, and the
                // class loader used is this class's own.
                val clazz = Class.forName(className, false, PairingResponse::class.java.classLoader)
                // A name outside the PairingResponse hierarchy gives null rather than a failed
                // cast.
                if (!PairingResponse::class.java.isAssignableFrom(clazz)) {
                    return null
                }
                val matchConstructor = clazz.getDeclaredConstructor(Parcel::class.java)
                // This lets the constructor be called even when the subclass declares it private
                // or protected.
                matchConstructor.isAccessible = true
                return matchConstructor.newInstance(parcel) as PairingResponse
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
            // Every reflection failure is printed and then turns into a null result here.
            return null
        }

        override fun newArray(size: Int): Array<PairingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
