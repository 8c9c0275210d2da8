package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.NotificationFlagUtils
import com.solrerio.blesdk.obfuscated.StringUtils
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.or

/**
 * @constructor
 * Main constructor is a constructor that set data for [AppNotification]
 */

class AppNotification(
    val type: NotificationType,
    val uid: Int,
    val appBundleCrc: Long,
    title: String,
    sender: String,
    message: String,
    val flags: Array<NotificationFlag>
) : JSONAbleObject(), Parcelable {

    /**
     * Truncation runs at construction, so equals, hashCode, the parcel and the JSON all see the
     * shortened text, not the caller's input.
     */
    val title: String = StringUtils.truncateToBytes(title, MAX_TITLE_LENGTH_IN_BYTE)
    val sender: String = StringUtils.truncateToBytes(sender, MAX_SENDER_LENGTH_IN_BYTE)
    val message: String = StringUtils.truncateToBytes(message, MAX_MESSAGE_LENGTH_IN_BYTE)

    /**
     * constructor is a constructor that set data for [AppNotification] from [Parcel]
     * @param parcel in: [Parcel] which content all data of [AppNotification]
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as NotificationType,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        NotificationFlag.fromNames(parcel.createStringArray()!!)
    )

    /**
     * getData(): ByteArray that get total byte of [AppNotification]
     * @return {@link ByteArray} that content: header, uid, appBundleCrc, title, sender, message
     */
    internal fun getData(): ByteArray {
        // Header is 10 bytes: a 2-byte total length, then eight 1-byte fields (header length,
        // type, flag mask, two field lengths, then the title, sender and message sizes).
        val headerBuffer = ByteBuffer.allocate(10)
        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
        val headerLen: Byte = 10
        val typeId = type.id
        val flagMask = getFlagMask()
        // uid and app bundle CRC take 4 bytes each
        val fieldLen: Byte = 4
        val titleBytes = StringUtils.normalize(title).toByteArray(BleConstants.utf8Charset.charset())
        val senderBytes = StringUtils.normalize(sender).toByteArray(BleConstants.utf8Charset.charset())
        val messageBytes = StringUtils.normalize(message).toByteArray(BleConstants.utf8Charset.charset())
        // Example: 10 header + 4 uid + 4 CRC + title 5 + sender 3 + message 12 = 38. The three
        // string sizes are each written as a single byte, so each must stay within 255.
        val totalLen =
            (headerLen + fieldLen + fieldLen + titleBytes.size + senderBytes.size + messageBytes.size).toShort()

        headerBuffer
            .putShort(totalLen)
            .put(headerLen)
            .put(typeId)
            .put(flagMask)
            .put(fieldLen)
            .put(fieldLen)
            .put(titleBytes.size.toByte())
            .put(senderBytes.size.toByte())
            .put(messageBytes.size.toByte())

        val data = ByteBuffer.allocate(totalLen.toInt())
        data.order(ByteOrder.LITTLE_ENDIAN)
        data.put(headerBuffer.array())

        // The body is everything after the header, so the uid, the CRC and the three strings must
        // add up to exactly this size.
        val messageBuffer = ByteBuffer.allocate(totalLen - headerLen)
        messageBuffer.order(ByteOrder.LITTLE_ENDIAN)
        // toInt keeps the low 32 bits of appBundleCrc, so a CRC32 value up to 0xFFFFFFFF held in
        // the Long is written as its 4 little-endian bytes.
        messageBuffer
            .putInt(uid)
            .putInt(appBundleCrc.toInt())
            .put(titleBytes)
            .put(senderBytes)
            .put(messageBytes)
        data.put(messageBuffer.array())

        return data.array()
    }

    /**
     * getFlagMask(): Byte that get flag of [AppNotification] by using "bitwise Or"
     * @return {@link Byte} that contain result from using "bitwise Or" all of[AppNotification] flag calculated
     */
    fun getFlagMask(): Byte {
        // An empty flags array gives 0, and repeated flags do not change the mask.
        var mask: Byte = 0
        for (flag in flags) {
            mask = mask.or(flag.id)
        }
        return mask
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as AppNotification
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (appBundleCrc != other.appBundleCrc) return false
        if (title != other.title) return false
        if (sender != other.sender) return false
        if (message != other.message) return false
        // contentEquals compares in order, so the same flags in a different order are unequal even
        // though getFlagMask gives the same byte.
        if (!flags.contentEquals(other.flags)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + uid
        result = 31 * result + appBundleCrc.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + flags.contentHashCode()
        return result
    }

    /**
     * toJSONObject(): JSONObject that cast [AppNotification] to JSONObject
     * @return {@link org.json.JSONObject} that contain all [AppNotification] contain
     */
    override fun toJSONObject(): JSONObject {
        // The CRC covers the message before normalize. MESSAGE_LENGTH is the UTF-16 char count,
        // not the byte count.
        val messageBinaryData = message.toByteArray(BleConstants.utf8Charset.charset())
        return JSONObject()
            .put(JSONKey.TYPE, type.logName)
            .put(JSONKey.UID, uid)
            .put(JSONKey.APP_BUNDLE_CRC, appBundleCrc)
            .put(JSONKey.TITLE, title)
            .put(JSONKey.SENDER, sender)
            .put(JSONKey.MESSAGE_LENGTH, message.length)
            .put(JSONKey.MESSAGE_CRC, Crc32Calculator.calculate(messageBinaryData, Crc32Calculator.CrcType.CRC32))
            .put(JSONKey.FLAGS, NotificationFlagUtils.toJsonArray(flags))
    }

    /**
     * describeContents(): Int
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeToParcel(): Unit that set data to [Parcel]
     * @param parcel in: Parcel to write the data of [AppNotification] into
     * @param flags in: Int flags of how the object should be written
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in the Parcel constructor.
        parcel.writeSerializable(type)
        parcel.writeInt(uid)
        parcel.writeLong(appBundleCrc)
        parcel.writeString(title)
        parcel.writeString(sender)
        parcel.writeString(message)
        // Flags travel as names and are rebuilt with NotificationFlag.fromNames.
        parcel.writeStringArray(NotificationFlagUtils.toNames(this.flags))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppNotification> = object : Parcelable.Creator<AppNotification> {
            override fun createFromParcel(parcel: Parcel): AppNotification {
                return AppNotification(parcel)
            }

            override fun newArray(size: Int): Array<AppNotification?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Byte limits used by truncateToBytes in the property initializers.
         */
        @Keep
        const val MAX_TITLE_LENGTH_IN_BYTE: Int = 99
        @Keep
        const val MAX_SENDER_LENGTH_IN_BYTE: Int = 97
        @Keep
        const val MAX_MESSAGE_LENGTH_IN_BYTE: Int = 249
    }
}
