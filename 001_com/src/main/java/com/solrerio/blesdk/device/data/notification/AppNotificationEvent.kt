/*
 * Reports that a control action was carried out on the notification with a given uid, along with
 * the result of that action. Both enums are written to a Parcel by name and rebuilt with valueOf.
 * For JSON they appear as their lowercase log names. equals and hashCode use the same three
 * fields, so equal events hash alike.
 */
package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class AppNotificationEvent(
    val notificationUid: Int,
    val action: AppNotificationControlAction,
    val actionStatus: AppNotificationControlActionStatus
) : JSONAbleObject(),
    Parcelable {

    /**
     * valueOf throws IllegalArgumentException if a parcelled name no longer matches an enum
     * constant, and the fields must be read in the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        AppNotificationControlAction.valueOf(parcel.readString()!!),
        AppNotificationControlActionStatus.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int = 0
    /**
     * Writes uid, then action name, then status name; this order must match the private
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(this.notificationUid)
        parcel?.writeString(this.action.name)
        parcel?.writeString(this.actionStatus.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppNotificationEvent
        if (notificationUid != other.notificationUid) return false
        if (action != other.action) return false
        if (actionStatus != other.actionStatus) return false
        return true
    }

    override fun hashCode(): Int {
        var result = notificationUid
        result = 31 * result + action.hashCode()
        result = 31 * result + actionStatus.hashCode()
        return result
    }

    /**
     * Uses logName rather than the enum name, so the JSON values are lowercase.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(JSONKey.NOTIFICATION_UID, notificationUid)
            .putJsonKey(JSONKey.ACTION, action.logName)
            .putJsonKey(JSONKey.STATUS, actionStatus.logName)

    companion object CREATOR : Parcelable.Creator<AppNotificationEvent> {
        override fun createFromParcel(parcel: Parcel): AppNotificationEvent {
            return AppNotificationEvent(parcel)
        }

        override fun newArray(size: Int): Array<AppNotificationEvent?> {
            return arrayOfNulls(size)
        }
    }
}
