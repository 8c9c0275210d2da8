/*
 * Reports a notification filter sync event with the SynchronizationAction converted from a
 * BackgroundSyncAction. writeToParcel appends the action's ordinal after the superclass fields.
 * The Parcel constructor reads the superclass fields first and then that ordinal, so the field
 * order on both sides must match.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.SynchronizationAction;

public final class NotificationFilterSyncNotification extends DeviceNotification {

    /**
     * Android finds this field by the name CREATOR when unparcelling, and each call goes to the
     * Parcel constructor below.
     */
    public final static NotificationFilterSyncNotificationCreator CREATOR = new NotificationFilterSyncNotificationCreator();

    public final SynchronizationAction action;

    public NotificationFilterSyncNotification(byte b, BackgroundSyncAction backgroundSyncAction) {
        super(DeviceEventId.NOTIFICATION_FILTER_SYNC, b);
        this.action = SynchronizationAction.Companion.fromBackgroundSyncAction(backgroundSyncAction);
    }

    public final SynchronizationAction getAction() {
        return this.action;
    }

    public final static class NotificationFilterSyncNotificationCreator implements Parcelable.Creator<NotificationFilterSyncNotification> {
        public NotificationFilterSyncNotificationCreator() {
        }

        @Override
        public NotificationFilterSyncNotification createFromParcel(Parcel parcel) {
            return new NotificationFilterSyncNotification(parcel);
        }

        @Override
        public NotificationFilterSyncNotification[] newArray(int i) {
            return new NotificationFilterSyncNotification[i];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            // The ordinal comes after super.writeToParcel because the reading constructor calls
            // super(parcel) before readInt. For example, ordinal 0 is written and restored as
            // values()[0].
            parcel.writeInt(this.action.ordinal());
        }
    }

    public NotificationFilterSyncNotification(Parcel parcel) {
        super(parcel);
        this.action = SynchronizationAction.values()[parcel.readInt()];
    }
}
