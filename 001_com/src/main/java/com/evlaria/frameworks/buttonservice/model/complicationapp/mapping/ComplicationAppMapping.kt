/*
 * Base for parcelable complication settings, each tagged with an int type from
 * ComplicationAppMappingType and mappable to an SDK Complication. Identity rests entirely on the
 * abstract hash string, since equals and hashCode both use it. Two mappings with the same hash
 * therefore count as equal even across different subclasses, and a set or map keeps only one of
 * them. Parceling writes the class name and then mType. CREATOR reads the name and calls the
 * subclass's Parcel constructor, which reads mType through this base constructor.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.complication.Complication
import java.lang.reflect.InvocationTargetException

abstract class ComplicationAppMapping : Parcelable {
    protected var mType: Int = 0

    /**
     * Subclasses call this first, so mType is read right after the class name that CREATOR
     * consumed and before any subclass fields.
     */
    protected constructor(parcel: Parcel) {
        mType = parcel.readInt()
    }

    constructor(type: Int) {
        mType = type
    }

    override fun describeContents(): Int {
        return 0
    }

    abstract val hash: String

    /**
     * Map the object to [Complication].
     */
    abstract fun toSDKSetting(): Complication

    override fun equals(other: Any?): Boolean {
        if (other != null && other is ComplicationAppMapping) {
            // For example, two instances whose hash is "x" compare equal whatever their other
            // state.
            return this.hash == (other as ComplicationAppMapping).hash
        }
        return false
    }

    override fun hashCode(): Int {
        return hash.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
        dest.writeInt(mType)
    }

    object ComplicationAppMappingType {
        val WEATHER_TYPE = 1
        val COMMUTE_TIME_TYPE = 2
        val HEART_RATE_TYPE = 3
        val STEPS_TYPE = 4
        val DATE_TYPE = 5
        val EMPTY_TYPE = 6
        val CHANCE_OF_RAIN = 7
        val TIMEZONE_2_TYPE = 8
        val ACTIVE_MINUTES = 9
        val CALORIES = 10
    }

    companion object {
        /**
         * Holds the name of the mType property as a string.
         */
        val FIELD_TYPE = "mType"

        @JvmField
        val CREATOR: Parcelable.Creator<ComplicationAppMapping> = object : Parcelable.Creator<ComplicationAppMapping> {
            // Instantiates the concrete subclass whose name was written first by writeToParcel
            override fun createFromParcel(parcel: Parcel): ComplicationAppMapping? {
                val className = parcel.readString()
                try {
                    val parcelClass = Class.forName(className, false, ComplicationAppMapping::class.java.classLoader)
                        .asSubclass(ComplicationAppMapping::class.java)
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
                // Reflection failures are printed and turned into a null result.
                return null
            }

            override fun newArray(size: Int): Array<ComplicationAppMapping?> {
                return arrayOfNulls(size)
            }
        }
    }
}
