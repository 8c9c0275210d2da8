/*
 * Holds a background sync async event: the raw event payload plus the frames decoded from it.
 * parseEventData splits the payload into length-prefixed chains of 3-byte frames and turns each
 * frame into a BackgroundSyncFrame. It keeps the original bytes, so getEventResponseData returns
 * them unchanged. The event travels as a Parcelable: writeToParcel writes the base fields, then
 * the frame array, then the bytes, and the private constructor reads them back in that same order.
 * toJSONObject adds the frames' JSON and their count to the base event JSON.
 */
package com.solrerio.blesdk.device.asyncevent

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncFrame
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

class BackgroundSyncEvent : AsyncEvent {

    val backgroundSyncFrames: Array<BackgroundSyncFrame>
    /**
     * Kept exactly as passed to parseEventData, so it still contains the chain length bytes and
     * not only the frame bytes.
     */
    val eventData: ByteArray

    constructor(eventSequence: Byte,
                backgroundSyncFrames: Array<BackgroundSyncFrame>,
                eventData: ByteArray) : super(AsyncEventType.BACKGROUND_SYNC_EVENT, eventSequence) {
        this.backgroundSyncFrames = backgroundSyncFrames
        this.eventData = eventData
    }

    private constructor(parcel: Parcel) : super(parcel) {
        backgroundSyncFrames = parcel.createTypedArray(BackgroundSyncFrame.CREATOR)!!
        eventData = parcel.createByteArray()!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BackgroundSyncEvent

        if (eventSequence != other.eventSequence) return false
        // Arrays are compared by content; the class check above already means both events have the
        // same type.
        if (!backgroundSyncFrames.contentEquals(other.backgroundSyncFrames)) return false
        if (!eventData.contentEquals(other.eventData)) return false

        return true
    }

    override fun getEventResponseData(): ByteArray {
        return eventData
    }

    override fun hashCode(): Int {
        var result = eventSequence.toInt()
        result = 31 * result + backgroundSyncFrames.contentHashCode()
        result = 31 * result + eventData.contentHashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        val frames = JSONArray()
        backgroundSyncFrames.forEach { frames.put(it.toJSONObject()) }
        return super.toJSONObject()
                .putJsonKey(JSONKey.FRAMES, frames)
                .putJsonKey(JSONKey.TOTAL_FRAMES, frames.length())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeTypedArray(backgroundSyncFrames, flags)
        parcel?.writeByteArray(eventData)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundSyncEvent> {
        /**
         * Size in bytes of one encoded frame; every chain length must be a multiple of it.
         */
        const val BACKGROUND_SYNC_HEADER_LENGTH = 3

        override fun createFromParcel(parcel: Parcel): BackgroundSyncEvent {
            return BackgroundSyncEvent(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundSyncEvent?> {
            return arrayOfNulls(size)
        }

        /**
         * Event data is a sequence of chains: one length byte followed by that many bytes of 3-byte frames.
         */
        @Throws(IllegalArgumentException::class)
        fun parseEventData(eventSequence: Byte, eventData: ByteArray): BackgroundSyncEvent {

            val byteBuffer = ByteBuffer.wrap(eventData).order(ByteOrder.LITTLE_ENDIAN)

            var offset = 0
            val frames = arrayListOf<BackgroundSyncFrame>()

            // Example: bytes [6, a,b,c, d,e,f] give chunkLength 6, from 1 and to 7. Two frames are
            // read and offset jumps to 7, which ends the loop. Empty data yields no frames, and a
            // length byte of 0 adds no frames and moves on by one byte.
            while (offset < eventData.size) {
                val chunkLength = byteBuffer.get(offset).toUnsignedShort()
                val from = offset + 1

                val to = from + chunkLength
                // If a chain's stated length runs past the end of the data, the whole payload is
                // rejected rather than partly parsed.
                if (to <= eventData.size) {
                    val chunkData = eventData.copyOfRange(from, to)
                    if (chunkData.size % BACKGROUND_SYNC_HEADER_LENGTH == 0) {
                        for (frameOffset in 0 until chunkData.size step BACKGROUND_SYNC_HEADER_LENGTH) {
                            val eachFrame = chunkData.copyOfRange(frameOffset, frameOffset + BACKGROUND_SYNC_HEADER_LENGTH)
                            frames.add(BackgroundSyncFrame.CREATOR.createFromBytes(eachFrame))
                        }
                        // Skips the length byte plus the chain, so the next pass lands on the next
                        // length byte.
                        offset += chunkLength + 1
                    } else {
                        throw IllegalArgumentException("Chain size (${chunkData.size}) is not divide to $BACKGROUND_SYNC_HEADER_LENGTH.")
                    }

                } else {
                    throw IllegalArgumentException("Invalid Chain length ($to), remain ${eventData.size}.")
                }
            }
            return BackgroundSyncEvent(eventSequence, frames.toTypedArray(), eventData)
        }
    }
}
