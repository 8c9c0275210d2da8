package com.evlaria.frameworks.buttonservice.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel layout: the timestamp as a long, then the typed list of filters.
 */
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
        this.timeStamp = parcel.readLong();
        List<AppNotificationFilter> arrayList = new ArrayList<>();
        this.mNotificationFilters = arrayList;
        // The list is always a fresh ArrayList when read from a parcel.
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
         * A null settings counts as timestamp 0; a positive result means the first argument is
         * newer, e.g. 1500 against null gives 1500.
         */
        public final long compareTimeStamp(AppNotificationFilterSettings appNotificationFilterSettings, AppNotificationFilterSettings appNotificationFilterSettings2) {
            long j = 0;
            long timeStamp = appNotificationFilterSettings != null ? appNotificationFilterSettings.getTimeStamp() : 0;
            if (appNotificationFilterSettings2 != null) {
                j = appNotificationFilterSettings2.getTimeStamp();
            }
            return timeStamp - j;
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationFilterSettings createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppNotificationFilterSettings(parcel);
        }

        /**
         * Compares filter lists as unordered collections using AppNotificationFilter.equals. A
         * null settings or list counts as empty, so two nulls are the same.
         */
        public final boolean isSettingsSame(AppNotificationFilterSettings appNotificationFilterSettings, AppNotificationFilterSettings appNotificationFilterSettings2) {
            List<AppNotificationFilter> list;
            List<AppNotificationFilter> list2;
            if (appNotificationFilterSettings == null || (list = appNotificationFilterSettings.getNotificationFilters()) == null) {
                list = new ArrayList<>();
            }
            if (appNotificationFilterSettings2 == null || (list2 = appNotificationFilterSettings2.getNotificationFilters()) == null) {
                list2 = new ArrayList<>();
            }
            // Size plus one-way containment ignores order and lets duplicates mismatch unnoticed:
            // [A, A, B] and [A, B, B] compare as the same.
            return list.size() == list2.size() && list.containsAll(list2);
        }

        @Override // android.os.Parcelable.Creator
        public AppNotificationFilterSettings[] newArray(int i) {
            return new AppNotificationFilterSettings[i];
        }
    }
}
