/*
 * Serves as the base of the complication data configs, and its only state is the config id. The
 * parcel form starts with the id's ordinal, and each subclass appends its own fields after it. The
 * shared creator reads that first int to pick the subclass creator, then rewinds so that the
 * subclass constructor reads the id again through super(parcel). Equality and hashing here look
 * only at the id and the exact runtime class.
 */
package com.solrerio.blesdk.model.complication.config.data

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject

abstract class ComplicationDataConfig constructor(@JvmField val dataConfigId: ComplicationDataConfigId) : JSONAbleObject(), Parcelable {

    constructor(parcel: Parcel): this(ComplicationDataConfigId.values()[parcel.readInt()])

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(dataConfigId.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps two different subclasses from being equal just because
        // they share an id.
        if (javaClass != other?.javaClass) return false

        other as ComplicationDataConfig

        if (dataConfigId != other.dataConfigId) return false

        return true
    }

    override fun hashCode(): Int {
        return dataConfigId.hashCode()
    }

    class ComplicationDataConfigCreator : Parcelable.Creator<ComplicationDataConfig> {
        override fun createFromParcel(parcel: Parcel): ComplicationDataConfig {
            val start = parcel.dataPosition()
            // The when covers both ids with no else branch, so any ordinal outside the enum throws
            // before any branch runs.
            return when(ComplicationDataConfigId.values()[parcel.readInt()]){
                ComplicationDataConfigId.EMPTY -> {
                    // The rewind is needed because the subclass constructor reads the id int
                    // itself. Without it, each field would be read one slot late.
                    parcel.setDataPosition(start)
                    ComplicationEmptyDataConfig.CREATOR.createFromParcel(parcel)
                }
                ComplicationDataConfigId.SECOND_TIMEZONE -> {
                    parcel.setDataPosition(start)
                    TimeZoneTwoComplicationDataConfig.CREATOR.createFromParcel(parcel)
                }
            }
        }
        override fun newArray(size: Int): Array<ComplicationDataConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = ComplicationDataConfigCreator()
    }
}
