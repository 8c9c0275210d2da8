/*
 * Holds one background image as a name plus its Base64-encoded content. It parcels both strings
 * and decodes the content into bytes for the BLE SDK's BackgroundImage. getHash gives the
 * name:data string that BackgroundConfig joins for its own equality.
 */
package com.evlaria.frameworks.buttonservice.model.background;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.solrerio.blesdk.device.data.background.BackgroundImage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.common.log.MFLogger;

public final class BackgroundImgData implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Set once in the static block to the class's simple name, and used only as the log tag.
     */
    private static final String TAG;
    private String imgData;

    private String imgName;

    static {
        Class<BackgroundImgData> cls = BackgroundImgData.class;
        String simpleName = cls.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "BackgroundImgData::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Both strings are null-checked here, and the Parcel constructor replaces nulls with empty
     * strings, so neither field is null once an object is built.
     */
    public BackgroundImgData(String imgName, String imgData) {
        Intrinsics.checkParameterIsNotNull(imgName, "imgName");
        Intrinsics.checkParameterIsNotNull(imgData, "imgData");
        this.imgName = imgName;
        this.imgData = imgData;
    }

    public final String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.imgName);
        sb.append(':');
        sb.append(this.imgData);
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    public final BackgroundImage toSDKBackgroundImage() {
        byte[] byteData;
        try {
            // Flag 0 selects Base64.DEFAULT decoding. Malformed input, such as bad padding, throws
            // and lands in the catch, which logs the error and falls back to an empty byte array
            // so the conversion still returns an image.
            byteData = Base64.decode(this.imgData, 0);
        } catch (Exception e) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(".toSDKBackgroundImage(), ex: ");
            sb.append(e);
            MFLogger.e(tag, sb.toString());
            byteData = new byte[0];
        }
        String name = this.imgName;
        Intrinsics.checkExpressionValueIsNotNull(byteData, "byteData");
        return new BackgroundImage(name, byteData, null, 4, null);
    }

    /**
     * Prints only the length of the Base64 text, not the text itself.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{imgName: ");
        sb.append(this.imgName);
        sb.append(", imgData: BASE64_DATA_SIZE_");
        sb.append(this.imgData.length());
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.imgName);
        parcel.writeString(this.imgData);
    }

    private BackgroundImgData(Parcel parcel) {
        String name;
        String data;
        // A null string read from the Parcel becomes an empty string. The name is read before the
        // data to match writeToParcel.
        String readName = parcel.readString();
        if (readName == null) {
            name = "";
        } else {
            name = readName;
        }
        this.imgName = name;
        String readData = parcel.readString();
        if (readData == null) {
            data = "";
        } else {
            data = readData;
        }
        this.imgData = data;
    }

    public BackgroundImgData(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public static final class CREATOR implements Parcelable.Creator<BackgroundImgData> {
        private CREATOR() {
        }

        /**
         * Called by Android and by BackgroundConfig's Parcel constructor, which reads each of its
         * five images through this method in turn.
         */
        public BackgroundImgData createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BackgroundImgData(parcel, null);
        }

        public BackgroundImgData[] newArray(int size) {
            return new BackgroundImgData[size];
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
