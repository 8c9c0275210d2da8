/*
 * Holds one app's notification filter, made of a required FNotification and four optional
 * settings, and moves it through Parcels and into the SDK NotificationFilter. The Parcel layout is
 * the FNotification first, then for each optional field an int flag followed by the value only
 * when the flag is 1. writeToParcel and the private Parcel constructor must keep the same field
 * order, or every later read shifts. toSDKNotificationFilter copies the fields across and can
 * attach icons read from the app's assets.
 */
package com.evlaria.frameworks.buttonservice.model.notification;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.calibration.HandMovingConfig;
import com.solrerio.blesdk.device.data.notification.NotificationFilter;
import com.solrerio.blesdk.device.data.notification.NotificationHandMovingConfig;
import com.solrerio.blesdk.device.data.notification.NotificationType;
import com.solrerio.blesdk.device.data.notification.NotificationVibePattern;
import com.solrerio.blesdk.model.file.NotificationIcon;
import com.solrerio.blesdk.model.notification.filter.NotificationIconConfig;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.ByteStreamsKt;
import kotlin.Unit;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.io.Closeable;
import java.io.InputStream;

public final class AppNotificationFilter implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * Flag written before each optional field in the Parcel: 1 means a value follows, and 0 means
     * nothing follows.
     */
    private static final int IS_FIELD_EXIST = 1;
    private static final int IS_FIELD_NOT_EXIST = 0;
    private FNotification fNotification;
    private NotificationHandMovingConfig handMovingConfig;
    /**
     * Optional; it is parcelled as an int and narrowed back to short when read.
     */
    private Short priority;
    private String sender;
    /**
     * Parcelled as the enum ordinal, so reordering NotificationVibePattern's constants changes how
     * existing parcels decode.
     */
    private NotificationVibePattern vibePattern;

    public int describeContents() {
        return 0;
    }

    public final long getBundleCrc() {
        // fNotification is non-null after either constructor, since both check it and there is no
        // setter.
        return this.fNotification.getBundleCrc();
    }

    public final NotificationHandMovingConfig getHandMovingConfig() {
        return this.handMovingConfig;
    }

    public final Short getPriority() {
        return this.priority;
    }

    public final String getSender() {
        return this.sender;
    }

    public final NotificationVibePattern getVibePattern() {
        return this.vibePattern;
    }

    public final void setHandMovingConfig(NotificationHandMovingConfig notificationHandMovingConfig) {
        this.handMovingConfig = notificationHandMovingConfig;
    }

    public final void setPriority(Short sh) {
        this.priority = sh;
    }

    public final void setSender(String str) {
        this.sender = str;
    }

    public final void setVibePattern(NotificationVibePattern notificationVibePattern) {
        this.vibePattern = notificationVibePattern;
    }

    private AppNotificationFilter(Parcel parcel) {
        // The FNotification is always first in the Parcel; a null result fails the check below
        // with an exception.
        Parcelable readParcelable = parcel.readParcelable(FNotification.class.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(readParcelable, "readParcelable(FNotifica\u2026::class.java.classLoader)");
        this.fNotification = (FNotification) readParcelable;
        // Each flag is read before its value, in the order sender, priority, hand-moving config
        // and vibe pattern, matching writeToParcel.
        if (parcel.readInt() == IS_FIELD_EXIST) {
            this.sender = parcel.readString();
        }
        if (parcel.readInt() == IS_FIELD_EXIST) {
            this.priority = Short.valueOf((short) parcel.readInt());
        }
        if (parcel.readInt() == IS_FIELD_EXIST) {
            this.handMovingConfig = (NotificationHandMovingConfig) parcel.readParcelable(HandMovingConfig.class.getClassLoader());
        }
        if (parcel.readInt() == IS_FIELD_EXIST) {
            // The stored ordinal is used as an index; a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            this.vibePattern = NotificationVibePattern.values()[parcel.readInt()];
        }
    }

    /**
     * Public entry used by CREATOR to reach the private Parcel constructor; the marker argument is
     * ignored.
     */
    public AppNotificationFilter(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public AppNotificationFilter(FNotification fNotification) {
        Intrinsics.checkNotNullParameter(fNotification, "fNotification");
        this.fNotification = fNotification;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the notification, sender and priority are compared, so two filters that differ only
        // in hand-moving config or vibe pattern are equal.
        return obj != null && (obj instanceof AppNotificationFilter) && Intrinsics.areEqual(this.fNotification, ((AppNotificationFilter) obj).fNotification) && Intrinsics.areEqual(this.sender, ((AppNotificationFilter) obj).sender) && Intrinsics.areEqual(this.priority, ((AppNotificationFilter) obj).priority);
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, which agrees with equals but puts all filters in one bucket of
        // a hash-based collection.
        return 0;
    }

    @Override
    public String toString() {
        // Gson serializes the fields by reflection, including the nested FNotification.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The FNotification is written without a presence flag, because the reader always expects
        // it.
        parcel.writeParcelable(this.fNotification, 0);
        if (this.sender != null) {
            parcel.writeInt(IS_FIELD_EXIST);
            parcel.writeString(this.sender);
        } else {
            parcel.writeInt(0);
        }
        if (this.priority != null) {
            parcel.writeInt(IS_FIELD_EXIST);
            // The short is widened to int here and cast back to short when read.
            parcel.writeInt(this.priority.shortValue());
        } else {
            parcel.writeInt(0);
        }
        if (this.handMovingConfig != null) {
            parcel.writeInt(IS_FIELD_EXIST);
            parcel.writeParcelable(this.handMovingConfig, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.vibePattern != null) {
            parcel.writeInt(IS_FIELD_EXIST);
            parcel.writeInt(this.vibePattern.ordinal());
            // Returning early skips the trailing absent flag, so exactly one flag is written for
            // the vibe pattern.
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Parcelable factory that Android looks up through the static CREATOR field to rebuild filters
     * and typed lists.
     */
    public static final class CREATOR implements Parcelable.Creator<AppNotificationFilter> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppNotificationFilter(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationFilter[] newArray(int i) {
            return new AppNotificationFilter[i];
        }
    }

    /**
     * Builds the SDK filter. When withIcon is true an icon is loaded from the app assets; any failure is
     * logged and the filter is returned without an icon.
     */
    public final NotificationFilter toSDKNotificationFilter(Context context, boolean withIcon) {
        NotificationFilter notificationFilter;
        Intrinsics.checkNotNullParameter(context, "context");
        // The four-argument SDK constructor is used only when both the hand-moving config and the
        // vibe pattern are set; if either is missing, both are left out.
        if (this.handMovingConfig == null || this.vibePattern == null) {
            notificationFilter = new NotificationFilter(this.fNotification.getBundleCrc(), this.fNotification.getGroupId());
        } else {
            notificationFilter = new NotificationFilter(this.fNotification.getBundleCrc(), this.fNotification.getGroupId(), this.handMovingConfig, this.vibePattern);
        }
        String sender = this.sender;
        if (sender != null) {
            notificationFilter.setSender(sender);
        }
        Short priority = this.priority;
        if (priority != null) {
            notificationFilter.setPriority(priority.shortValue());
        }
        if (withIcon) {
            // Phone incoming-call and missed-call bundles take the else branch, which loads both
            // call icons; every other bundle uses its own icon path.
            if (this.fNotification.getBundleCrc() != DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.getBundleCrc() && this.fNotification.getBundleCrc() != DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL.getBundleCrc()) {
                // An empty icon path means the filter gets no icon, and no asset is opened.
                if (this.fNotification.getIconFwPath().length() > 0) {
                    try {
                        // closeFinally closes the stream on both the normal and the throwing path;
                        // a throwable is rethrown after closing and caught below.
                        Closeable open = context.getAssets().open(this.fNotification.getIconFwPath());
                        try {
                            InputStream inputStream = (InputStream) open;
                            String iconFwPath = this.fNotification.getIconFwPath();
                            Intrinsics.checkNotNullExpressionValue(inputStream, "it");
                            notificationFilter.setIconConfig(new NotificationIconConfig(new NotificationIcon(iconFwPath, ByteStreamsKt.readBytes(inputStream))));
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(open, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(open, null);
                    } catch (Exception e) {
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        e.printStackTrace();
                        local.e("toSDKNotificationFilter", String.valueOf(Unit.INSTANCE));
                    }
                }
            } else {
                // Call notifications carry icons for both the incoming and the missed call type
                try {
                    // The incoming-call icon is read first. If it fails, the outer catch logs the
                    // error and the missed-call asset is never opened.
                    Closeable incomingCallAsset = context.getAssets().open(DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.getIconFwPath());
                    NotificationIcon incomingCallIcon;
                    try {
                        InputStream incomingCallStream = (InputStream) incomingCallAsset;
                        String incomingCallIconPath = DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.getIconFwPath();
                        Intrinsics.checkNotNullExpressionValue(incomingCallStream, "it");
                        incomingCallIcon = new NotificationIcon(incomingCallIconPath, ByteStreamsKt.readBytes(incomingCallStream));
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(incomingCallAsset, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(incomingCallAsset, null);
                    try {
                        Closeable missedCallAsset = context.getAssets().open(DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL.getIconFwPath());
                        NotificationIcon missedCallIcon;
                        try {
                            InputStream missedCallStream = (InputStream) missedCallAsset;
                            String missedCallIconPath = DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL.getIconFwPath();
                            Intrinsics.checkNotNullExpressionValue(missedCallStream, "it");
                            missedCallIcon = new NotificationIcon(missedCallIconPath, ByteStreamsKt.readBytes(missedCallStream));
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(missedCallAsset, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(missedCallAsset, null);
                        // The incoming-call icon is the default icon and is also set per type; the
                        // missed-call icon is set only for MISSED_CALL. Nothing is set unless both
                        // assets were read.
                        notificationFilter.setIconConfig(new NotificationIconConfig(incomingCallIcon).setIconForType(NotificationType.INCOMING_CALL, incomingCallIcon).setIconForType(NotificationType.MISSED_CALL, missedCallIcon));
                    } catch (Exception e) {
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        e.printStackTrace();
                        local.e("toSDKNotificationFilter", String.valueOf(Unit.INSTANCE));
                    }
                } catch (Exception e) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    e.printStackTrace();
                    local.e("toSDKNotificationFilter", String.valueOf(Unit.INSTANCE));
                }
            }
        }
        // The filter always comes back, with or without icons, since icon errors are logged rather
        // than thrown.
        return notificationFilter;
    }
}
