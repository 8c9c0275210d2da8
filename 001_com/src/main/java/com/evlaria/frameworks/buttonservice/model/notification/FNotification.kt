/*
 * Carries one app's notification identity and icon details across processes as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR is what
 * rebuilds an instance from a parcel.
 */
package com.evlaria.frameworks.buttonservice.model.notification

import android.os.Parcel
import android.os.Parcelable

data class FNotification(val appName: String,
                                  val bundleCrc: Long,
                                  val groupId: Byte,
                                  val packageName: String,
                                  val iconResourceId: Int,
                                  val iconFwPath: String,
                                  val notificationType: NotificationBaseObj.ANotificationType) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a null string comes
     * back as "". The type is looked up by ordinal, so reordering ANotificationType changes which
     * type gets decoded.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readByte(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            NotificationBaseObj.ANotificationType.values()[parcel.readInt()]) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeLong(bundleCrc)
        parcel.writeByte(groupId)
        parcel.writeString(packageName)
        parcel.writeInt(iconResourceId)
        parcel.writeString(iconFwPath)
        parcel.writeInt(notificationType.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the framework finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<FNotification> {
        override fun createFromParcel(parcel: Parcel): FNotification {
            return FNotification(parcel)
        }

        override fun newArray(size: Int): Array<FNotification?> {
            return arrayOfNulls(size)
        }
    }

}
