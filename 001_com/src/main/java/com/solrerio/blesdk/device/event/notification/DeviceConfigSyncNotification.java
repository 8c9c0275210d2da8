/*
 * Reports a device-config sync from the watch as a DeviceNotification tagged
 * DeviceEventId.DEVICE_CONFIG_SYNC that keeps one SynchronizationAction. Parcelling writes the
 * inherited fields and then the action ordinal. Reading must consume them in that order, since the
 * ordinal int sits right after whatever DeviceNotification wrote.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.SynchronizationAction;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceConfigSyncNotification extends DeviceNotification {

    private final SynchronizationAction action;

    public DeviceConfigSyncNotification(byte b, BackgroundSyncAction backgroundSyncAction) {
        super(DeviceEventId.DEVICE_CONFIG_SYNC, b);
        // Converts the incoming BackgroundSyncAction through SynchronizationAction.Companion.a, so
        // the stored value is of the event-level enum.
        this.action = SynchronizationAction.Companion.a(backgroundSyncAction);
    }

    private DeviceConfigSyncNotification(Parcel parcel) {
        super(parcel);
        // Relies on SynchronizationAction keeping the same constant order between writing and
        // reading; values()[ordinal] maps, for example, 0 back to the first constant.
        this.action = SynchronizationAction.values()[parcel.readInt()];
    }

    public DeviceConfigSyncNotification(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public final SynchronizationAction getAction() {
        return this.action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // With a null parcel the super call still runs and only the action write is skipped.
        if (parcel != null) {
            parcel.writeInt(this.action.ordinal());
        }
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<DeviceConfigSyncNotification> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public DeviceConfigSyncNotification fromParcel(Parcel parcel) {
            return new DeviceConfigSyncNotification(parcel, null);
        }

        @Override
        public DeviceConfigSyncNotification createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public DeviceConfigSyncNotification[] createArray(int i) {
            return new DeviceConfigSyncNotification[i];
        }

        @Override
        public DeviceConfigSyncNotification[] newArray(int i) {
            return createArray(i);
        }
    }
}
