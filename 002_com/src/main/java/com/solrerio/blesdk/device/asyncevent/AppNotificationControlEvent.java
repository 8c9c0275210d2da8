/*
 * Carries an app notification control request: a control action plus the notification's uid, on
 * top of the event type and sequence kept by the base event. It turns into JSON for logging and is
 * passed between components as a Parcelable. The parcel layout is the base fields first, then the
 * action's enum name, then the uid. The parcel constructor reads them back in that order after the
 * base constructor has read its part.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.notification.AppNotificationControlAction;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class AppNotificationControlEvent extends AsyncEvent {
    public static final AppNotificationControlEventCreator CREATOR = new AppNotificationControlEventCreator((DefaultConstructorMarker) null);
    public static final int NOTIFICATION_EVENT_ACTION_INDEX = 4;
    public static final int NOTIFICATION_EVENT_UID_INDEX = 0;
    public final AppNotificationControlAction action;
    public final int notificationUid;

    /**
     * The byte becomes the event sequence; the type is always APP_NOTIFICATION_EVENT and a null
     * action is rejected.
     */
    public AppNotificationControlEvent(byte b, int i, AppNotificationControlAction appNotificationControlAction) {
        super(AsyncEventType.APP_NOTIFICATION_EVENT, b);
        Intrinsics.checkParameterIsNotNull(appNotificationControlAction, "action");
        this.action = appNotificationControlAction;
        this.notificationUid = i;
    }

    public final AppNotificationControlAction getAction() {
        return this.action;
    }

    public final int getNotificationUid() {
        return this.notificationUid;
    }

    @Override // com.solrerio.blesdk.device.asyncevent.AsyncEvent, com.solrerio.blesdk.contract.JSONAbleObject
    public JSONObject toJSONObject() {
        // Adds the action's log name and the uid to the base object that already holds the event
        // name and sequence.
        return JsonUtils.put(JsonUtils.put(super.toJSONObject(), JSONKey.ACTION, this.action.getLogName$blesdk_productionRelease()), JSONKey.NOTIFICATION_UID, this.notificationUid);
    }

    @Override // com.solrerio.blesdk.device.asyncevent.AsyncEvent, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The base fields must come first, because the parcel constructor lets super(parcel) read
        // them before it reads the action and uid.
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            // The enum name is written so that valueOf can restore the constant on reading; the
            // names must match between writer and reader.
            parcel.writeString(this.action.name());
        }
        if (parcel != null) {
            parcel.writeInt(this.notificationUid);
        }
    }

    public static final class AppNotificationControlEventCreator implements Parcelable.Creator<AppNotificationControlEvent> {
        @Override // android.os.Parcelable.Creator
        public AppNotificationControlEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Receives the parcel positioned at the start of the event, type name included,
            // because the base constructor reads the type itself.
            return new AppNotificationControlEvent(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationControlEvent[] newArray(int i) {
            return new AppNotificationControlEvent[i];
        }

        public AppNotificationControlEventCreator() {
        }

        public AppNotificationControlEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AppNotificationControlEvent(Parcel parcel) {
        super(parcel);
        // A null action name ends in an exception instead of an event with no action; a name that
        // is not a constant makes valueOf throw IllegalArgumentException.
        String readString = parcel.readString();
        if (readString != null) {
            this.action = AppNotificationControlAction.valueOf(readString);
            this.notificationUid = parcel.readInt();
            return;
        }
        Intrinsics.checkNotNull(null);
        throw null;
    }

    public AppNotificationControlEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
