/*
 * Holds one phone notification for a BLE device and turns it into three forms: a little-endian
 * byte packet, a JSON log entry and a Parcel. The constructor passes title, sender and message
 * through truncate with the limits from the companion. As a result, equals, hashCode, the packet
 * and the parcel all work on the shortened texts. getData writes a fixed 10-byte header with the
 * total length, type id, packed flags and text sizes, then appends the body. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them.
 */
package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.ensureNullTerminated
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.obfuscated.toStringArray
import com.solrerio.blesdk.obfuscated.truncate
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.experimental.or
import org.json.JSONObject

class AppNotification(
        val type: NotificationType,
        val uid: Int,
        val appBundleCrc: Long,
        title: String,
        sender: String,
        message: String,
        val flags: Array<NotificationFlag>
) : JSONAbleObject(), Parcelable {

    val title: String = title.truncate(MAX_TITLE_LENGTH_IN_BYTE)
    val sender: String = sender.truncate(MAX_SENDER_LENGTH_IN_BYTE)
    val message: String = message.truncate(MAX_MESSAGE_LENGTH_IN_BYTE)

    /**
     * Reads in the order writeToParcel writes, and the texts pass through truncate again in the
     * primary constructor.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as NotificationType,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            NotificationFlag.fromNames(parcel.createStringArray()!!)
    )

    /**
     * ORs every flag id into one byte, so an empty array gives 0 and a flag listed twice sets the
     * same bits only once.
     */
    private fun packFlags(): Byte {
        var l: Byte = 0
        for (flag in flags) {
            l = l.or(flag.id)
        }
        return l
    }

    /**
     * Compares the texts as stored after truncation, and compares flags by position, so the same
     * flags in another order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppNotification
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (appBundleCrc != other.appBundleCrc) return false
        if (title != other.title) return false
        if (sender != other.sender) return false
        if (message != other.message) return false
        if (!Arrays.equals(flags, other.flags)) return false
        return true
    }

    // A 10-byte header followed by the uid, the app bundle CRC and the encoded texts.
    internal fun getData(): ByteArray {
        // The header is a 2-byte total length followed by eight single bytes: header size, type
        // id, flags, two 4s and the three text sizes, which makes 10 bytes.
        val headerSize: Byte = 10
        val commandId: Byte = 4

        val headerDataBuffer = ByteBuffer.allocate(headerSize.toInt())
        headerDataBuffer.order(ByteOrder.LITTLE_ENDIAN)

        val typeIDByte = type.id
        val flagsByte = this.packFlags()

        val titleDataArray = this.title.ensureNullTerminated().toByteArray(BleConstants.utf8Charset)
        val senderDataArray = this.sender.ensureNullTerminated().toByteArray(BleConstants.utf8Charset)
        val messageDataArray = this.message.ensureNullTerminated().toByteArray(BleConstants.utf8Charset)

        // Total length is the header plus 4 bytes for uid, 4 for the CRC and the encoded texts;
        // for example, texts of 3, 4 and 6 bytes give 10 + 4 + 4 + 13 = 31.
        val packetData = headerSize.plus(commandId)
                .plus(commandId)
                .plus(titleDataArray.size)
                .plus(senderDataArray.size)
                .plus(messageDataArray.size).toShort()

        headerDataBuffer.putShort(packetData)
        headerDataBuffer.put(headerSize)
        headerDataBuffer.put(typeIDByte)
        headerDataBuffer.put(flagsByte)
        headerDataBuffer.put(commandId)
        headerDataBuffer.put(commandId)
        // Each text size is stored in a single byte that keeps only its low 8 bits.
        headerDataBuffer.put(titleDataArray.size.toByte())
        headerDataBuffer.put(senderDataArray.size.toByte())
        headerDataBuffer.put(messageDataArray.size.toByte())

        val packetSize: Int = packetData.toInt()
        val packetDataBuffer = ByteBuffer.allocate(packetSize)
        packetDataBuffer.order(ByteOrder.LITTLE_ENDIAN)
        val headerDataArray = headerDataBuffer.array()
        packetDataBuffer.put(headerDataArray)

        // The body is everything after the header; in the example above it is 21 bytes: uid, CRC
        // and 13 text bytes.
        val bodySize: Int = packetData.minus(headerSize)
        val bodyDataBuffer = ByteBuffer.allocate(bodySize)
        bodyDataBuffer.order(ByteOrder.LITTLE_ENDIAN)
        bodyDataBuffer.putInt(uid)
        // Only the low 32 bits of the CRC go into the body.
        bodyDataBuffer.putInt(appBundleCrc.toInt())
        bodyDataBuffer.put(titleDataArray)
        bodyDataBuffer.put(senderDataArray)
        bodyDataBuffer.put(messageDataArray)

        val bodyDataArray = bodyDataBuffer.array()
        packetDataBuffer.put(bodyDataArray)

        return packetDataBuffer.array()
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + uid
        result = 31 * result + appBundleCrc.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + Arrays.hashCode(flags)
        return result
    }

    /**
     * Logs the message only by its character count and a CRC32 of its UTF-8 bytes, while title and
     * sender are logged as text.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject()
                .putJsonKey(JSONKey.TYPE, type.logName)
                .putJsonKey(JSONKey.UID, uid)
                .putJsonKey(JSONKey.APP_BUNDLE_CRC, appBundleCrc)
                .putJsonKey(JSONKey.TITLE, title)
                .putJsonKey(JSONKey.SENDER, sender)
                .putJsonKey(JSONKey.MESSAGE_LENGTH, message.length)
                .putJsonKey(JSONKey.MESSAGE_CRC, Crc32Calculator.calculate(message.toByteArray(BleConstants.utf8Charset), Crc32Calculator.CrcType.CRC32))
                .putJsonKey(JSONKey.FLAGS, flags.toJSONArray())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.type)
        parcel.writeInt(this.uid)
        parcel.writeLong(this.appBundleCrc)
        parcel.writeString(this.title)
        parcel.writeString(this.sender)
        parcel.writeString(this.message)
        // Flags travel as strings and are rebuilt through NotificationFlag.fromNames.
        parcel.writeStringArray(this.flags.toStringArray())
    }

    companion object CREATOR : Parcelable.Creator<AppNotification> {
        /**
         * These limits are handed to truncate for the title, sender and message.
         */
        @Keep
        const val MAX_TITLE_LENGTH_IN_BYTE: Int = 99

        @Keep
        const val MAX_SENDER_LENGTH_IN_BYTE: Int = 97

        @Keep
        const val MAX_MESSAGE_LENGTH_IN_BYTE: Int = 249

        override fun createFromParcel(parcel: Parcel): AppNotification {
            return AppNotification(parcel)
        }

        override fun newArray(size: Int): Array<AppNotification?> {
            return arrayOfNulls(size)
        }
    }

}
