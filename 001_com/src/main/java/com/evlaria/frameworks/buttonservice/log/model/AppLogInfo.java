/*
 * Carries six strings across Android Parcels: user id, app version, platform, platform version,
 * phone id and SDK version. writeToParcel and the Parcel constructor use the same field order, so
 * the six values line up only while both keep that order. Every field is final and non-null: the
 * constructor rejects null arguments, and a string that comes back null from a parcel becomes
 * empty.
 */
package com.evlaria.frameworks.buttonservice.log.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLogInfo implements Parcelable {

    /**
     * This is the Creator that Android uses to rebuild instances from a parcel, and it is built
     * once through the marker constructor.
     */
    public static final com.evlaria.frameworks.buttonservice.log.model.AppLogInfo.CREATOR CREATOR = new CREATOR(null);

    private final java.lang.String appVersion;

    private final java.lang.String phoneID;

    private final java.lang.String platform;

    private final java.lang.String platformVersion;

    private final java.lang.String sdkVersion;

    private final java.lang.String userId;

    public static final class CREATOR implements Parcelable.Creator<com.evlaria.frameworks.buttonservice.log.model.AppLogInfo> {

        private CREATOR() {
        }

        /**
         * The marker argument is unused; it only lets the outer class reach the private
         * constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @java.lang.Override
        public com.evlaria.frameworks.buttonservice.log.model.AppLogInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppLogInfo(parcel);
        }

        @java.lang.Override
        public com.evlaria.frameworks.buttonservice.log.model.AppLogInfo[] newArray(int size) {
            // The elements start as null.
            return new AppLogInfo[size];
        }
    }

    public final java.lang.String getAppVersion() {
        return this.appVersion;
    }

    public final java.lang.String getPhoneID() {
        return this.phoneID;
    }

    public final java.lang.String getPlatform() {
        return this.platform;
    }

    public final java.lang.String getPlatformVersion() {
        return this.platformVersion;
    }

    public final java.lang.String getSdkVersion() {
        return this.sdkVersion;
    }

    public final java.lang.String getUserId() {
        return this.userId;
    }

    /**
     * No flag bits are reported, because the object holds only strings.
     */
    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    /**
     * The null checks run in parameter order, so when two arguments are null the exception names
     * the first one.
     */
    public AppLogInfo(java.lang.String userId, java.lang.String appVersion, java.lang.String platform,
            java.lang.String platformVersion, java.lang.String phoneID, java.lang.String sdkVersion) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(platformVersion, "platformVersion");
        Intrinsics.checkNotNullParameter(phoneID, "phoneID");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        this.userId = userId;
        this.appVersion = appVersion;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.phoneID = phoneID;
        this.sdkVersion = sdkVersion;
    }

    public AppLogInfo(Parcel parcel) {
        // Java evaluates these arguments left to right, so the six reads fill userId, appVersion,
        // platform, platformVersion, phoneID and sdkVersion in that order.
        this(orEmpty(checkParcel(parcel).readString()), orEmpty(parcel.readString()),
                orEmpty(parcel.readString()), orEmpty(parcel.readString()),
                orEmpty(parcel.readString()), orEmpty(parcel.readString()));
    }

    // Checks the parcel before any string is read from it.
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    // Missing strings are read as empty ones.
    private static java.lang.String orEmpty(java.lang.String value) {
        return value != null ? value : "";
    }

    @java.lang.Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order must stay the same as the read order of the Parcel constructor; swapping
        // two lines would silently exchange those two values on the receiving side.
        parcel.writeString(this.userId);
        parcel.writeString(this.appVersion);
        parcel.writeString(this.platform);
        parcel.writeString(this.platformVersion);
        parcel.writeString(this.phoneID);
        parcel.writeString(this.sdkVersion);
    }
}
