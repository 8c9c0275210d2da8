/*
 * Base class for parcelable notifications that can be rebuilt without knowing their concrete type.
 * writeToParcel puts the concrete class name first. CREATOR reads that name, checks the class is a
 * subclass, and calls its Parcel constructor to read the remaining fields. Subclasses fill the
 * shared protected fields and implement toSDKNotification. The nested enums map one-to-one onto
 * the SDK's flag and notification types.
 */
package com.evlaria.frameworks.buttonservice.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.notification.AppNotification
import com.solrerio.blesdk.device.data.notification.NotificationFlag
import com.solrerio.blesdk.device.data.notification.NotificationType
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.model.LifeCountDownObject
import java.lang.reflect.InvocationTargetException

abstract class NotificationBaseObj : Parcelable {
    private val LIFE_COUNT_DOWN = 7
    protected var uid: Int = 0
    protected lateinit var notificationType: ANotificationType

    protected lateinit var title: String

    protected lateinit var sender: String

    protected lateinit var message: String

    protected lateinit var notificationFlags: List<ANotificationFlag>

    /**
     * Each instance gets its own LifeCountDownObject, built from LIFE_COUNT_DOWN (7).
     */
    val lifeCountDownObject: LifeCountDownObject = LifeCountDownObject(LIFE_COUNT_DOWN)

    constructor() {

    }

    /**
     * Reads nothing; the subclass constructor reads every field that follows the class name.
     */
    protected constructor(parcel: Parcel) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides must call this first so that the class name comes before their own fields, which
     * is what CREATOR expects.
     */
    open override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.javaClass.name)
    }

    /**
     * Gson reflectively serialises this instance's fields, including those declared in the
     * subclass.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    open fun toRemoteLogString(): String = Gson().toJson(this)

    protected fun toSDKNotificationFlags(flags: List<ANotificationFlag>) = flags.map {
        it.toSDKNotificationFlag()
    }

    enum class ANotificationFlag {
        SILENT,
        IMPORTANT,
        PRE_EXISTING,
        ALLOW_USER_ACTION;

        fun toSDKNotificationFlag(): NotificationFlag {
            // Each value maps to the SDK flag of the same name. The when is exhaustive, so adding
            // a value requires a new branch.
            return when (this) {
                SILENT -> NotificationFlag.SILENT
                IMPORTANT -> NotificationFlag.IMPORTANT
                PRE_EXISTING -> NotificationFlag.PRE_EXISTING
                ALLOW_USER_ACTION -> NotificationFlag.ALLOW_USER_ACTION
            }
        }
    }

    enum class ANotificationType {
        UNSUPPORTED,
        INCOMING_CALL,
        TEXT,
        NOTIFICATION,
        EMAIL,
        CALENDAR,
        MISSED_CALL,
        REMOVED;

        fun toSDKNotificationType(): NotificationType {
            return when (this) {
                UNSUPPORTED -> NotificationType.UNSUPPORTED
                INCOMING_CALL -> NotificationType.INCOMING_CALL
                TEXT -> NotificationType.TEXT
                NOTIFICATION -> NotificationType.NOTIFICATION
                EMAIL -> NotificationType.EMAIL
                CALENDAR -> NotificationType.CALENDAR
                MISSED_CALL -> NotificationType.MISSED_CALL
                REMOVED -> NotificationType.REMOVED
            }
        }
    }

    abstract fun toSDKNotification(): AppNotification

    companion object {

        @JvmField var CREATOR: Parcelable.Creator<NotificationBaseObj> = object : Parcelable.Creator<NotificationBaseObj> {
            override fun createFromParcel(parcel: Parcel): NotificationBaseObj? {
                val className = parcel.readString()

                try {
                    val clz = Class.forName(className, false, NotificationBaseObj::class.java.classLoader)
                    // A name that loads but is not a NotificationBaseObj subclass yields null
                    // without constructing anything.
                    if (!NotificationBaseObj::class.java.isAssignableFrom(clz)) return null
                    val c = clz.getDeclaredConstructor(Parcel::class.java)
                    // This is needed because subclass Parcel constructors, such as
                    // HybridNotificationObj's, are private.
                    c.isAccessible = true
                    return c.newInstance(parcel) as NotificationBaseObj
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

                return null;
            }

            override fun newArray(size: Int): Array<NotificationBaseObj?> {
                return arrayOfNulls(size)
            }
        }
    }


}
