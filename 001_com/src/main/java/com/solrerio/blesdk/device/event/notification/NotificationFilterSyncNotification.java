/*
 * Wraps a notification-filter sync event as a DeviceNotification with id
 * DeviceEventId.NOTIFICATION_FILTER_SYNC plus a SynchronizationAction. The action comes from a
 * BackgroundSyncAction when the object is built directly, or from an int ordinal when it is
 * rebuilt through CREATOR. writeToParcel puts that ordinal after the parent's fields so the two
 * paths stay in step.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.SynchronizationAction;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationFilterSyncNotification extends DeviceNotification {

    private final SynchronizationAction action;

    public NotificationFilterSyncNotification(byte b, BackgroundSyncAction backgroundSyncAction) {
        super(DeviceEventId.NOTIFICATION_FILTER_SYNC, b);
        // The given BackgroundSyncAction is not kept; only the SynchronizationAction returned by
        // SynchronizationAction.Companion.a is stored.
        this.action = SynchronizationAction.Companion.a(backgroundSyncAction);
    }

    private NotificationFilterSyncNotification(Parcel parcel) {
        super(parcel);
        // The parent constructor must read first, because writeToParcel wrote the parent's fields
        // before the ordinal; an ordinal outside values() throws ArrayIndexOutOfBoundsException.
        this.action = SynchronizationAction.values()[parcel.readInt()];
    }

    /**
     * Public bridge so Creator can reach the private parcel constructor; the marker argument is
     * unused.
     */
    public NotificationFilterSyncNotification(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public final SynchronizationAction getAction() {
        return this.action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            parcel.writeInt(this.action.ordinal());
        }
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<NotificationFilterSyncNotification> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public NotificationFilterSyncNotification fromParcel(Parcel parcel) {
            return new NotificationFilterSyncNotification(parcel, null);
        }

        @Override
        public NotificationFilterSyncNotification createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public NotificationFilterSyncNotification[] createArray(int i) {
            return new NotificationFilterSyncNotification[i];
        }

        @Override
        public NotificationFilterSyncNotification[] newArray(int i) {
            return createArray(i);
        }
    }
}
