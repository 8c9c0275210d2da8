/*
 * Sends a ring-phone action to the device as a request with event id RING_PHONE. For a Parcel it
 * writes the base fields first and then the action's ordinal, and the Parcel constructor and
 * CREATOR read them back in that same order. equals and hashCode add the action to the base
 * comparison.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.model.enumerate.RingPhoneAction

class RingPhoneRequest : DeviceRequest {

    val action: RingPhoneAction

    constructor(requestId: Byte, eventSequence: Int, action: RingPhoneAction) : super(
        DeviceEventId.RING_PHONE,
        requestId,
        eventSequence
    ) {
        this.action = action
    }

    /**
     * Reads the action back as an enum ordinal. Reordering the RingPhoneAction constants changes
     * what stored parcels decode to, and an ordinal outside the enum's range throws.
     */
    constructor(parcel: Parcel) : super(parcel) {
        action = RingPhoneAction.values()[parcel.readInt()]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(action.ordinal)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so an instance of a subclass is never equal to a
        // RingPhoneRequest.
        if (other?.javaClass != javaClass) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        other as RingPhoneRequest

        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<RingPhoneRequest> {
        override fun createFromParcel(parcel: Parcel): RingPhoneRequest {
            return RingPhoneRequest(parcel)
        }

        override fun newArray(size: Int): Array<RingPhoneRequest?> {
            return arrayOfNulls(size)
        }
    }

}
