/*
 * Carries one app notification control event from the device: the base type and sequence plus an
 * action and a notification uid. It adds both fields to the base JSON and appends them to the
 * parcel after the base fields. Its private parcel constructor reads them back in that same order,
 * and is reached through Creator.read or through the AsyncEvent creator's dispatch.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.notification.AppNotificationControlAction;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class AppNotificationControlEvent extends AsyncEvent {
    public static final Creator CREATOR = new Creator(null);

    public static final int NOTIFICATION_EVENT_ACTION_INDEX = 4;

    public static final int NOTIFICATION_EVENT_UID_INDEX = 0;
    private final AppNotificationControlAction action;
    private final int notificationUid;

    public static final class Creator implements Parcelable.Creator<AppNotificationControlEvent> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public AppNotificationControlEvent read(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new AppNotificationControlEvent(parcel, null);
        }

        @Override
        public AppNotificationControlEvent createFromParcel(Parcel parcel) {
            return read(parcel);
        }

        public AppNotificationControlEvent[] newTypedArray(int i) {
            return new AppNotificationControlEvent[i];
        }

        @Override
        public AppNotificationControlEvent[] newArray(int i) {
            return newTypedArray(i);
        }
    }

    /**
     * The byte is the event sequence that the base class echoes back in its acknowledgement data;
     * no response payload is added, so the ack is the three base bytes.
     */
    public AppNotificationControlEvent(byte b, int i, AppNotificationControlAction appNotificationControlAction) {
        super(AsyncEventType.APP_NOTIFICATION_EVENT, b);
        Intrinsics.checkParameterIsNotNull(appNotificationControlAction, "action");
        this.action = appNotificationControlAction;
        this.notificationUid = i;
    }

    public AppNotificationControlEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public final AppNotificationControlAction getAction() {
        return this.action;
    }

    public final int getNotificationUid() {
        return this.notificationUid;
    }

    @Override
    public JSONObject toJSONObject() {
        // Builds on the base name and sequence keys, adding the action's log name and the raw uid.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(super.toJSONObject(), JSONKey.ACTION, this.action.getLogName$blesdk_productionRelease()), JSONKey.NOTIFICATION_UID, this.notificationUid);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first because the AsyncEvent creator reads the type name at the event's
        // start and then rewinds to it.
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            // The action is stored by enum name, so reading it back depends on the enum constant
            // keeping that name.
            parcel.writeString(this.action.name());
        }
        if (parcel != null) {
            parcel.writeInt(this.notificationUid);
        }
    }

    private AppNotificationControlEvent(Parcel parcel) {
        super(parcel);
        // Runs after super(parcel) has consumed the type name and sequence byte; an action name
        // that matches no constant makes valueOf throw IllegalArgumentException.
        String readString = parcel.readString();
        if (readString != null) {
            this.action = AppNotificationControlAction.valueOf(readString);
            this.notificationUid = parcel.readInt();
            return;
        }
        Intrinsics.checkNotNull(null);
        throw null;
    }
}
