/*
 * Holds a list of app notification filters together with a timestamp and parcels them as a long
 * followed by a typed list. The CREATOR also provides two null-tolerant helpers: one orders two
 * settings by timestamp, and one checks whether two settings hold the same filters.
 */
package com.evlaria.frameworks.buttonservice.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AppNotificationFilterSettings implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private List<AppNotificationFilter> mNotificationFilters;
    private final long timeStamp;

    public int describeContents() {
        return 0;
    }

    public final List<AppNotificationFilter> getNotificationFilters() {
        return this.mNotificationFilters;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public AppNotificationFilterSettings(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The read order matches writeToParcel, so the timestamp comes first and the filters after
        // it.
        this.timeStamp = parcel.readLong();
        List<AppNotificationFilter> arrayList = new ArrayList<>();
        this.mNotificationFilters = arrayList;
        // Each element is rebuilt through AppNotificationFilter.CREATOR, filling the new list in
        // place.
        parcel.readTypedList(arrayList, AppNotificationFilter.CREATOR);
    }

    public AppNotificationFilterSettings(List<AppNotificationFilter> list, long j) {
        Intrinsics.checkNotNullParameter(list, "notificationFilters");
        this.mNotificationFilters = list;
        this.timeStamp = j;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.timeStamp);
        parcel.writeTypedList(this.mNotificationFilters);
    }

    public static final class CREATOR implements Parcelable.Creator<AppNotificationFilterSettings> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null settings object counts as timestamp 0. For example, 500 against null returns 500,
         * and 200 against 500 returns -300; the sign gives the order.
         */
        public final long compareTimeStamp(AppNotificationFilterSettings settings, AppNotificationFilterSettings otherSettings) {
            long otherTimeStamp = 0;
            long timeStamp = settings != null ? settings.getTimeStamp() : 0;
            if (otherSettings != null) {
                otherTimeStamp = otherSettings.getTimeStamp();
            }
            return timeStamp - otherTimeStamp;
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationFilterSettings createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppNotificationFilterSettings(parcel);
        }

        /**
         * Null settings or lists count as empty, so two nulls compare as the same. Order is
         * ignored and AppNotificationFilter.equals decides membership, so vibe pattern and hand
         * config are not compared. Duplicates are not counted: [a, a, b] and [a, b, b] have equal
         * sizes and each contains the other's elements, so the result is true.
         */
        public final boolean isSettingsSame(AppNotificationFilterSettings settings, AppNotificationFilterSettings otherSettings) {
            List<AppNotificationFilter> filters;
            List<AppNotificationFilter> otherFilters;
            if (settings == null || (filters = settings.getNotificationFilters()) == null) {
                filters = new ArrayList<>();
            }
            if (otherSettings == null || (otherFilters = otherSettings.getNotificationFilters()) == null) {
                otherFilters = new ArrayList<>();
            }
            return filters.size() == otherFilters.size() && filters.containsAll(otherFilters);
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationFilterSettings[] newArray(int i) {
            return new AppNotificationFilterSettings[i];
        }
    }
}
