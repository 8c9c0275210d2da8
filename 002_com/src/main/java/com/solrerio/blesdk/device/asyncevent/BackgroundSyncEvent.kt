/*
 * Holds a background-sync async event from the device as a list of decoded frames, together with
 * the raw payload they came from. Creator.fromEventData turns raw bytes into an event: it splits
 * the payload into length-prefixed chains and cuts each chain into 3-byte frames. It keeps the
 * original bytes so getEventResponseData can return them unchanged. The Parcel constructor and
 * writeToParcel use the same order (base fields, frames, raw bytes), so an event survives a parcel
 * round trip. toJSONObject adds the frames and their count to the base JSON.
 */
package com.solrerio.blesdk.device.asyncevent

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncFrame
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

class BackgroundSyncEvent : AsyncEvent {
    /**
     * Frames in the order they appear across all chains of eventData.
     */
    val backgroundSyncFrames: Array<BackgroundSyncFrame>
    val eventData: ByteArray

    constructor(eventSequence: Byte, backgroundSyncFrames: Array<BackgroundSyncFrame>, eventData: ByteArray)
            : super(AsyncEventType.BACKGROUND_SYNC_EVENT, eventSequence) {
        this.backgroundSyncFrames = backgroundSyncFrames
        this.eventData = eventData
    }

    constructor(parcel: Parcel) : super(parcel) {
        backgroundSyncFrames = parcel.createTypedArray(BackgroundSyncFrame.CREATOR)!!
        eventData = parcel.createByteArray()!!
    }

    class Creator : Parcelable.Creator<BackgroundSyncEvent> {
        // Event data is a sequence of chains: one length byte followed by 3-byte frames.
        @Throws(IllegalArgumentException::class)
        fun fromEventData(eventSequence: Byte, eventData: ByteArray): BackgroundSyncEvent {
            // Only single bytes are read from this buffer, so the little-endian order never
            // affects the lengths.
            val byteBuffer: ByteBuffer = ByteBuffer.wrap(eventData).order(ByteOrder.LITTLE_ENDIAN)
            val backgroundSyncFrame: MutableList<BackgroundSyncFrame> = mutableListOf()
            var i = 0
            // Each pass consumes one chain. For example, eventData 6,a,b,c,d,e,f,3,g,h,i gives
            // chains of 6 and 3 bytes, which make three frames. An empty array gives an event with
            // no frames.
            while (i < eventData.size) {
                val size: Short = byteBuffer.get(i++).toUnsignedShort()
                // A length that runs past the end throws IllegalArgumentException instead of
                // reading out of bounds. A zero length is allowed and adds no frames.
                require(i + size <= eventData.size, {
                    "Invalid Chain length (${i + size}), remain ${eventData.size}."
                })
                val chain: ByteArray = eventData.copyOfRange(i, i + size).apply {
                    i += size.toInt()
                }
                require(chain.size.rem(BACKGROUND_SYNC_HEADER_LENGTH) == 0, {
                    "Chain size (${chain.size}) is not divide to 3."
                })
                for (j in 0 until chain.size step 3) {
                    backgroundSyncFrame.add(BackgroundSyncFrame.CREATOR.fromRawData(chain.copyOfRange(j, j + 3)))
                }
            }
            return BackgroundSyncEvent(eventSequence, backgroundSyncFrame.toTypedArray(), eventData)
        }

        override fun createFromParcel(parcel: Parcel): BackgroundSyncEvent {
            return BackgroundSyncEvent(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundSyncEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BackgroundSyncEvent

        if (eventSequence != other.eventSequence) return false
        // Frames and raw bytes are compared by content, which matches the contentHashCode calls in
        // hashCode.
        if (!backgroundSyncFrames.contentEquals(other.backgroundSyncFrames)) return false
        if (!eventData.contentEquals(other.eventData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventSequence.toInt()
        result = 31 * result + backgroundSyncFrames.contentHashCode()
        result = 31 * result + eventData.contentHashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        val frames = JSONArray().apply {
            backgroundSyncFrames.forEach {
                put(it.toJSONObject())
            }
        }
        return super.toJSONObject()
                .put(JSONKey.FRAMES, frames)
                .put(JSONKey.TOTAL_FRAMES, frames.length())
    }

    /**
     * Returns the stored array itself, so a caller that changes it also changes this event.
     */
    override fun getEventResponseData(): ByteArray {
        return eventData
    }

    /**
     * Must write in the order the Parcel constructor reads: base fields, then frames, then raw
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeTypedArray(backgroundSyncFrames, flags)
        parcel?.writeByteArray(eventData)
    }

    companion object {
        const val BACKGROUND_SYNC_HEADER_LENGTH: Int = 3

        @JvmField
        val CREATOR = Creator()
    }
}
