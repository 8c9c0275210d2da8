/*
 * Represents the device's request to ring the phone: a RingPhoneAction on top of the request id
 * and sequence number kept by DeviceRequest. CREATOR rebuilds it from a Parcel, reading the base
 * fields first and then the action, in the order writeToParcel writes them.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.model.enumerate.RingPhoneAction

class RingPhoneRequest : DeviceRequest {

    val action: RingPhoneAction

    constructor(sequenceNumber: Byte,
                requestId: Int,
                action: RingPhoneAction
    ) : super(DeviceEventId.RING_PHONE, sequenceNumber, requestId) {
        this.action = action
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Indexing values() throws ArrayIndexOutOfBoundsException for an out-of-range int.
        // Reordering the enum's constants changes which action an already written ordinal maps to.
        this.action = RingPhoneAction.values()[parcel.readInt()]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as RingPhoneRequest
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    // The action is stored by ordinal, matching the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(action.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RingPhoneRequest> = object : Parcelable.Creator<RingPhoneRequest> {
            override fun createFromParcel(parcel: Parcel): RingPhoneRequest {
                return RingPhoneRequest(parcel)
            }

            override fun newArray(size: Int): Array<RingPhoneRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
