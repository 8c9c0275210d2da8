/*
 * Carries one phone notification for a Diana watch between processes and turns it into the SDK's
 * AppNotification. Parcel writing and reading go field by field in one fixed order, after the base
 * class's own fields, and store enums and flags as ordinals. toSDKNotification gives the watch the
 * app's bundleCrc as its id. toRemoteLogString builds a log line of identifiers only.
 */
package com.evlaria.frameworks.buttonservice.model.notification

import android.os.Parcel
import com.solrerio.blesdk.device.data.notification.AppNotification
import java.util.zip.CRC32

/**
 * A phone notification for a Diana watch: the app it came from (one the watch knows by its bundle
 * CRC) and its text. Parcelled like HybridNotificationObj.
 */
class DianaNotificationObj : NotificationBaseObj {

    /**
     * Set by the caller, it decides which bundle CRC the watch receives, and it is parcelled by
     * ordinal.
     */
    private var notificationApp: AApplicationName

    /**
     * Sets the inherited fields one by one in the body; the base class is built by its no-argument
     * constructor.
     */
    constructor(
        uid: Int,
        notificationType: NotificationBaseObj.ANotificationType,
        notificationApp: AApplicationName,
        title: String,
        sender: String,
        message: String,
        notificationFlags: List<ANotificationFlag>
    ) {
        this.notificationApp = notificationApp
        this.uid = uid
        this.notificationType = notificationType
        this.title = title
        this.sender = sender
        this.message = message
        this.notificationFlags = notificationFlags
    }

    /**
     * Reads in exactly the order writeToParcel writes: the base fields through super(parcel), then
     * uid, the type ordinal, the app ordinal, the three strings and the flag ordinals. A change to
     * one side must be made on the other too.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        uid = parcel.readInt()
        // An ordinal past the end of values() throws, so a parcel written with another order of
        // enum constants cannot be read back correctly.
        notificationType = NotificationBaseObj.ANotificationType.values()[parcel.readInt()]
        notificationApp = AApplicationName.values()[parcel.readInt()]
        // A null string from the parcel becomes an empty one.
        title = parcel.readString() ?: ""
        sender = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        // writeList stored boxed Ints. Reading them into a list of Number and calling toInt turns
        // each back into a flag, e.g. a stored 2 gives ANotificationFlag.values()[2].
        val receiver = ArrayList<Number>()
        parcel.readList(receiver, null)
        notificationFlags = receiver.map { ANotificationFlag.values()[it.toInt()] }
    }

    /**
     * Title, sender and message are left out of the log line.
     */
    override fun toRemoteLogString(): String {
        return StringBuilder().append("UID=").append(uid)
            .append(", app=").append(notificationApp.packageName)
            .append(", type=").append(notificationType)
            .append(", flag=").append(notificationFlags)
            .toString()
    }

    /**
     * The watch learns the app only through bundleCrc, not through its package name.
     */
    override fun toSDKNotification(): AppNotification {
        return AppNotification(
            notificationType.toSDKNotificationType(), uid, notificationApp.bundleCrc, title, sender, message,
            toSDKNotificationFlags(notificationFlags).toTypedArray()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(uid)
        parcel.writeInt(notificationType.ordinal)
        parcel.writeInt(notificationApp.ordinal)
        parcel.writeString(title)
        parcel.writeString(sender)
        parcel.writeString(message)
        // Flags go out as a list of their ordinals, which matches the Number list that the parcel
        // constructor reads.
        parcel.writeList(notificationFlags.map { it.ordinal })
    }

    /**
     * The apps whose notifications the watch shows with their own icon: the watch knows each by the
     * CRC32 of its package name and draws the icon file named by iconFwPath. The phone's calls
     * and messages have group 1 and 2, every other app group 3.
     */
    enum class AApplicationName(
        val appName: String,
        val packageName: String,
        val groupId: Byte,
        val iconFwPath: String,
        val notificationType: NotificationBaseObj.ANotificationType
    ) {
        /**
         * The order of these entries fixes the ordinal that writeToParcel stores. Inserting an
         * entry shifts the number of every entry after it.
         */
        PHONE_INCOMING_CALL("Incoming Call", "com.phone.incomingcall", 1, "icIncomingCall.icon", NotificationBaseObj.ANotificationType.INCOMING_CALL),
        PHONE_MISSED_CALL("Missed Call", "com.phone.missedcall", 1, "icMissedCall.icon", NotificationBaseObj.ANotificationType.MISSED_CALL),
        MESSAGES("Messages", "com.phone.messages", 2, "icMessage.icon", NotificationBaseObj.ANotificationType.TEXT),
        FOSSIL("Portfolio", "com.portfolio.platform", 3, "icApp.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        GOOGLE_CALENDAR("Calendar", "com.google.android.calendar", 3, "icCalendar.icon", NotificationBaseObj.ANotificationType.CALENDAR),
        GMAIL("Gmail", "com.google.android.gm", 3, "icEmail.icon", NotificationBaseObj.ANotificationType.EMAIL),
        HANGOUTS("Hangouts", "com.google.android.talk", 3, "icHangouts.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        GOOGLE_FIT("Google Fit", "com.google.android.apps.fitness", 3, "icGoogleFit.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        FACEBOOK("Facebook", "com.facebook.katana", 3, "icFacebook.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        MESSENGER("Messenger", "com.facebook.orca", 3, "icMessenger.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        INSTAGRAM("Instagram", "com.instagram.android", 3, "icInstagram.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        LINE("LINE", "jp.naver.line.android", 3, "icLine.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        SNAPCHAT("Snapchat", "com.snapchat.android", 3, "icSnapchat.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        TWITTER("Twitter", "com.twitter.android", 3, "icTwitter.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        WECHAT("WeChat", "com.tencent.mm", 3, "icWechat.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        WEIBO("Weibo", "com.sina.weibo", 3, "icWeibo.icon", NotificationBaseObj.ANotificationType.NOTIFICATION),
        WHATSAPP("WhatsApp", "com.whatsapp", 3, "icWhatsapp.icon", NotificationBaseObj.ANotificationType.NOTIFICATION);

        /**
         * Computed once for each constant from the package name's bytes in the platform default
         * charset. The watch matches apps by this value, so changing a packageName changes the id
         * it is sent.
         */
        val bundleCrc: Long = CRC32().apply { update(packageName.toByteArray()) }.value

        /** No icon of its own in the app: list screens draw the app's launcher icon. */
        val iconResourceId: Int = 0

        companion object {
            /**
             * An exact, case-sensitive match on packageName. No entry has a null package name, so
             * null gives false.
             */
            fun isPackageNameSupportedBySDK(packageName: String?): Boolean = values().any { it.packageName == packageName }
        }
    }
}
