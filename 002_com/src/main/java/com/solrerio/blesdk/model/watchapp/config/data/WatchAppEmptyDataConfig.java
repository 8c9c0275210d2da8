/*
 * Represents a watch-app data config that has the EMPTY id and carries no data of its own. Its
 * JSON form is an empty object, and its parcel form goes entirely through the WatchAppDataConfig
 * base.
 */
package com.solrerio.blesdk.model.watchapp.config.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WatchAppEmptyDataConfig extends WatchAppDataConfig {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public static final class Creator implements Parcelable.Creator<WatchAppEmptyDataConfig> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public WatchAppEmptyDataConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The private constructor can be reached here because Creator is nested in this class,
            // and it is the only path from a parcel to an instance.
            return new WatchAppEmptyDataConfig(parcel);
        }

        public WatchAppEmptyDataConfig[] newArray(int i) {
            return new WatchAppEmptyDataConfig[i];
        }
    }

    public WatchAppEmptyDataConfig() {
        // The EMPTY id is the only state this config holds.
        super(WatchAppDataConfigId.EMPTY);
    }

    /**
     * Reads back the id that writeToParcel wrote; there is no payload after it.
     */
    private WatchAppEmptyDataConfig(Parcel parcel) {
        super(parcel);
    }

    public JSONObject toJSONObject() {
        // Each call returns a new empty object, so a caller that adds keys does not affect later
        // calls.
        return new JSONObject();
    }
}
