/*
 * Carries a device notification asking the app to act on a phone notification, pairing an action
 * with that notification's UID on top of the event id and sequence number kept by
 * DeviceNotification. Instances are built from decoded values or rebuilt from a Parcel through
 * CREATOR. writeToParcel and the private Parcel constructor must handle fields in the same order:
 * base fields first, then the action name, then the UID. toJSONObject adds both values to the base
 * JSON.
 */
package com.solrerio.blesdk.device.event.notification

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.notification.AppNotificationControlAction
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class AppNotificationControlNotification : DeviceNotification {

    val action: AppNotificationControlAction
    val notificationUid: Int

    constructor(sequenceNumber: Byte,
                notificationUid: Int,
                action: AppNotificationControlAction)
            : super(DeviceEventId.APP_NOTIFICATION_CONTROL, sequenceNumber) {
        this.action = action
        this.notificationUid = notificationUid
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The action is stored by enum name; valueOf throws IllegalArgumentException for a name it
        // does not know, and a null string fails the !! check.
        this.action = parcel.readString()!!.run { AppNotificationControlAction.valueOf(this) }
        this.notificationUid = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The superclass is compared first, so two instances with the same action and UID are
        // still unequal when their base fields differ.
        if (!super.equals(other)) return false
        other as AppNotificationControlNotification
        if (action != other.action) return false
        if (notificationUid != other.notificationUid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + notificationUid.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
                .putJsonKey(JSONKey.ACTION, action.logName)
                .putJsonKey(JSONKey.NOTIFICATION_UID, notificationUid)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeString(action.name)
        parcel?.writeInt(notificationUid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppNotificationControlNotification> = object : Parcelable.Creator<AppNotificationControlNotification> {
            override fun createFromParcel(parcel: Parcel): AppNotificationControlNotification {
                return AppNotificationControlNotification(parcel)
            }

            override fun newArray(size: Int): Array<AppNotificationControlNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
