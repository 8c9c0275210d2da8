/*
 * Holds a requested range of connection settings (minimum and maximum interval, latency and
 * timeout) and forces each into a fixed range when built. Every instance therefore carries only
 * clamped values, whether it is made directly or rebuilt from a Parcel. The values leave either as
 * a JSON object or as four ints in a Parcel. Creator.fromParcel feeds those ints back through the
 * same clamping constructor, in the order writeToParcel wrote them. Clamping already clamped
 * values leaves them unchanged, so a parcel round trip keeps them as they were.
 */
package com.solrerio.blesdk.device.logic.data.connectionparameter;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ConnectionParametersSet extends JSONAbleObject implements Parcelable {
    public static final ConnectionParametersSet.Creator CREATOR = new ConnectionParametersSet.Creator((DefaultConstructorMarker)null);
    private final int latency;
    private final int maximumInterval;
    private final int minimumInterval;
    private final int timeout;

    public int describeContents() {
        return 0;
    }

    public final int getLatency$blesdk_productionRelease() {
        return this.latency;
    }

    public final int getMaximumInterval$blesdk_productionRelease() {
        return this.maximumInterval;
    }

    public final int getMinimumInterval$blesdk_productionRelease() {
        return this.minimumInterval;
    }

    public final int getTimeout$blesdk_productionRelease() {
        return this.timeout;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Keys are added in the order minimum, maximum, latency, timeout, and each putJsonKey
        // result is kept for the next call.
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.MIN_INTERVAL, this.minimumInterval);
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.MAX_INTERVAL, this.maximumInterval);
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.LATENCY, this.latency);
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.TIMEOUT, this.timeout);
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the argument order that Creator.fromParcel passes to the
        // constructor: minimum, maximum, latency, timeout.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.minimumInterval);
        parcel.writeInt(this.maximumInterval);
        parcel.writeInt(this.latency);
        parcel.writeInt(this.timeout);
    }

    // Clamps each value into its allowed range; an invalid maximum interval falls back to the minimum.
    public ConnectionParametersSet(int minimumInterval, int maximumInterval, int latency, int timeout) {
        int belowRange;
        int aboveRange;
        int clampedMinimumInterval = minimumInterval;
        int outOfRange = 0;
        // The minimum interval range is 6 to 3200, so 4 becomes 6, 5000 becomes 3200 and 24 stays
        // 24.
        if (clampedMinimumInterval < 6) {
            belowRange = 1;
        } else {
            belowRange = 0;
        }
        if (1 == belowRange) {
            clampedMinimumInterval = 6;
        } else {
            if (clampedMinimumInterval > 3200) {
                aboveRange = 1;
            } else {
                aboveRange = 0;
            }
            if (1 == aboveRange) {
                clampedMinimumInterval = 3200;
            }
        }
        this.minimumInterval = clampedMinimumInterval;
        int clampedMaximumInterval;
        // This compares against the already clamped minimum, not the raw argument. With minimum
        // 24, a maximum of 12 gives 24, a maximum of 5000 also gives 24 (not 3200), and a maximum
        // of 40 stays 40.
        if (this.minimumInterval <= maximumInterval) {
            clampedMaximumInterval = maximumInterval;
            if (3200 < maximumInterval) {
                clampedMaximumInterval = this.minimumInterval;
            }
        } else {
            clampedMaximumInterval = this.minimumInterval;
        }
        this.maximumInterval = clampedMaximumInterval;
        if (latency < 0) {
            outOfRange = 1;
        } else {
            outOfRange = 0;
        }
        // The latency range is 0 to 499. For example, -1 becomes 0, and 600 becomes 499 by
        // overwriting the parameter before it is copied, while 30 stays 30.
        int clampedLatency = 499;
        if (1 == outOfRange) {
            clampedLatency = 0;
        } else {
            if (latency > 499) {
                outOfRange = 1;
            } else {
                outOfRange = 0;
            }
            if (1 == outOfRange) {
                latency = clampedLatency;
            }
            clampedLatency = latency;
        }
        this.latency = clampedLatency;
        int clampedTimeout = timeout;
        // The timeout range is 10 to 3200, so 5 becomes 10, 4000 becomes 3200 and 500 stays 500.
        int minimumTimeout = 10;
        if (clampedTimeout < 10) {
            outOfRange = 1;
        } else {
            outOfRange = 0;
        }
        if (1 == outOfRange) {
            clampedTimeout = minimumTimeout;
        } else {
            if (clampedTimeout > 3200) {
                outOfRange = 1;
            } else {
                outOfRange = 0;
            }
            if (1 == outOfRange) {
                clampedTimeout = 3200;
            }
        }
        this.timeout = clampedTimeout;
    }

    public static final class Creator implements Parcelable.Creator<ConnectionParametersSet> {
        public ConnectionParametersSet fromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The four readInt calls run left to right, matching the write order in writeToParcel,
            // and the values pass through clamping again.
            return new ConnectionParametersSet(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        public ConnectionParametersSet[] createArray(int i) {
            return new ConnectionParametersSet[i];
        }

        private Creator() {
        }

        public /* synthetic */ Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ConnectionParametersSet createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public ConnectionParametersSet[] newArray(int i) {
            return createArray(i);
        }
    }
}
