/*
 * Abstract base for device notifications that adds no state; both constructors pass their
 * arguments to DeviceEvent unchanged.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEvent;
import com.solrerio.blesdk.device.event.DeviceEventId;

public abstract class DeviceNotification extends DeviceEvent {
    public DeviceNotification(DeviceEventId deviceEventId, byte b) {
        super(deviceEventId, b);
    }

    public DeviceNotification(Parcel parcel) {
        super(parcel);
    }
}
