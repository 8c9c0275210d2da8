/*
 * Holds the now-playing track details and serializes them into a byte packet. The packet has a
 * six-byte little-endian header followed by the volume and four zero-terminated strings. The same
 * fields round-trip through a Parcel in a fixed order and are exposed as JSON for logging.
 */
package com.solrerio.blesdk.device.data.music

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.ProtocolConstants
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey

import java.nio.ByteBuffer
import java.nio.ByteOrder

import org.json.JSONObject

class TrackInfo(
    val appName: String,
    val volume : Byte,
    val trackTitle : String,
    val artistName : String,
    val albumName : String) : JSONAbleObject(), Parcelable {

    /**
     * Field order must match writeToParcel: app name, volume, title, artist, album.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TrackInfo

        if (appName != other.appName) return false
        if (volume != other.volume) return false
        if (trackTitle != other.trackTitle) return false
        if (artistName != other.artistName) return false
        if (albumName != other.albumName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + volume
        result = 31 * result + trackTitle.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + albumName.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(appName)
        parcel?.writeByte(volume)
        parcel?.writeString(trackTitle)
        parcel?.writeString(artistName)
        parcel?.writeString(albumName)
    }

    internal fun getData(): ByteArray {

        val tempBuffer = ByteBuffer.allocate(6).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        // Each length counts the terminator and is capped at 50. A 60-byte title keeps 49 bytes
        // plus the zero, and an empty string gives length 1.
        val appLength = Math.min(appName.toByteArray(ProtocolConstants.charset).size + 1, MAX_APP_NAME_LENGTH).toByte()
        val titleLength = Math.min(trackTitle.toByteArray(ProtocolConstants.charset).size + 1, MAX_TITLE_NAME_LENGTH).toByte()
        val artistLength = Math.min(artistName.toByteArray(ProtocolConstants.charset).size + 1, MAX_ARTIST_NAME_LENGTH).toByte()
        val albumLength = Math.min(albumName.toByteArray(ProtocolConstants.charset).size + 1, MAX_ALBUM_NAME_LENGTH).toByte()
        // The 7 covers the 2-byte total, the four length bytes and the volume byte. With app name
        // "abc" (length 4) and the other strings empty (length 1 each), the total is 7 + 4 + 1 + 1
        // + 1 = 14.
        val length = (4 + 1 + 1 + 1 + appLength + titleLength + artistLength + albumLength).toShort()

        // The little-endian order writes the low byte first, so a total of 14 becomes 0x0E 0x00.
        tempBuffer.putShort(length)
        tempBuffer.put(appLength)
        tempBuffer.put(titleLength)
        tempBuffer.put(artistLength)
        tempBuffer.put(albumLength)

        // Header
        val trackBuffer = ByteBuffer.allocate(length.toInt()).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        // Copies the six header bytes, which leaves the position at offset 6 where the payload
        // starts.
        trackBuffer.put(tempBuffer.array())

        // Payload
        val byteBuffer = ByteBuffer.allocate(length - 6).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }

        byteBuffer.put(volume)
        // copyOfRange keeps the first length minus one encoded bytes and drops anything past the
        // cap. The appended zero supplies the terminator counted in the length.
        byteBuffer.put(appName.toByteArray(ProtocolConstants.charset).copyOfRange(0, appLength - 1)).put(0x00.toByte())
        byteBuffer.put(trackTitle.toByteArray(ProtocolConstants.charset).copyOfRange(0, titleLength - 1)).put(0x00.toByte())
        byteBuffer.put(artistName.toByteArray(ProtocolConstants.charset).copyOfRange(0, artistLength - 1)).put(0x00.toByte())
        byteBuffer.put(albumName.toByteArray(ProtocolConstants.charset).copyOfRange(0, albumLength - 1)).put(0x00.toByte())

        trackBuffer.put(byteBuffer.array())
        return trackBuffer.array()
    }

    /**
     * Unlike getData, the JSON keeps the strings untruncated and writes the volume as a number.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .put(JSONKey.APP_NAME, appName)
            .put(JSONKey.VOLUME, volume)
            .put(JSONKey.TITLE, trackTitle)
            .put(JSONKey.ARTIST, artistName)
            .put(JSONKey.ALBUM, albumName)
    }

    companion object CREATOR : Parcelable.Creator<TrackInfo> {

        /**
         * The caps include the terminator, so at most 49 string bytes per field reach the packet.
         */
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

}
