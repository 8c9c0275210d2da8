/*
 * Holds a default notification icon plus optional per-type overrides, and turns them into JSON, a
 * Parcel, or a packed byte table for the device. Overrides live in a Hashtable keyed by
 * NotificationType, and setting a null icon deletes the override, so a type with no entry falls
 * back to the default. getNotificationFilterIconConfigData walks every NotificationType in
 * declaration order, writing one record per overridden type and then one shared record for all
 * types left on the default. writeToParcel and CREATOR both handle the default icon first and the
 * table second, so that order must stay matched.
 */
package com.solrerio.blesdk.model.notification.filter

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.notification.NotificationType
import com.solrerio.blesdk.model.file.AssetFile
import com.solrerio.blesdk.model.file.NotificationIcon
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Hashtable

class NotificationIconConfig(val defaultIcon: NotificationIcon) : JSONAbleObject(), Parcelable {

    /**
     * Hashtable rejects null keys and values, so clearing an override has to remove the entry
     * rather than store null; the table is also written whole as a Serializable when parcelling.
     */
    private val typeIcons = Hashtable<NotificationType, NotificationIcon>()

    fun getIconForType(notificationType: NotificationType): NotificationIcon? {
        return typeIcons[notificationType]
    }

    fun setIconForType(notificationType: NotificationType, icon: NotificationIcon?): NotificationIconConfig {
        icon?.also {
            typeIcons[notificationType] = it
        } ?: run {
            typeIcons.remove(notificationType)
        }
        return this
    }

    internal fun getDistinctIcons(): Array<NotificationIcon> {
        val iconArrayList = ArrayList<NotificationIcon>()
        iconArrayList.addAll(typeIcons.values)
        iconArrayList.add(defaultIcon)
        // Duplicates are dropped by equals and first-occurrence order is kept, so an icon shared
        // by several types appears once, and the default comes last unless it equals an override.
        return iconArrayList.distinct().toTypedArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationIconConfig

        if (defaultIcon != other.defaultIcon) return false
        if (typeIcons != other.typeIcons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultIcon.hashCode()
        result = 31 * result + typeIcons.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeParcelable(defaultIcon, flags)
        parcel?.writeSerializable(typeIcons)
    }

    override fun toJSONObject(): JSONObject {
        val jsonObject = JsonUtils.put(
                JSONObject(),
                JSONKey.DEFAULT_ICON,
                defaultIcon.toJSONObject()
        )
        // Each override goes under its type's logName beside the default icon key; Hashtable
        // iteration order is unspecified, so key order in the JSON is not fixed.
        typeIcons.forEach { (type, icon) ->
            jsonObject.put(type.logName, icon.toJSONObject())
        }
        return jsonObject
    }

    internal fun getNotificationFilterIconConfigData(): ByteArray {
        val stream = ByteArrayOutputStream()

        // Types without an icon of their own are collected here and share the default icon entry
        var defaultNotificationMask = 0x00

        NotificationType.values().forEach { type ->
            val iconFiles = typeIcons[type]
            // The bit position is the type's ordinal, e.g. ordinal 3 gives 0x0008; the mask is
            // later written as a little-endian 16-bit short.
            val typeMask = 1 shl type.ordinal
            // An override that is an empty file counts as absent, so its type joins the default
            // record instead of getting its own.
            if (iconFiles == null || iconFiles.isEmptyFile) {
                defaultNotificationMask = defaultNotificationMask or typeMask
            } else {
                val rawBytes = iconFiles.shortFileName.toByteArray(BleConstants.utf8Charset)
                val bytesWithTerminator = rawBytes.plus(0x00.toByte())
                // Record layout is a two-byte mask, a one-byte length that counts the trailing
                // zero, then the UTF-8 name and the zero; a name "ab" at ordinal 2 gives 04 00 03
                // 61 62 00.
                val notificationIconMetaDataBuffer =
                        ByteBuffer.allocate(3 + bytesWithTerminator.size)
                                .order(ByteOrder.LITTLE_ENDIAN)
                notificationIconMetaDataBuffer
                        .putShort(typeMask.toShort())
                        .put(bytesWithTerminator.size.toByte())
                        .put(bytesWithTerminator)
                stream.write(notificationIconMetaDataBuffer.array())
            }
        }

        // The shared default record comes last, only when at least one type lacked a usable
        // override, and its mask ORs all those bits, e.g. ordinals 0 and 2 give 0x0005.
        if (defaultNotificationMask != 0) {
            val rawBytes = (defaultIcon as AssetFile).shortFileName.toByteArray(BleConstants.utf8Charset)
            val bytesWithTerminator = rawBytes.plus(0x00.toByte())
            val notificationIconMetaDataBuffer =
                    ByteBuffer.allocate(3 + bytesWithTerminator.size)
                            .order(ByteOrder.LITTLE_ENDIAN)
            notificationIconMetaDataBuffer
                    .putShort(defaultNotificationMask.toShort())
                    .put(bytesWithTerminator.size.toByte())
                    .put(bytesWithTerminator)
            stream.write(notificationIconMetaDataBuffer.array())
        }

        return stream.toByteArray()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationIconConfig> {
            override fun createFromParcel(parcel: Parcel): NotificationIconConfig {
                return NotificationIconConfig(
                        parcel.readParcelable(NotificationIcon::class.java.classLoader)!!
                ).apply {
                    // Read after the default icon, matching the order writeToParcel used.
                    typeIcons.putAll(parcel.readSerializable() as Hashtable<NotificationType, NotificationIcon>)
                }
            }

            override fun newArray(size: Int): Array<NotificationIconConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
