/*
 * Abstract base for notification events that passes the event id and byte, or a Parcel, straight
 * to DeviceEvent without adding state.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEvent;
import com.solrerio.blesdk.device.event.DeviceEventId;

public abstract class DeviceNotification extends DeviceEvent {

    protected DeviceNotification(DeviceEventId deviceEventId, byte b) {
        super(deviceEventId, b);
    }

    protected DeviceNotification(Parcel parcel) {
        super(parcel);
    }
}
