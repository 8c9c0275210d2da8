/*
 * Base for watch app data configs, identified by a WatchAppDataConfigId whose ordinal is the first
 * int in every parcel. Equality and hash use only the id and the exact runtime class, and
 * subclasses extend both. The base CREATOR reads that int to pick a concrete subclass CREATOR,
 * whose parcel constructor then reads the id again through the secondary constructor.
 */
package com.solrerio.blesdk.model.watchapp.config.data

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject

abstract class WatchAppDataConfig(val dataConfigId: WatchAppDataConfigId) : JSONAbleObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WatchAppDataConfig

        if (dataConfigId != other.dataConfigId) return false

        return true
    }

    override fun hashCode(): Int {
        return dataConfigId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the ordinal ties the parcel to the enum's declaration order, so writer and
        // reader must share the same enum.
        parcel?.writeInt(dataConfigId.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WatchAppDataConfig> {
            override fun createFromParcel(parcel: Parcel): WatchAppDataConfig {
                // The parcel is rewound so the concrete config reads its id again
                val start = parcel.dataPosition()
                // As a when expression this must cover every id, so a new id needs its own branch
                // and subclass CREATOR here; an out-of-range ordinal throws
                // ArrayIndexOutOfBoundsException.
                return when (WatchAppDataConfigId.values()[parcel.readInt()]) {
                    WatchAppDataConfigId.EMPTY -> WatchAppEmptyDataConfig.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
                    WatchAppDataConfigId.COMMUTE -> CommuteTimeWatchAppDataConfig.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
                }
            }

            override fun newArray(size: Int): Array<WatchAppDataConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(WatchAppDataConfigId.values()[parcel.readInt()])
}
