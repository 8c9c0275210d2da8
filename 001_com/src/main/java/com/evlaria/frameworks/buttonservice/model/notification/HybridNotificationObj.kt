/*
 * Wraps an FNotification and adds per-message data on top of NotificationBaseObj: uid, type,
 * title, sender, message and flags. The base writeToParcel writes the class name first.
 * NotificationBaseObj.CREATOR reads that name and reflectively calls the private Parcel
 * constructor here, which reads the remaining fields in writeToParcel's order. toSDKNotification
 * converts the object into the SDK AppNotification.
 */
package com.evlaria.frameworks.buttonservice.model.notification

import android.os.Parcel
import com.solrerio.blesdk.device.data.notification.AppNotification

class HybridNotificationObj : NotificationBaseObj {

    private var fNotification: FNotification

    /**
     * Leaves the inherited lateinit fields unset, so reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor(fNotification: FNotification) {
        this.fNotification = fNotification
    }

    constructor(uid: Int, notificationType: NotificationBaseObj.ANotificationType, fNotification: FNotification, title: String, sender: String, message: String, notificationFlags: List<ANotificationFlag>) : this(fNotification) {
        this.uid = uid
        this.notificationType = notificationType
        this.title = title
        this.sender = sender
        this.message = message
        this.notificationFlags = notificationFlags
    }

    /**
     * The creator has already consumed the class name, so reading starts at uid.
     */
    private constructor(parcel: Parcel) : super(parcel as Parcel) {
        uid = parcel.readInt()
        notificationType = NotificationBaseObj.ANotificationType.values()[parcel.readInt()]
        fNotification = parcel.readParcelable<FNotification>(FNotification::class.java.classLoader)!!
        title = parcel.readString()!!
        sender = parcel.readString()!!
        message = parcel.readString()!!
        // Flags arrive as a list of ordinals. For example, [0, 3] maps back to SILENT and
        // ALLOW_USER_ACTION.
        val receiver = ArrayList<Number>()
        parcel.readList(receiver, null)
        notificationFlags = receiver.map { ANotificationFlag.values()[it.toInt()] as NotificationBaseObj.ANotificationFlag }
    }

    override fun toRemoteLogString(): String {
        return StringBuilder().append("UID=").append(uid)
                .append(", fNotification=").append(fNotification)
                .append(", flag=").append(notificationFlags)
                .toString()
    }

    override fun toSDKNotification(): AppNotification {
        val type = notificationType.toSDKNotificationType()
        // The SDK type comes from this object's notificationType, not from the type stored in
        // fNotification. Only bundleCrc is taken from the wrapped object.
        val bundleCrc = fNotification.bundleCrc

        return AppNotification(type, uid, bundleCrc, title, sender, message, toSDKNotificationFlags(notificationFlags).toTypedArray())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(uid)
        parcel.writeInt(notificationType.ordinal)
        parcel.writeParcelable(fNotification, 0)
        parcel.writeString(title)
        parcel.writeString(sender)
        parcel.writeString(message)
        val receiver = ArrayList<Int>()
        notificationFlags.forEach {
            receiver.add(it.ordinal)
        }
        parcel.writeList(receiver)
    }
}
