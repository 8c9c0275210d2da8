/*
 * Immutable set of three strings, a server URL, an access key and a secret key, that can be passed
 * between Android components as a Parcelable. The strings are written and read in one fixed order:
 * url, access key, secret key. A change to that order on one side must be made on the other side
 * too. SdkContext uses these objects to give its upload threads their endpoints.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerCredentials implements Parcelable {

    /**
     * Android reads this static CREATOR field when it rebuilds objects from a Parcel.
     */
    public static final ServerCredentialsCreator CREATOR = new ServerCredentialsCreator(null);
    private final String url;
    private final String accessKey;
    private final String secretKey;

    /**
     * Reads the strings in write order. A null string makes the read fail with a
     * NullPointerException, so the parcel must hold all three values.
     */
    private ServerCredentials(Parcel parcel) {
        String url = parcel.readString();
        if (url == null) Intrinsics.throwNpe();

        String accessKey = parcel.readString();
        if (accessKey == null) Intrinsics.throwNpe();

        String secretKey = parcel.readString();
        if (secretKey == null) Intrinsics.throwNpe();

        this.url = url;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * The marker argument is ignored; this constructor only gives the creator access to the
     * private parcel constructor.
     */
    public ServerCredentials(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    /**
     * All three values must be non-null, but empty strings are allowed; SdkContext uses empty
     * strings for its initial values.
     */
    public ServerCredentials(String url, String accessKey, String secretKey) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        this.url = url;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the object holds no file descriptors.
        return 0;
    }

    public final String getAccessKey() {
        return accessKey;
    }

    public final String getSecretKey() {
        return secretKey;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel makes this method do nothing instead of throwing.
        if (parcel != null) parcel.writeString(url);
        if (parcel != null) parcel.writeString(accessKey);
        if (parcel != null) parcel.writeString(secretKey);
    }

    public static final class ServerCredentialsCreator implements Parcelable.Creator<ServerCredentials> {
        private ServerCredentialsCreator() {
        }

        public ServerCredentialsCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects a null parcel before reading from it.
         */
        public ServerCredentials fromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ServerCredentials(parcel, null);
        }

        @Override
        public ServerCredentials createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        /**
         * Returns an array of the requested size with every element null.
         */
        public ServerCredentials[] createArray(int size) {
            return new ServerCredentials[size];
        }

        @Override
        public ServerCredentials[] newArray(int size) {
            return createArray(size);
        }
    }
}
