/*
 * Binds one button to an ordered array of micro app declarations. Equality and hashing compare the
 * button and the declarations element by element. toJSONObject nests each declaration's own JSON
 * under the button's log name. The parcel round trip writes the button's enum name and then the
 * typed array, and the private constructor reads them back in the same order.
 */
package com.solrerio.blesdk.model.microapp

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.declaration.MicroAppDeclaration
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppButton
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONArray
import org.json.JSONObject

class MicroAppMapping(
        val microAppButton: MicroAppButton,
        val microAppDeclarations: Array<MicroAppDeclaration>
) : JSONAbleObject(), Parcelable {

    /**
     * valueOf throws if the stored name matches no button, and the !! operators throw when the
     * parcel holds null.
     */
    private constructor(parcel: Parcel) : this(
            MicroAppButton.valueOf(parcel.readString()!!),
            parcel.createTypedArray(MicroAppDeclaration.CREATOR)!!
    )

    override fun equals(obj: Any?): Boolean {
        return when {
            this === obj -> true
            javaClass != obj?.javaClass -> false
            else -> {
                val other = obj as MicroAppMapping
                (microAppButton == other.microAppButton &&
                        microAppDeclarations.contentEquals(other.microAppDeclarations))
            }
        }
    }

    override fun hashCode(): Int {
        // contentHashCode pairs with contentEquals, so declaration order affects both the hash and
        // equality.
        return microAppButton.hashCode() * 31 + microAppDeclarations.contentHashCode()
    }

    override fun toJSONObject(): JSONObject {
        val rawDataArray = JSONArray().apply {
            microAppDeclarations.forEach {
                put(it.toJSONObject())
            }
        }
        return JSONObject()
                .putJsonKey(JSONKey.BUTTON, microAppButton.logName)
                .putJsonKey(JSONKey.DECLARATIONS, rawDataArray)
                .putJsonKey(JSONKey.TOTAL_DECLARATIONS, rawDataArray.length())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum name rather than logName so that valueOf can restore it.
        dest?.writeString(microAppButton.name)
        dest?.writeTypedArray(microAppDeclarations, flags)
    }

    companion object CREATOR : Parcelable.Creator<MicroAppMapping> {
        override fun createFromParcel(parcel: Parcel): MicroAppMapping = MicroAppMapping(parcel)

        override fun newArray(size: Int): Array<MicroAppMapping?> = arrayOfNulls(size)
    }
}
