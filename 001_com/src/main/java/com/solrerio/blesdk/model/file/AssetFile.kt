/*
 * Wraps a named block of file data, truncating the name to a byte limit and computing a CRC32 of
 * the data once at construction. The CRC's hex text becomes the short name used in place of the
 * real name both in the length-prefixed record built by entryData and in jsonFileName. Equality
 * and hashing look only at the data bytes, never the name. writeToParcel writes the name and then
 * the data, which a subclass's creator, such as the one in NotificationIcon, reads back in that
 * order.
 */
package com.solrerio.blesdk.model.file

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

abstract class AssetFile(fileName: String, val fileData: ByteArray) : JSONAbleObject(), Parcelable, Serializable {

    val fileName: String = truncateFileName(fileName)

    /**
     * Computed once during construction; shortFileName is derived from its low 32 bits.
     */
    protected val fileDataCrc: Long = Crc32Calculator.calculate(fileData, Crc32Calculator.CrcType.CRC32)

    internal val shortFileName: String = fileDataCrc.toInt().toHexString()

    internal val isEmptyFile: Boolean
        get() = fileData.isEmpty()

    /**
     * An empty file yields JSON null instead of a name, matching entryData, which emits no bytes
     * for it.
     */
    internal val jsonFileName: Any
        get() = if (isEmptyFile) JSONObject.NULL else shortFileName

    // Entry layout: little-endian length, zero-terminated short name, then the file data
    internal val entryData: ByteArray
        get() {
            if (fileData.isEmpty()) {
                return ByteArray(0)
            }
            val fileNameData = shortFileName.toByteArray(Charset.defaultCharset()).plus(0.toByte())
            val buffer = ByteBuffer.allocate(ENTRY_HEADER_LENGTH + fileNameData.size + fileData.size)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // The length counts the name, its terminator and the data, but not the 2-byte prefix
            // itself; an 8-character name with 100 data bytes gives 109, and toShort keeps only
            // the low 16 bits of larger sums.
            buffer.putShort((fileNameData.size + fileData.size).toShort())
            buffer.put(fileNameData)
            buffer.put(fileData)
            return buffer.array()
        }

    // Cuts the encoded name down to at most MAX_FILE_NAME_LENGTH bytes
    private fun truncateFileName(fileName: String): String {
        val nameBytes = fileName.toByteArray(BleConstants.utf8Charset)
        var cut = Math.min(nameBytes.size, MAX_FILE_NAME_LENGTH)
        // UTF-8 continuation bytes match 10xxxxxx, so this steps back to avoid splitting a
        // character. For example, 30 ASCII bytes followed by a 2-byte character make 32 bytes: the
        // cut at 31 lands on a continuation byte and moves back to 30.
        while (cut > 0 && cut < nameBytes.size && (nameBytes[cut].toInt() and 0xC0) == 0x80) cut--
        val nameData = nameBytes.copyOf(cut)
        return String(nameData, BleConstants.utf8Charset)
    }

    /**
     * Uses only the data, consistent with equals ignoring the name.
     */
    override fun hashCode(): Int = Arrays.hashCode(fileData)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(fileName)
        dest?.writeByteArray(fileData)
    }

    override fun equals(obj: Any?): Boolean {
        return when {
            this === obj -> true
            // Different subclasses are never equal, even when their data matches.
            javaClass != obj?.javaClass -> false
            else -> {
                val other = obj as AssetFile
                fileData.contentEquals(other.fileData)
            }
        }
    }

    override fun toJSONObject(): JSONObject = JSONObject().apply {
        try {
            putJsonKey(JSONKey.NAME, fileName)
            putJsonKey(JSONKey.FILE_SIZE, fileData.size)
            putJsonKey(JSONKey.FILE_CRC, fileDataCrc)
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    companion object {
        /**
         * Size of the little-endian short length prefix that entryData writes.
         */
        const val ENTRY_HEADER_LENGTH: Byte = 2
        @Keep
        const val MAX_FILE_NAME_LENGTH: Int = 31
    }
}
