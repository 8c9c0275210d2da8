/*
 * Complication data config with no content of its own. It registers the EMPTY id with its parent
 * and serializes to an empty JSONObject. It is restored from a Parcel through CREATOR, whose
 * createFromParcel and readFromParcel go through the marker constructor into the private Parcel
 * constructor, which leaves all parcel reading to ComplicationDataConfig.
 */
package com.solrerio.blesdk.model.complication.config.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ComplicationEmptyDataConfig extends ComplicationDataConfig {
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<ComplicationEmptyDataConfig> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public ComplicationEmptyDataConfig[] createArray(int size) {
            return new ComplicationEmptyDataConfig[size];
        }

        public ComplicationEmptyDataConfig readFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ComplicationEmptyDataConfig(parcel, null);
        }

        @Override
        public ComplicationEmptyDataConfig createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ComplicationEmptyDataConfig[] newArray(int size) {
            return createArray(size);
        }
    }

    public ComplicationEmptyDataConfig() {
        super(ComplicationDataConfigId.EMPTY);
    }

    @Override
    public JSONObject toJSONObject() {
        // Returns a fresh empty object on every call; nothing, not even the EMPTY id, is written
        // by this method.
        return new JSONObject();
    }

    private ComplicationEmptyDataConfig(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker argument is ignored; Creator passes null.
     */
    public ComplicationEmptyDataConfig(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
