/*
 * Holds now-playing details that are parcelled, serialised to JSON and packed into a byte payload
 * by getData. Each string is cut to a byte length, including its terminator, that is capped by the
 * MAX_* constants. Those lengths drive both the header and the body. Parcel reading and writing,
 * equals and hashCode all cover the same five fields.
 */
package com.solrerio.blesdk.device.data.music

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class TrackInfo(val appName: String,
                val volume: Byte,
                val trackTitle: String,
                val artistName: String,
                val albumName: String
) : JSONAbleObject(), Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them. A null string read fails the !!.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readByte(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(appName)
        parcel?.writeByte(volume)
        parcel?.writeString(trackTitle)
        parcel?.writeString(artistName)
        parcel?.writeString(albumName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrackInfo> {

        @Keep
        const val MAX_APP_NAME_LENGTH = 50

        @Keep
        const val MAX_TITLE_NAME_LENGTH = 50

        @Keep
        const val MAX_ARTIST_NAME_LENGTH = 50

        @Keep
        const val MAX_ALBUM_NAME_LENGTH = 50
        override fun createFromParcel(parcel: Parcel): TrackInfo {
            return TrackInfo(parcel)
        }

        override fun newArray(size: Int): Array<TrackInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackInfo

        if (appName != other.appName) return false
        if (volume != other.volume) return false
        if (trackTitle != other.trackTitle) return false
        if (artistName != other.artistName) return false
        if (albumName != other.albumName) return false

        return true
    }

    // 6-byte header (total length, then the length of each string field),
    // followed by the volume and the four null-terminated strings.
    internal fun getData() : ByteArray {
        // Encoded size plus one for the terminator, capped at 50. "abc" gives 4, an empty string
        // gives 1, and a 70-byte name gives 50.
        val appNameLen = Math.min(appName.toByteArray(BleConstants.utf8Charset).size + 1, MAX_APP_NAME_LENGTH).toByte()
        val trackTitleLen = Math.min(trackTitle.toByteArray(BleConstants.utf8Charset).size + 1, MAX_TITLE_NAME_LENGTH).toByte()
        val artistNameLen = Math.min(artistName.toByteArray(BleConstants.utf8Charset).size + 1, MAX_ARTIST_NAME_LENGTH).toByte()
        val albumNameLen = Math.min(albumName.toByteArray(BleConstants.utf8Charset).size + 1, MAX_ALBUM_NAME_LENGTH).toByte()

        // Header, volume byte and the four fields: four 3-byte strings give 6 + 1 + 16 = 23. The
        // largest value, 6 + 1 + 200 = 207, fits the short written next, and totalLen counts the
        // header itself.
        val totalLen = 6 + 1 + appNameLen + trackTitleLen + artistNameLen + albumNameLen

        val byteBuffer = ByteBuffer.allocate(6)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.putShort(totalLen.toShort())
        byteBuffer.put(appNameLen)
        byteBuffer.put(trackTitleLen)
        byteBuffer.put(artistNameLen)
        byteBuffer.put(albumNameLen)

        val result = ByteBuffer.allocate(totalLen)
        result.order(ByteOrder.LITTLE_ENDIAN)
        result.put(byteBuffer.array())

        // Sized to 1 plus the four lengths, which the volume and strings below fill exactly.
        val infoBuffer = ByteBuffer.allocate(totalLen - 6)
        infoBuffer.order(ByteOrder.LITTLE_ENDIAN)

        infoBuffer.put(volume)
        // Copies len - 1 bytes and then writes the 0, so a capped field keeps its first 49 bytes
        // and an empty field writes only the 0.
        infoBuffer.put(appName.toByteArray(BleConstants.utf8Charset).copyOfRange(0, appNameLen - 1)).put(0)
        infoBuffer.put(trackTitle.toByteArray(BleConstants.utf8Charset).copyOfRange(0, trackTitleLen - 1)).put(0)
        infoBuffer.put(artistName.toByteArray(BleConstants.utf8Charset).copyOfRange(0, artistNameLen - 1)).put(0)
        infoBuffer.put(albumName.toByteArray(BleConstants.utf8Charset).copyOfRange(0, albumNameLen - 1)).put(0)

        result.put(infoBuffer.array())
        return result.array()
    }

    override fun hashCode(): Int {
        var result = appName.hashCode()
        // The Byte volume is widened to Int before it is added.
        result = 31 * result + volume
        result = 31 * result + trackTitle.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + albumName.hashCode()
        return result
    }

    /**
     * Keys go in as APP_NAME, VOLUME, TITLE, ARTIST, ALBUM, with each call's result feeding the
     * next. Volume is passed as a Byte.
     */
    override fun toJSONObject(): JSONObject = JsonUtils.putJsonKey(
            JsonUtils.putJsonKey(
                    JsonUtils.putJsonKey(
                            JsonUtils.putJsonKey(
                                    JsonUtils.putJsonKey(JSONObject(), JSONKey.APP_NAME, appName),
                                    JSONKey.VOLUME, volume),
                            JSONKey.TITLE, trackTitle),
                    JSONKey.ARTIST, artistName),
            JSONKey.ALBUM, albumName)
}
