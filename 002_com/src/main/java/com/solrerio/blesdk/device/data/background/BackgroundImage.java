/*
 * Pairs an image file with the position it takes as a background. AssetFile holds the name and
 * bytes; this class adds a mutable positionConfig. The parcel constructor reads a string, a byte
 * array and then the config, so it matches writeToParcel only while AssetFile writes the name
 * before the data. toJSONObject extends AssetFile's JSON with the position under "pos".
 * getAssignmentJSON builds a separate object that pairs the image name with the same position.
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
    /**
     * Never null through the constructors or the setter, which all check it. It may be replaced
     * after construction.
     */
    public BackgroundPositionConfig positionConfig;

    /**
     * Uses a default position config when bit 4 of defaultMask is set.
     */
    public BackgroundImage(String fileName, byte[] fileData, BackgroundPositionConfig positionConfig, int defaultMask, DefaultConstructorMarker marker) {
        // Only the bit with value 4 matters. For example, defaultMask 4 or 6 selects a new config
        // (0, 62, 0) and ignores the argument, while defaultMask 2 gives 2 & 4 = 0 and keeps the
        // passed config.
        this(fileName, fileData, (defaultMask & 4) != 0 ? new BackgroundPositionConfig(0, 62, 0) : positionConfig);
    }

    /**
     * @param fileName e.g: "img1.jpg"
     * @param fileData : a ready byte array
     */
    public BackgroundImage(String fileName, byte[] fileData, BackgroundPositionConfig positionConfig) {
        // checkParameters runs inside the super call so null arguments fail before AssetFile gets
        // them. It returns fileData so it fits the data argument slot.
        super(fileName, checkParameters(fileName, fileData, positionConfig));
        this.positionConfig = positionConfig;
    }

    // Non-null parameter checks that have to run before the super constructor
    private static byte[] checkParameters(String fileName, byte[] fileData, BackgroundPositionConfig positionConfig) {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(fileData, "fileData");
        Intrinsics.checkParameterIsNotNull(positionConfig, "positionConfig");
        return fileData;
    }

    public static final Creator CREATOR = new Creator(null);

    public BackgroundImage(Parcel parcel) throws IllegalArgumentException {
        // Reads must follow the write order: name, bytes, then config. A missing value makes
        // requireRead throw before the main constructor runs.
        this(requireRead(parcel.readString()),
                requireRead(parcel.createByteArray()),
                (BackgroundPositionConfig) requireRead(parcel.readParcelable(BackgroundPositionConfig.class.getClassLoader())));
    }

    public BackgroundImage(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    // Fails with a null pointer error when a value read from the parcel is missing
    private static <T> T requireRead(T value) {
        if (value == null) {
            // checkNotNull(null) always throws; the throw statement only ends this path without a return
            // value.
            Intrinsics.checkNotNull(null);
            throw null;
        }
        return value;
    }

    public final BackgroundPositionConfig getPositionConfig() {
        return this.positionConfig;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // The config is serialised fresh on each call, so later setPositionConfig changes show up
        // in the next JSON.
        JSONObject positionJsonObject = this.positionConfig.toJSONObject();
        JSONObject result;
        try {
            // JSONObject.put returns the same object, so result is the AssetFile JSON with "pos"
            // added.
            result = jsonObject.put("pos", positionJsonObject);
        } catch (org.json.JSONException e) {
            // The method declares no checked exceptions, so JSONException is rethrown unchecked.
            throw new RuntimeException(e);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, "super.toJSONObject()\n   \u2026ionConfig.toJSONObject())");
        return result;
    }

    /**
     * Background image assignment JSON object
     * @return org.json.JSONObject with "image_name" and "pos"
     */
    public final JSONObject getAssignmentJSON() {
        JSONObject backgroundJsonObject = new JSONObject();

        try {
            // If either put throws, the exception is logged and the partly filled object is still
            // returned. It may hold only "image_name", or nothing at all.
            backgroundJsonObject.put("image_name", this.getJsonFileName$blesdk_productionRelease())
                    .put("pos", this.positionConfig.toJSONObject());
        } catch (JSONException e) {
            SdkLogger.INSTANCE.logException(e);
        }

        return backgroundJsonObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The config goes after the AssetFile fields, which is where the parcel constructor
        // expects it.
        if (parcel != null) {
            parcel.writeParcelable(this.positionConfig, flags);
        }

    }

    public final void setPositionConfig(BackgroundPositionConfig positionConfig) {
        // The "<set-?>" label is the parameter name reported if null is passed.
        Intrinsics.checkParameterIsNotNull(positionConfig, "<set-?>");
        this.positionConfig = positionConfig;
    }

    /**
     * Parcelable Implementation
     */
    public static final class Creator implements Parcelable.Creator<BackgroundImage> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public BackgroundImage createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BackgroundImage(parcel, null);
        }

        @Override
        public BackgroundImage[] newArray(int size) {
            return new BackgroundImage[size];
        }
    }
}
