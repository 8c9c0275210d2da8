/*
 * Builds a notification filter for one app, identified by bundle CRC, and one group, and
 * serializes it as a length-prefixed run of id/length/value entries. The setters and the
 * four-argument constructor fill optional private fields, and storeSender and applyPriority
 * normalize the sender and priority first. buildNotificationFilterData then reads those fields
 * back in a fixed order. The same seven fields also drive toJSONObject, equals/hashCode and a
 * Parcel round trip, whose write and read orders must match.
 */
package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.notification.filter.NotificationIconConfig
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.ensureNullTerminated
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.minUnsignedValue
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.truncate
import com.solrerio.blesdk.setting.JSONKey
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import org.json.JSONException
import org.json.JSONObject

class NotificationFilter(val appBundleCrc: Long, val groupId: Byte) : JSONAbleObject(), Parcelable {

    val sender: String
        get() = _sender
    val priority: Short
        get() = _priority
    val handMovingConfig: NotificationHandMovingConfig?
        get() = _handMovingConfig
    val iconConfig: NotificationIconConfig?
        get() = _iconConfig
    val vibePattern: NotificationVibePattern?
        get() = _vibePattern

    private var _sender = ""
    /**
     * The default 255 is not passed through applyPriority, so a new filter emits a PRIORITY entry
     * with byte 0xFF until setPriority changes it.
     */
    private var _priority: Short = 255
    private var _handMovingConfig: NotificationHandMovingConfig? = null
    private var _iconConfig: NotificationIconConfig? = null
    private var _vibePattern: NotificationVibePattern? = null

    constructor(
            appBundleCrc: Long,
            groupId: Byte,
            handMovingConfig: NotificationHandMovingConfig,
            vibePattern: NotificationVibePattern) : this(appBundleCrc, groupId) {
        this._handMovingConfig = handMovingConfig
        this._vibePattern = vibePattern
    }

    /**
     * Reads in the order writeToParcel writes: long, byte, string, int, parcelable, serializable,
     * parcelable. Sender and priority go through storeSender and applyPriority again, so an
     * out-of-range priority comes back as -1.
     */
    private constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readByte()) {
        storeSender(parcel.readString() ?: "")
        applyPriority(parcel.readInt().toShort())
        _handMovingConfig = parcel.readParcelable(NotificationHandMovingConfig::class.java.classLoader)
        _vibePattern = parcel.readSerializable() as NotificationVibePattern?
        _iconConfig = parcel.readParcelable(NotificationIconConfig::class.java.classLoader)
    }

    /**
     * The result is a 2-byte little-endian body length followed by the entries. With no optional
     * field set and the default priority, the body is CRC entry 6 + group 3 + priority 3 = 12
     * bytes, so 14 bytes come back, starting 0C 00.
     */
    internal fun buildNotificationFilterData(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Only the low 32 bits of appBundleCrc are kept; a CRC of 0x1234 gives the entry id, 04,
        // 34 12 00 00.
        byteArrayOutputStream.write(wrapEntry(NotificationEntryId.APP_BUNDLE_CRC32.id, ByteBuffer.allocate(4).order(LITTLE_ENDIAN).putInt(appBundleCrc.toInt()).array()))
        byteArrayOutputStream.write(wrapEntry(NotificationEntryId.GROUP_ID.id, byteArrayOf(groupId)))
        if (sender.isNotEmpty()) {
            // US-ASCII encoding turns any non-ASCII character into a '?' byte.
            byteArrayOutputStream.write(wrapEntry(NotificationEntryId.SENDER_NAME.id, sender.ensureNullTerminated().toByteArray(Charsets.US_ASCII)))
        }
        if (priority != (-1).toShort()) {
            // toByte keeps the low 8 bits, so 255 is sent as 0xFF.
            byteArrayOutputStream.write(wrapEntry(NotificationEntryId.PRIORITY.id, byteArrayOf(priority.toByte())))
        }
        handMovingConfig?.also {
            byteArrayOutputStream.write(wrapEntry(NotificationEntryId.HAND_MOVING.id, it.data))
        }
        vibePattern?.also {
            // Only the pattern's one-byte id is sent.
            byteArrayOutputStream.write(wrapEntry(NotificationEntryId.VIBE.id, byteArrayOf(it.id)))
        }
        iconConfig?.also {
            byteArrayOutputStream.write(wrapEntry(NotificationEntryId.ICON_IMAGE.id, it.getNotificationFilterIconConfigData()))
        }
        val data = byteArrayOutputStream.toByteArray()
        // The prefix counts entry bytes only, not its own 2 bytes.
        return ByteBuffer.allocate(HEADER_ENTRY_LENGTH + data.size).order(LITTLE_ENDIAN)
                .putShort(data.size.toShort())
                .put(data)
                .array()
    }

    /**
     * Both bounds are inclusive, and MIN_PRIORITY is 0 because UShort.MIN_VALUE is 0, so an input
     * such as -5 is stored as -1.
     */
    private fun applyPriority(priority: Short) {
        // -1 marks the priority as unset, so it is left out of the filter data
        this._priority = if (priority < MIN_PRIORITY || priority > MAX_PRIORITY) {
            -1
        } else {
            priority
        }
    }

    /**
     * Every sender, whether from setSender or from a Parcel, is cut with truncate to
     * MAX_SENDER_NAME_LENGTH_IN_BYTE before it is stored.
     */
    private fun storeSender(sender: String) {
        this._sender = sender.truncate(MAX_SENDER_NAME_LENGTH_IN_BYTE)
    }

    /**
     * An entry is an id byte, one length byte, then the payload. If the payload plus these 2 bytes
     * exceeds 100, an empty array comes back and the entry is absent from the output. A 99-byte
     * payload (101 in total) is dropped, while a 98-byte payload is kept.
     */
    private fun wrapEntry(entryId: Byte, data: ByteArray): ByteArray {
        if (data.size + HEADER_ENTRY_LENGTH > 100) return byteArrayOf()
        return ByteBuffer.allocate(data.size + HEADER_ENTRY_LENGTH).order(LITTLE_ENDIAN)
                .put(entryId)
                .put(data.size.toByte())
                .put(data)
                .array()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NotificationFilter
        if (appBundleCrc != other.appBundleCrc) return false
        if (groupId != other.groupId) return false
        if (sender != other.sender) return false
        if (priority != other.priority) return false
        if (handMovingConfig != other.handMovingConfig) return false
        if (vibePattern != other.vibePattern) return false
        if (iconConfig != other.iconConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appBundleCrc.hashCode()
        result = 31 * result + groupId
        result = 31 * result + sender.hashCode()
        result = 31 * result + priority
        // absent optional configs leave the hash unchanged
        handMovingConfig?.also { result = 31 * result + it.hashCode() }
        vibePattern?.also { result = 31 * result + it.hashCode() }
        iconConfig?.also { result = 31 * result + it.hashCode() }
        return result
    }

    /**
     * Setters replace the field and return this so calls can be chained. None of them can set a
     * config back to null.
     */
    fun setHandMovingConfig(handMovingConfig: NotificationHandMovingConfig): NotificationFilter {
        this._handMovingConfig = handMovingConfig
        return this
    }

    fun setIconConfig(iconConfig: NotificationIconConfig): NotificationFilter {
        this._iconConfig = iconConfig
        return this
    }

    fun setPriority(priority: Short): NotificationFilter {
        applyPriority(priority)
        return this
    }

    fun setSender(sender: String): NotificationFilter {
        storeSender(sender)
        return this
    }

    fun setVibePatternConfig(vibePattern: NotificationVibePattern): NotificationFilter {
        this._vibePattern = vibePattern
        return this
    }

    /**
     * If putJsonKey throws JSONException, the error is logged and the partly filled object is
     * still returned.
     */
    override fun toJSONObject(): JSONObject = JSONObject().apply {
        try {
            putJsonKey(JSONKey.APP_BUNDLE_CRC, appBundleCrc)
            putJsonKey(JSONKey.GROUP_ID, groupId)
            putJsonKey(JSONKey.SENDER, sender)
            putJsonKey(JSONKey.PRIORITY, priority)
            putJsonKey(JSONKey.HAND_MOVING_CONFIG, handMovingConfig?.toJSONObject())
            putJsonKey(JSONKey.VIBE_PATTERN, vibePattern?.id)
            putJsonKey(JSONKey.ICON_CONFIG, iconConfig?.toJSONObject())
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    /**
     * The write order must stay in step with the Parcel constructor; the priority short is stored
     * as an Int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeLong(appBundleCrc)
        dest?.writeByte(groupId)
        dest?.writeString(sender)
        dest?.writeInt(priority.toInt())
        dest?.writeParcelable(_handMovingConfig, flags)
        dest?.writeSerializable(_vibePattern)
        dest?.writeParcelable(_iconConfig, flags)
    }

    class Creator : Parcelable.Creator<NotificationFilter> {
        override fun createFromParcel(parcel: Parcel) = NotificationFilter(parcel)
        override fun newArray(size: Int): Array<NotificationFilter?> = arrayOfNulls(size)
    }

    companion object {
        const val HEADER_NOTIFICATION_FILTER_LENGTH = 2.toByte()

        /**
         * The size of each entry's id-plus-length header, and also of the body-length prefix in
         * buildNotificationFilterData.
         */
        const val HEADER_ENTRY_LENGTH = 2

        @Keep
        const val MAX_SENDER_NAME_LENGTH_IN_BYTE = 97

        @Keep
        @JvmField
        val MIN_PRIORITY: Short = UShort.MIN_VALUE.toShort()

        @Keep
        @JvmField
        val MAX_PRIORITY = Byte.maxUnsignedValue()

        @JvmField
        val CREATOR = Creator()
    }
}
