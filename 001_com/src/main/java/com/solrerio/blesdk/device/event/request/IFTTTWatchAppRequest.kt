/*
 * Holds the button event and applet alias of an IFTTT watch app request tagged IFTTT_WATCH_APP,
 * and adds both after the superclass's fields in equality, hashing, JSON and the parcel. The
 * parcel stores the button event by ordinal while JSON stores its name, so only the parcel form
 * depends on the enum's order.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * The IFTTT watch app reports a button event on one of its applets, named by its alias.
 */
class IFTTTWatchAppRequest : DeviceRequest {

    val buttonEvent: ButtonEvent
    val alias: String

    constructor(sequenceNumber: Byte, requestId: Int, buttonEvent: ButtonEvent, alias: String) :
        super(DeviceEventId.IFTTT_WATCH_APP, sequenceNumber, requestId) {
        this.buttonEvent = buttonEvent
        this.alias = alias
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // An ordinal outside ButtonEvent's range throws; a null alias becomes an empty string.
        this.buttonEvent = ButtonEvent.values()[parcel.readInt()]
        this.alias = parcel.readString() ?: ""
    }

    /**
     * The cast runs only once super.equals has returned true, because && short-circuits.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && buttonEvent == (other as IFTTTWatchAppRequest).buttonEvent && alias == other.alias

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + buttonEvent.hashCode()) + alias.hashCode()

    /**
     * The alias goes under JSONKey.NAME and the button event as its constant name, not its
     * ordinal.
     */
    override fun toJSONObject(): JSONObject =
        super.toJSONObject().putJsonKey(JSONKey.BUTTON, buttonEvent.name).putJsonKey(JSONKey.NAME, alias)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Field order here must mirror the parcel constructor: ordinal, then alias.
        parcel.writeInt(buttonEvent.ordinal)
        parcel.writeString(alias)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IFTTTWatchAppRequest> = object : Parcelable.Creator<IFTTTWatchAppRequest> {
            override fun createFromParcel(parcel: Parcel) = IFTTTWatchAppRequest(parcel)
            override fun newArray(size: Int): Array<IFTTTWatchAppRequest?> = arrayOfNulls(size)
        }
    }
}
