/*
 * Serves as the Parcelable base for complication data settings, identified by an enum id written
 * as its ordinal. The shared CREATOR reads the leading ordinal to choose the concrete subclass,
 * then rewinds so that subclass's own Parcel constructor reads the id again through this base.
 */
package com.solrerio.blesdk.model.complication.config.data

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject

abstract class ComplicationDataConfig protected constructor(private val dataConfigId: ComplicationDataConfigId) : JSONAbleObject(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ComplicationDataConfig

        // Equality rests on the runtime class and the id only, and subclasses add their own
        // fields.
        if (dataConfigId != other.dataConfigId) return false

        return true
    }

    override fun hashCode(): Int = dataConfigId.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id ordinal is always the first int, so subclasses must call this before writing
        // their own data.
        dest?.writeInt(dataConfigId.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = ComplicationDataConfigCreator()
    }

    class ComplicationDataConfigCreator : Parcelable.Creator<ComplicationDataConfig> {
        override fun createFromParcel(parcel: Parcel): ComplicationDataConfig {
            // Rewind so the concrete creator reads the id again through its own constructor.
            val start = parcel.dataPosition()
            // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
            return when (ComplicationDataConfigId.values()[parcel.readInt()]) {
                ComplicationDataConfigId.EMPTY -> {
                    // Return to the position where this object's id was written.
                    parcel.setDataPosition(start)
                    ComplicationEmptyDataConfig.CREATOR.createFromParcel(parcel)
                }
                ComplicationDataConfigId.SECOND_TIMEZONE -> {
                    parcel.setDataPosition(start)
                    TimeZoneTwoComplicationDataConfig.CREATOR.createFromParcel(parcel)
                }
            }
        }

        override fun newArray(size: Int): Array<ComplicationDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Consumes the leading id int, so subclass constructors must call this before reading their
     * own fields.
     */
    protected constructor(parcel: Parcel) : this(
            ComplicationDataConfigId.values()[parcel.readInt()])

}
