package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.notification.filter.NotificationIconConfig
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.StringUtils
import com.solrerio.blesdk.obfuscated.maxPriority
import com.solrerio.blesdk.obfuscated.minPriority
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * @constructor
 * Main constructor is a constructor that set data for [NotificationFilter]
 */

class NotificationFilter(val appBundleCrc: Long, val groupId: Byte) : JSONAbleObject(), Parcelable {

    var sender: String = ""
        private set

    /**
     * The default is assigned directly, skipping assignPriority. Since 255 is not -1, a PRIORITY
     * entry with byte 0xFF is written unless a priority is set.
     */
    var priority: Short = 255
        private set

    var handMovingConfig: NotificationHandMovingConfig? = null
        private set

    var vibePattern: NotificationVibePattern? = null
        private set

    var iconConfig: NotificationIconConfig? = null
        private set

    /**
     * constructor is a constructor that set data for [NotificationFilter]
     */
    constructor(
        appBundleCrc: Long,
        groupId: Byte,
        handMovingConfig: NotificationHandMovingConfig,
        vibePattern: NotificationVibePattern
    ) : this(appBundleCrc, groupId) {
        this.handMovingConfig = handMovingConfig
        this.vibePattern = vibePattern
    }

    /**
     * constructor is a constructor that set data for [NotificationFilter] from [Parcel]
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readByte()) {
        val tmpSender = parcel.readString()
        // A null string from the parcel becomes "", and the sender is truncated again on read.
        val sender = tmpSender ?: ""
        assignSender(sender)
        // Priority travels as an Int and is range-checked again on read. A value outside the range
        // becomes -1.
        val tmpPriority = parcel.readInt()
        assignPriority(tmpPriority.toShort())
        // Read order must match writeToParcel.
        handMovingConfig = parcel.readParcelable(NotificationHandMovingConfig::class.java.classLoader)
        vibePattern = parcel.readSerializable() as NotificationVibePattern?
        iconConfig = parcel.readParcelable(NotificationIconConfig::class.java.classLoader)
    }

    /**
     * buildEntry(): ByteArray that set data to ByteArray
     * @param id in: Byte
     * @param data in: ByteArray which content total byte needed to build ByteArray
     * @return {@link ByteArray} that set data to ByteArray by id, data.size, data
     */
    fun buildEntry(id: Byte, data: ByteArray): ByteArray {
        // An entry is a 2-byte header (id, length) plus data. If that exceeds 100 bytes, an empty
        // array is returned and the entry is silently left out of the filter data. Example: a
        // 97-byte sender makes 99 bytes and fits.
        val MAX_ENTRY_LENGTH = 100
        if (data.size + HEADER_ENTRY_LENGTH > MAX_ENTRY_LENGTH) {
            return ByteArray(0)
        }
        val byteBuffer = ByteBuffer.allocate(data.size + HEADER_ENTRY_LENGTH)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(id)
            .put(data.size.toByte())
            .put(data)
        return byteBuffer.array()
    }

    /**
     * buildNotificationFilterData(): ByteArray that set data of [NotificationFilter] to ByteArray
     * @see buildEntry
     * @return {@link ByteArray} that content all of data: appBundle, sender, priority, ...
     * @see handMovingConfig
     * @see vibePattern
     * @see iconConfig
     */
    internal fun buildNotificationFilterData(): ByteArray {
        val stream = ByteArrayOutputStream()

        // Only the low 32 bits of appBundleCrc are sent, little-endian.
        val buffer = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(appBundleCrc.toInt())
        stream.write(buildEntry(NotificationEntryId.APP_BUNDLE_CRC32.id, buffer.array()))
        stream.write(buildEntry(NotificationEntryId.GROUP_ID.id, byteArrayOf(groupId)))

        // An empty sender produces no SENDER_NAME entry.
        if (sender.isNotEmpty()) {
            stream.write(
                buildEntry(
                    NotificationEntryId.SENDER_NAME.id,
                    StringUtils.normalize(sender)
                        .toByteArray(BleConstants.utf8Charset.charset())
                )
            )
        }
        // -1 marks a rejected priority, and no PRIORITY entry is written for it.
        if (priority != -1.toShort()) {
            stream.write(buildEntry(NotificationEntryId.PRIORITY.id, byteArrayOf(priority.toByte())))
        }
        handMovingConfig?.let { config ->
            stream.write(buildEntry(NotificationEntryId.HAND_MOVING.id, config.data))
        }
        vibePattern?.let { pattern ->
            stream.write(buildEntry(NotificationEntryId.VIBE.id, byteArrayOf(pattern.id)))
        }
        iconConfig?.let { config ->
            stream.write(buildEntry(NotificationEntryId.ICON_IMAGE.id, config.notificationFilterIconConfigData))
        }

        val data = stream.toByteArray()

        // Output is a 2-byte little-endian length of all entries, then the entries. Example: CRC
        // entry 6 + group entry 3 = length 9, 11 bytes in all.
        return ByteBuffer.allocate(HEADER_NOTIFICATION_FILTER_LENGTH.toInt() + data.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(data.size.toShort())
            .put(data)
            .array()
    }

    /**
     * describeContents(): Int
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as NotificationFilter
        if (appBundleCrc != other.appBundleCrc) return false
        if (groupId != other.groupId) return false
        if (sender != other.sender) return false
        if (priority != other.priority) return false
        if (handMovingConfig != other.handMovingConfig) return false
        if (vibePattern !== other.vibePattern) return false
        if (iconConfig != other.iconConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appBundleCrc.hashCode()
        result = 31 * result + groupId
        result = 31 * result + sender.hashCode()
        result = 31 * result + priority
        // optional configs only contribute when they are set
        handMovingConfig?.let { result = 31 * result + it.hashCode() }
        vibePattern?.let { result = 31 * result + it.hashCode() }
        iconConfig?.let { result = 31 * result + it.hashCode() }
        return result
    }

    /**
     * setHandMovingConfig(): NotificationFilter set config for value is handMovingConfig
     * @param handMovingConfig in: NotificationHandMovingConfig
     */
    fun setHandMovingConfig(handMovingConfig: NotificationHandMovingConfig): NotificationFilter {
        this.handMovingConfig = handMovingConfig
        return this
    }

    /**
     * setIconConfig(): NotificationFilter set config for value is iconConfig
     * @param iconConfig in: NotificationIconConfig
     */
    fun setIconConfig(iconConfig: NotificationIconConfig): NotificationFilter {
        this.iconConfig = iconConfig
        return this
    }

    /**
     * setPriority(): NotificationFilter set config for value is priority
     * @param priority in: [Short]
     */
    fun setPriority(priority: Short): NotificationFilter {
        assignPriority(priority)
        return this
    }

    private fun assignPriority(priority: Short) {
        val minPriority = Short.minPriority()
        val maxPriority = Short.maxPriority()
        // Values outside [min, max] are stored as -1 instead of throwing.
        this.priority = if (minPriority > priority || maxPriority < priority) {
            -1
        } else {
            priority
        }
    }

    /**
     * setSender(): NotificationFilter set config for value is sender
     * @param sender in: [String]
     */
    fun setSender(sender: String): NotificationFilter {
        sender.let {
            assignSender(sender)
        }
        return this
    }

    private fun assignSender(sender: String) {
        // Sender is truncated to 97 bytes.
        this.sender = StringUtils.truncateToBytes(sender, MAX_SENDER_NAME_LENGTH_IN_BYTE)
    }

    /**
     * setVibePatternConfig(): NotificationFilter set config for value is vibePattern
     * @param vibePattern in: NotificationVibePattern
     */
    fun setVibePatternConfig(vibePattern: NotificationVibePattern): NotificationFilter {
        this.vibePattern = vibePattern
        return this
    }

    /**
     * toJSONObject(): JSONObject that get all data [NotificationFilter] insert to JSONObject
     * @see JSONObject
     * @see JSONKey
     * @see JSONException
     * @return {@link org.json.JSONObject} which has content: APP_BUNDLE_CRC, GROUP_ID, SENDER, PRIORITY, HAND_MOVING_CONFIG, ...
     */
    override fun toJSONObject(): JSONObject =
        JSONObject().apply {

            // On JSONException the keys already put are kept and the partial object is returned.
            try {
                put(JSONKey.APP_BUNDLE_CRC, appBundleCrc)
                put(JSONKey.GROUP_ID, groupId)
                put(JSONKey.SENDER, sender)
                put(JSONKey.PRIORITY, priority)
                put(JSONKey.HAND_MOVING_CONFIG, handMovingConfig?.toJSONObject())
                put(JSONKey.VIBE_PATTERN, vibePattern?.id)
                put(JSONKey.ICON_CONFIG, iconConfig?.toJSONObject())
            } catch (ex: JSONException) {
                SdkLogger.logException(ex)
            }
        }

    /**
     * writeToParcel(): Unit set [NotificationFilter] data to Parcel
     * @param dest in: Parcel to write into, nothing is written when null
     * @param flags in: Int flags of how the object should be written
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null dest writes nothing.
        dest?.writeLong(appBundleCrc)
        dest?.writeByte(groupId)
        dest?.writeString(sender)
        dest?.writeInt(priority.toInt())
        dest?.writeParcelable(handMovingConfig, flags)
        dest?.writeSerializable(vibePattern)
        dest?.writeParcelable(iconConfig, flags)
    }

    companion object {

        /**
         * Per-entry header: one id byte and one length byte.
         */
        const val HEADER_ENTRY_LENGTH = 2
        /**
         * The filter header holds only the 2-byte total entry length.
         */
        const val HEADER_NOTIFICATION_FILTER_LENGTH: Byte = 2
        @Keep
        @JvmField
        val MIN_PRIORITY = Short.minPriority()
        @Keep
        @JvmField
        val MAX_PRIORITY = Short.maxPriority()
        @Keep
        const val MAX_SENDER_NAME_LENGTH_IN_BYTE = 97

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationFilter> = object : Parcelable.Creator<NotificationFilter> {
            override fun createFromParcel(parcel: Parcel) =
                NotificationFilter(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<NotificationFilter>(size)
        }
    }
}
