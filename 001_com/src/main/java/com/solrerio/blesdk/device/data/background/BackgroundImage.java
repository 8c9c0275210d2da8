/*
 * Pairs an image file's name and bytes, held by AssetFile, with a BackgroundPositionConfig, and
 * turns them into JSON or a Parcel. The position config is the only state added here. It can be
 * replaced through setPositionConfig, and it is written after the base fields in both toJSONObject
 * and writeToParcel. Reading from a Parcel skips any AssetFile parcel constructor. It reads the
 * name, bytes and config in that order and feeds them to the public constructor, so the same
 * non-null checks apply.
 */
package com.solrerio.blesdk.device.data.background;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.background.config.position.BackgroundPositionConfig;
import com.solrerio.blesdk.model.file.AssetFile;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundImage extends AssetFile {

    public static final BackgroundImageCreator CREATOR = new BackgroundImageCreator(null);
    /**
     * Never null, because both the constructor and the setter reject null.
     */
    private BackgroundPositionConfig positionConfig;

    public BackgroundImage(String str, byte[] bArr, BackgroundPositionConfig backgroundPositionConfig) {
        super(checkParameter(str, "fileName"), checkParameter(bArr, "fileData"));
        this.positionConfig = checkParameter(backgroundPositionConfig, "positionConfig");
    }

    // Bit 4 of the mask selects the default position config.
    public /* synthetic */ BackgroundImage(String str, byte[] bArr, BackgroundPositionConfig backgroundPositionConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The default config is created fresh on each call, so every instance that falls back to
        // it gets its own object.
        this(str, bArr, (i & 4) != 0 ? new BackgroundPositionConfig(0, 62, 0) : backgroundPositionConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    /**
     * Builds a new object instead of extending toJSONObject. It holds only the name from
     * getJsonFileName and the "pos" object. If a put fails, the exception is logged and the partly
     * filled object is still returned.
     */
    public final JSONObject getAssignmentJSON() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("image_name", getJsonFileName$blesdk_productionRelease()).put("pos", this.positionConfig.toJSONObject());
        } catch (JSONException e) {
            SdkLogger.logException((Exception) e);
        }
        return jSONObject;
    }

    public final BackgroundPositionConfig getPositionConfig() {
        return this.positionConfig;
    }

    public final void setPositionConfig(BackgroundPositionConfig backgroundPositionConfig) {
        Intrinsics.checkNotNullParameter(backgroundPositionConfig, "<set-?>");
        this.positionConfig = backgroundPositionConfig;
    }

    @Override // com.solrerio.blesdk.model.file.AssetFile
    public JSONObject toJSONObject() {
        // This is the base JSON plus the "pos" key; on JSONException the error is logged and "pos"
        // may be missing.
        JSONObject put = super.toJSONObject();
        try {
            put.put("pos", this.positionConfig.toJSONObject());
        } catch (JSONException e) {
            SdkLogger.logException((Exception) e);
        }
        Intrinsics.checkNotNullExpressionValue(put, "super.toJSONObject()\n   \u2026ionConfig.toJSONObject())");
        return put;
    }

    @Override // com.solrerio.blesdk.model.file.AssetFile
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The config goes after whatever AssetFile wrote. The private Parcel constructor reads
        // name, byte array and config in that order, so the writer and the reader must stay in
        // step.
        if (parcel != null) {
            parcel.writeParcelable(this.positionConfig, i);
        }
    }

    private BackgroundImage(Parcel parcel) throws IllegalArgumentException {
        // A missing name, byte array or config makes requireValue throw NullPointerException
        // before the public constructor runs.
        this(requireValue(parcel.readString()), requireValue(parcel.createByteArray()), (BackgroundPositionConfig) requireValue(parcel.readParcelable(BackgroundPositionConfig.class.getClassLoader())));
    }

    public /* synthetic */ BackgroundImage(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    private static final <T> T requireValue(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException();
    }

    public static final class BackgroundImageCreator implements Parcelable.Creator<BackgroundImage> {
        private BackgroundImageCreator() {
        }

        public /* synthetic */ BackgroundImageCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public BackgroundImage createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker only selects the private Parcel constructor.
            return new BackgroundImage(parcel, (DefaultConstructorMarker) null);
        }

        public BackgroundImage[] newArray(int i) {
            return new BackgroundImage[i];
        }
    }
}
