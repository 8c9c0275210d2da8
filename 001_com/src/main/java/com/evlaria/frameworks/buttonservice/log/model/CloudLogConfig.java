/*
 * Holds four strings, named as a brand, a base URL, an access key and a secret key, and carries
 * them across Android Parcels. writeToParcel and the Parcel constructor both use the order brand,
 * URL, access key, secret key. A null string read from a parcel is turned into an empty one, so it
 * does not fail the constructor's null checks.
 */
package com.evlaria.frameworks.buttonservice.log.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CloudLogConfig implements Parcelable {

    /**
     * This is the Creator that Android uses to rebuild instances, and it is created once with a
     * null marker.
     */
    public static final com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig.CREATOR CREATOR = new CREATOR(null);

    private final java.lang.String accessKey;

    private final java.lang.String endPointBaseUrl;

    private final java.lang.String logBrandName;

    private final java.lang.String secretKey;

    public static final class CREATOR implements Parcelable.Creator<com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @java.lang.Override
        public com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CloudLogConfig(parcel);
        }

        @java.lang.Override
        public com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig[] newArray(int size) {
            return new CloudLogConfig[size];
        }
    }

    public final java.lang.String getAccessKey() {
        return this.accessKey;
    }

    public final java.lang.String getEndPointBaseUrl() {
        return this.endPointBaseUrl;
    }

    public final java.lang.String getLogBrandName() {
        return this.logBrandName;
    }

    public final java.lang.String getSecretKey() {
        return this.secretKey;
    }

    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every argument is checked in declaration order, and a null throws before any field is
     * assigned, so no partly filled object is ever built.
     */
    public CloudLogConfig(java.lang.String logBrandName, java.lang.String endPointBaseUrl,
            java.lang.String accessKey, java.lang.String secretKey) {
        super();
        Intrinsics.checkNotNullParameter(logBrandName, "logBrandName");
        Intrinsics.checkNotNullParameter(endPointBaseUrl, "endPointBaseUrl");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        this.logBrandName = logBrandName;
        this.endPointBaseUrl = endPointBaseUrl;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public CloudLogConfig(Parcel parcel) {
        // Java evaluates these arguments left to right, so the reads fill logBrandName,
        // endPointBaseUrl, accessKey and secretKey in that order, matching writeToParcel.
        this(orEmpty(checkParcel(parcel).readString()), orEmpty(parcel.readString()),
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
        // Changing this order without also changing the Parcel constructor would put each value
        // read back into the wrong field.
        parcel.writeString(this.logBrandName);
        parcel.writeString(this.endPointBaseUrl);
        parcel.writeString(this.accessKey);
        parcel.writeString(this.secretKey);
    }
}
