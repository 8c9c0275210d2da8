/*
 * Carries an alarm-sync event from the device: a DeviceEventId.ALARM_SYNC notification holding a
 * SynchronizationAction derived from a BackgroundSyncAction. In a Parcel the DeviceNotification
 * fields are written first and the action's ordinal after them, and the parcel constructor reads
 * them back in that same order.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.SynchronizationAction;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlarmSyncNotification extends DeviceNotification {

    private final SynchronizationAction action;

    public AlarmSyncNotification(byte b, BackgroundSyncAction backgroundSyncAction) {
        super(DeviceEventId.ALARM_SYNC, b);
        // The action is not stored as given; it is mapped from the BackgroundSyncAction by
        // SynchronizationAction.Companion.a.
        this.action = SynchronizationAction.Companion.a(backgroundSyncAction);
    }

    private AlarmSyncNotification(Parcel parcel) {
        super(parcel);
        // Decodes the ordinal by indexing values(), so a written ordinal of 1 comes back as the
        // second declared constant; an int outside the array range throws
        // ArrayIndexOutOfBoundsException.
        this.action = SynchronizationAction.values()[parcel.readInt()];
    }

    public AlarmSyncNotification(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public final SynchronizationAction getAction() {
        return this.action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The action is appended only when a parcel is given.
        if (parcel != null) {
            parcel.writeInt(this.action.ordinal());
        }
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<AlarmSyncNotification> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public AlarmSyncNotification fromParcel(Parcel parcel) {
            return new AlarmSyncNotification(parcel, null);
        }

        @Override
        public AlarmSyncNotification createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public AlarmSyncNotification[] createArray(int i) {
            return new AlarmSyncNotification[i];
        }

        @Override
        public AlarmSyncNotification[] newArray(int i) {
            return createArray(i);
        }
    }
}
