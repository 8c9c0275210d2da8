/*
 * Reports a device configuration sync event with a SynchronizationAction derived from the given
 * BackgroundSyncAction. Parcelling writes the superclass fields and then the action's ordinal, and
 * the Parcel constructor reads them back in the same order. CREATOR sends all unparcelling to that
 * constructor.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.SynchronizationAction;

public final class DeviceConfigSyncNotification extends DeviceNotification {

    public final static DeviceConfigSyncNotificationCreator CREATOR = new DeviceConfigSyncNotificationCreator();

    public final SynchronizationAction action;

    public DeviceConfigSyncNotification(byte b, BackgroundSyncAction backgroundSyncAction) {
        super(DeviceEventId.DEVICE_CONFIG_SYNC, b);
        // Only the converted SynchronizationAction is kept; the BackgroundSyncAction itself is
        // neither stored nor parcelled.
        this.action = SynchronizationAction.Companion.fromBackgroundSyncAction(backgroundSyncAction);
    }

    public final SynchronizationAction getAction() {
        return this.action;
    }

    public final static class DeviceConfigSyncNotificationCreator implements Parcelable.Creator<DeviceConfigSyncNotification> {
        public DeviceConfigSyncNotificationCreator() {
        }

        @Override
        public DeviceConfigSyncNotification createFromParcel(Parcel parcel) {
            return new DeviceConfigSyncNotification(parcel);
        }

        @Override
        public DeviceConfigSyncNotification[] newArray(int i) {
            return new DeviceConfigSyncNotification[i];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            parcel.writeInt(this.action.ordinal());
        }
    }

    public DeviceConfigSyncNotification(Parcel parcel) {
        super(parcel);
        // Indexes values() with the ordinal written by writeToParcel, so 1 gives the second
        // constant; an out-of-range value throws ArrayIndexOutOfBoundsException.
        this.action = SynchronizationAction.values()[parcel.readInt()];
    }
}
