/*
 * Carries a commute-time watch app event from the device, made of a destination string and a
 * CommuteTimeWatchAppAction. It parcels the superclass fields, then the destination, then the
 * action's ordinal. The Parcel constructor reads them in the same order and throws if the
 * destination comes back null.
 */
package com.solrerio.blesdk.device.event.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.enumerate.CommuteTimeWatchAppAction;
import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeWatchAppNotification extends DeviceNotification {

    public final static CommuteTimeWatchAppNotificationCreator CREATOR = new CommuteTimeWatchAppNotificationCreator();

    public final CommuteTimeWatchAppAction action;

    public final String destination;

    public CommuteTimeWatchAppNotification(byte b, String destination, CommuteTimeWatchAppAction action) {
        super(DeviceEventId.COMMUTE_TIME_WATCH_APP, b);
        this.destination = destination;
        this.action = action;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final CommuteTimeWatchAppAction getAction() {
        return this.action;
    }

    public final static class CommuteTimeWatchAppNotificationCreator implements Parcelable.Creator<CommuteTimeWatchAppNotification> {
        public CommuteTimeWatchAppNotificationCreator() {
        }

        @Override
        public CommuteTimeWatchAppNotification createFromParcel(Parcel parcel) {
            return new CommuteTimeWatchAppNotification(parcel);
        }

        @Override
        public CommuteTimeWatchAppNotification[] newArray(int i) {
            return new CommuteTimeWatchAppNotification[i];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            // The destination is written before the action to match the read order in the Parcel
            // constructor; changing the order on only one side would misread the data.
            parcel.writeString(this.destination);
        }
        if (parcel != null) {
            parcel.writeInt(this.action.ordinal());
        }
    }

    public CommuteTimeWatchAppNotification(Parcel parcel) {
        super(parcel);
        String readString = parcel.readString();
        if (readString != null) {
            this.destination = readString;
            // An ordinal outside the enum's range makes values()[...] throw
            // ArrayIndexOutOfBoundsException.
            this.action = CommuteTimeWatchAppAction.values()[parcel.readInt()];
            return;
        }
        // a missing destination is a null pointer error
        Intrinsics.checkNotNull(null);
        // Intrinsics.checkNotNull(null) throws first, so this throw is never reached. It only ends
        // the constructor abruptly, so neither final field needs a value on this path.
        throw null;
    }
}
