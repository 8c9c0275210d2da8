/*
 * Parses a raw micro-app event packet into typed fields and resolves the app id and variant from
 * the declaration id through MicroAppLookup. The raw byte array is the single source of state:
 * equality, hashing and parceling all use it. A parceled copy is rebuilt by parsing the same bytes
 * again, so the derived fields are never written separately.
 */
package com.solrerio.blesdk.model.microapp.response

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId
import com.solrerio.blesdk.obfuscated.MicroAppLookup
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

class MicroAppEvent(internal val data: ByteArray) : JSONAbleObject(), Parcelable {

    val requestId: Byte
    val microAppId: MicroAppId
    val variant: MicroAppVariantId

    private val version: Byte
    private val declarationId: Short
    private var variationNumber: Byte
    private var contextNumber: Byte
    private var activityId: Byte
    private var eventId: Byte
    private var microAppEvent: Byte

    init {
        // All reads are absolute at fixed offsets, so the packet needs at least 9 bytes or get
        // throws IndexOutOfBoundsException. The offsets are version 0, declarationId 1–2,
        // variation 3, context 4, activity 5, event 6, request 7 and microAppEvent 8.
        val buffer: ByteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        this.version = buffer.get(0)
        // The short is read little-endian, so bytes 0x34 then 0x12 at offsets 1 and 2 give a
        // declarationId of 0x1234.
        this.declarationId = buffer.getShort(1)
        this.variationNumber = buffer.get(3)
        this.contextNumber = buffer.get(4)
        this.activityId = buffer.get(5)
        this.eventId = buffer.get(6)
        this.requestId = buffer.get(7)
        this.microAppEvent = buffer.get(8)
        this.microAppId = MicroAppLookup.INSTANCE.getMicroAppId(this.declarationId)
        this.variant = MicroAppLookup.INSTANCE.getMicroAppVariantId(this.declarationId)
    }

    /**
     * Rebuilds the event from the byte array written by writeToParcel, and the init block then
     * parses it again.
     */
    private constructor(parcel: Parcel) : this(parcel.createByteArray()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MicroAppEvent

        // Arrays.equals compares contents rather than references, so two events built from equal
        // bytes are equal.
        if (!Arrays.equals(data, other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(data)
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject()
                .putJsonKey(JSONKey.MICRO_APP_ID, microAppId.name)
                .putJsonKey(JSONKey.VARIANT, variant)
                .putJsonKey(JSONKey.MICRO_APP_VERSION, version)
                .putJsonKey(JSONKey.VARIATION_NUMBER, variationNumber)
                .putJsonKey(JSONKey.CONTEXT_NUMBER, contextNumber)
                .putJsonKey(JSONKey.ACTIVITY_ID, activityId)
                .putJsonKey(JSONKey.EVENT_ID, eventId)
                .putJsonKey(JSONKey.REQUEST_ID, requestId)
                .putJsonKey(JSONKey.MICRO_APP_EVENT, microAppEvent)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeByteArray(data)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroAppEvent> {
            override fun createFromParcel(parcel: Parcel): MicroAppEvent {
                return MicroAppEvent(parcel)
            }

            override fun newArray(size: Int): Array<MicroAppEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
