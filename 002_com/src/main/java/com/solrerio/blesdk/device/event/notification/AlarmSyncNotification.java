/*
 * Reports an alarm sync event from the device, holding a SynchronizationAction converted from a
 * BackgroundSyncAction when the object is built. It parcels the superclass fields first and then
 * the action's ordinal. The Parcel constructor reads them back in that same order, so the two
 * methods must stay in step.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.SynchronizationAction;

public final class AlarmSyncNotification extends DeviceNotification {

    public final static AlarmSyncNotificationCreator CREATOR = new AlarmSyncNotificationCreator();

    public final SynchronizationAction action;

    public AlarmSyncNotification(byte b, BackgroundSyncAction backgroundSyncAction) {
        super(DeviceEventId.ALARM_SYNC, b);
        this.action = SynchronizationAction.Companion.fromBackgroundSyncAction(backgroundSyncAction);
    }

    public final SynchronizationAction getAction() {
        return this.action;
    }

    public final static class AlarmSyncNotificationCreator implements Parcelable.Creator<AlarmSyncNotification> {
        public AlarmSyncNotificationCreator() {
        }

        @Override
        public AlarmSyncNotification createFromParcel(Parcel parcel) {
            return new AlarmSyncNotification(parcel);
        }

        @Override
        public AlarmSyncNotification[] newArray(int i) {
            return new AlarmSyncNotification[i];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            // The enum is stored as its ordinal int. For example, an action with ordinal 2 is
            // written as 2 and read back as values()[2], which works only while both sides share
            // the same enum order.
            parcel.writeInt(this.action.ordinal());
        }
    }

    public AlarmSyncNotification(Parcel parcel) {
        super(parcel);
        this.action = SynchronizationAction.values()[parcel.readInt()];
    }
}
