/*
 * Bundles a timestamp with five background images, a main one and one each for the top, right,
 * bottom and left complications. It carries them across Android Parcels and into the BLE SDK's
 * BackgroundImageConfig. Equality is built from getHash, which joins the five image hashes, so the
 * timestamp takes no part in it. The Parcel is read back by position, so writeToParcel and the
 * Parcel constructor must keep the same field order: timestamp first, then main, top, right,
 * bottom and left.
 */
package com.evlaria.frameworks.buttonservice.model.background;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.background.BackgroundImageConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackgroundConfig implements Parcelable {

    /**
     * Android's Parcelable machinery looks up this static creator by name to rebuild
     * BackgroundConfig objects from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    private BackgroundImgData bottomComplicationBackground;

    private BackgroundImgData leftComplicationBackground;

    private BackgroundImgData mainBackground;

    private BackgroundImgData rightComplicationBackground;
    private final long timestamp;

    private BackgroundImgData topComplicationBackground;

    /**
     * Every image argument is checked for null up front, so all five image fields are non-null for
     * objects built here. The timestamp is a primitive and needs no check.
     */
    public BackgroundConfig(long timestamp, BackgroundImgData mainBackground, BackgroundImgData topComplicationBackground, BackgroundImgData rightComplicationBackground, BackgroundImgData bottomComplicationBackground, BackgroundImgData leftComplicationBackground) {
        Intrinsics.checkParameterIsNotNull(mainBackground, "mainBackground");
        Intrinsics.checkParameterIsNotNull(topComplicationBackground, "topComplicationBackground");
        Intrinsics.checkParameterIsNotNull(rightComplicationBackground, "rightComplicationBackground");
        Intrinsics.checkParameterIsNotNull(bottomComplicationBackground, "bottomComplicationBackground");
        Intrinsics.checkParameterIsNotNull(leftComplicationBackground, "leftComplicationBackground");
        this.timestamp = timestamp;
        this.mainBackground = mainBackground;
        this.topComplicationBackground = topComplicationBackground;
        this.rightComplicationBackground = rightComplicationBackground;
        this.bottomComplicationBackground = bottomComplicationBackground;
        this.leftComplicationBackground = leftComplicationBackground;
    }

    /**
     * Yields main:top:right:bottom:left, where each part is itself an imgName:imgData pair from
     * BackgroundImgData.getHash.
     */
    private final String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.mainBackground.getHash());
        sb.append(':');
        sb.append(this.topComplicationBackground.getHash());
        sb.append(':');
        sb.append(this.rightComplicationBackground.getHash());
        sb.append(':');
        sb.append(this.bottomComplicationBackground.getHash());
        sb.append(':');
        sb.append(this.leftComplicationBackground.getHash());
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof BackgroundConfig)) {
            return false;
        }
        // Compares the joined hash strings while ignoring letter case. Two configs whose names and
        // Base64 data differ only in case are therefore equal, and a different timestamp never
        // makes them unequal.
        return StringsKt.equals(getHash(), ((BackgroundConfig) obj).getHash(), true);
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    // Constant hash keeps hashCode consistent with the hash-string based equals
    public int hashCode() {
        return 0;
    }

    /**
     * Converts each image in the order main, top, right, bottom, left, which is the argument order
     * given to the SDK constructor. If the Base64 decode fails inside any image, that image gets
     * empty bytes rather than an exception.
     */
    public final BackgroundImageConfig toSDKBackgroundImageConfig() {
        return new BackgroundImageConfig(this.mainBackground.toSDKBackgroundImage(), this.topComplicationBackground.toSDKBackgroundImage(), this.rightComplicationBackground.toSDKBackgroundImage(), this.bottomComplicationBackground.toSDKBackgroundImage(), this.leftComplicationBackground.toSDKBackgroundImage());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{timestamp: ");
        sb.append(this.timestamp);
        sb.append(", ");
        sb.append("mainBackground: ");
        sb.append(this.mainBackground);
        sb.append(", ");
        sb.append("topComplicationBackground: ");
        sb.append(this.topComplicationBackground);
        sb.append(", ");
        sb.append("rightComplicationBackground: ");
        sb.append(this.rightComplicationBackground);
        sb.append(", bottomComplicationBackground: ");
        sb.append(this.bottomComplicationBackground);
        sb.append(", ");
        sb.append("leftComplicationBackground: ");
        sb.append(this.leftComplicationBackground);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes the timestamp, then each image's name and data in a fixed order, passing flags
     * through unchanged to every image.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.timestamp);
        this.mainBackground.writeToParcel(parcel, flags);
        this.topComplicationBackground.writeToParcel(parcel, flags);
        this.rightComplicationBackground.writeToParcel(parcel, flags);
        this.bottomComplicationBackground.writeToParcel(parcel, flags);
        this.leftComplicationBackground.writeToParcel(parcel, flags);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, so reordering either side would put
     * images in the wrong slots.
     */
    private BackgroundConfig(Parcel parcel) {
        this.timestamp = parcel.readLong();
        this.mainBackground = BackgroundImgData.CREATOR.createFromParcel(parcel);
        this.topComplicationBackground = BackgroundImgData.CREATOR.createFromParcel(parcel);
        this.rightComplicationBackground = BackgroundImgData.CREATOR.createFromParcel(parcel);
        this.bottomComplicationBackground = BackgroundImgData.CREATOR.createFromParcel(parcel);
        this.leftComplicationBackground = BackgroundImgData.CREATOR.createFromParcel(parcel);
    }

    /**
     * CREATOR calls this public constructor to reach the private Parcel constructor; the marker
     * argument is ignored.
     */
    public BackgroundConfig(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public static final class CREATOR implements Parcelable.Creator<BackgroundConfig> {
        private CREATOR() {
        }

        public BackgroundConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BackgroundConfig(parcel, null);
        }

        /**
         * Allocates an array of the given size for Parcel array reads; its entries start as null.
         */
        public BackgroundConfig[] newArray(int size) {
            return new BackgroundConfig[size];
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
