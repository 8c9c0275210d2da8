/*
 * Keeps a default notification icon plus optional per-type overrides, and turns them into a byte
 * stream of records keyed by type bit masks. Each type with a non-empty override gets its own
 * record, and all other types share one mask paired with the default icon. The same state is also
 * written to JSON and to a Parcel. The parcel constructor must read back in the order that
 * writeToParcel writes: the default icon first, then the table.
 */
package com.solrerio.blesdk.model.notification.filter

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.notification.NotificationType
import com.solrerio.blesdk.model.file.NotificationIcon
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Hashtable
import org.json.JSONObject

class NotificationIconConfig(val defaultIcon: NotificationIcon) : JSONAbleObject(),
    Parcelable {

    /**
     * Holds only types that have an override, because passing a null icon to setIconForType
     * removes the entry instead of storing null.
     */
    private val typeIcons = Hashtable<NotificationType, NotificationIcon>()

    private constructor(parcel: Parcel) : this(parcel.readParcelable(NotificationIcon::class.java.classLoader)!!) {
        // Read after the default icon to match the write order in writeToParcel, and the cast is
        // unchecked.
        typeIcons.putAll(parcel.readSerializable() as Hashtable<NotificationType, NotificationIcon>)
    }

    /**
     * The override icons plus the default, deduplicated by equals, so an icon shared by several
     * types appears only once.
     */
    internal val distinctIcons: Array<NotificationIcon>
        get() = (typeIcons.values + defaultIcon).distinct().toTypedArray()

    /**
     * Each record is a little-endian 16-bit type mask, then a length byte that counts the name
     * plus its zero terminator, then those bytes. For example, a type with ordinal 2 and short
     * name "ab" gives 04 00 03 61 62 00.
     */
    internal val notificationFilterIconConfigData: ByteArray
        get() {
            val baos = ByteArrayOutputStream()
            var undefinedTypes = 0
            for (type in NotificationType.values()) {
                val icon = typeIcons[type]
                val typeFlag = 1 shl type.ordinal
                // An override whose file is empty counts as undefined, so that type falls back to
                // the default icon.
                if (icon != null && !icon.isEmptyFile) {
                    val nullTerminatedShortFileNameBytes = icon.shortFileName.toByteArray(BleConstants.utf8Charset).plus(0.toByte())
                    val buf = ByteBuffer.allocate(3 + nullTerminatedShortFileNameBytes.size).order(ByteOrder.LITTLE_ENDIAN)
                    buf.putShort(typeFlag.toShort()).put(nullTerminatedShortFileNameBytes.size.toByte()).put(nullTerminatedShortFileNameBytes)
                    baos.write(buf.array())
                } else {
                    undefinedTypes = undefinedTypes or typeFlag
                }
            }
            // The default record is written once, after all override records, and only when at
            // least one type lacks a usable override; if every type has one, the default icon is
            // left out of the data.
            if (undefinedTypes != 0) {
                val nullTerminatedShortFileNameBytes = defaultIcon.shortFileName.toByteArray(BleConstants.utf8Charset).plus(0.toByte())
                val buf = ByteBuffer.allocate(3 + nullTerminatedShortFileNameBytes.size).order(ByteOrder.LITTLE_ENDIAN)
                buf.putShort(undefinedTypes.toShort()).put(nullTerminatedShortFileNameBytes.size.toByte()).put(nullTerminatedShortFileNameBytes)
                baos.write(buf.array())
            }

            return baos.toByteArray()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as NotificationIconConfig?

        return if (defaultIcon != that!!.defaultIcon) false else typeIcons == that.typeIcons
    }

    override fun hashCode(): Int {
        var result = defaultIcon.hashCode()
        result = 31 * result + typeIcons.hashCode()
        return result
    }

    /**
     * Returns this so that calls can be chained while building a config.
     */
    fun setIconForType(notificationType: NotificationType, icon: NotificationIcon?): NotificationIconConfig {
        if (icon != null) {
            typeIcons[notificationType] = icon
        } else {
            typeIcons.remove(notificationType)
        }
        return this
    }

    fun getIconForType(notificationType: NotificationType): NotificationIcon? {
        return typeIcons[notificationType]
    }

    override fun toJSONObject(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject = jsonObject.putJsonKey(JSONKey.DEFAULT_ICON, defaultIcon.toJSONObject())
        for ((key, value) in typeIcons) {
            // Per-type entries are keyed by the type's logName and sit beside the default entry
            // under DEFAULT_ICON.
            jsonObject.put(key.logName, value.toJSONObject())
        }
        return jsonObject
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeParcelable(defaultIcon, flags)
        dest?.writeSerializable(typeIcons)
    }

    class ConfigCreator : Parcelable.Creator<NotificationIconConfig> {
        override fun createFromParcel(source: Parcel): NotificationIconConfig {
            return NotificationIconConfig(source)
        }

        override fun newArray(size: Int): Array<NotificationIconConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationIconConfig> = ConfigCreator()
    }
}
