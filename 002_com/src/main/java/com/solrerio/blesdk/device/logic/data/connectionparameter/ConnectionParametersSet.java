/*
 * Holds a requested range of connection values and clamps every input in the constructor, so any
 * instance, however built, carries only in-range values. The values leave as JSON under four keys
 * or as four ints in a Parcel. The nested creator reads them back through the same constructor, so
 * parceled values are clamped again, which leaves in-range values unchanged. writeToParcel and
 * createFromParcel must keep the order minimum interval, maximum interval, latency, timeout.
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

/**
 *                          Class Description
 *  data class for connection parameters.
 *
 *                      Class Features
 *
 * @minimumInterval         Minimum interval for connection parameters
 *                          should range between 6 and 3200
 *
 * @maximumInterval         Maximum interval for connection parameters
 *                          should range between minInterval and 3200
 *
 * @latency                 Latency for connection parameters
 *                          should range between 0 and 499
 *
 * @timeout                 Timeout for connection parameters
 *                          should range between 10 and 3200
 */

public final class ConnectionParametersSet extends JSONAbleObject implements Parcelable {

    /**
     * Rebuilds instances through the clamping constructor rather than assigning fields directly.
     */
    public static final ConnectionParametersSetCreator CREATOR = new ConnectionParametersSetCreator(null);

    public final int minimumInterval;

    public final int maximumInterval;

    public final int latency;

    public final int timeout;

    public ConnectionParametersSet(int minimumInterval, int maximumInterval, int latency, int timeout) {
        int minIntervalValue;
        int maxIntervalValue;
        int latencyValue;
        int timeoutValue;

        // minInterval value should range between 6 and 3200
        boolean aboveMaximum = false;
        // minIntervalValue first serves as a flag (1 means below 6) and only then takes the real
        // value: 4 becomes 6, 5000 becomes 3200, 100 stays 100.
        if (minimumInterval < 6) {
            minIntervalValue = 1;
        } else {
            minIntervalValue = 0;
        }
        if (1 == minIntervalValue) {
            minIntervalValue = 6;
        } else {
            if (minimumInterval > 3200) {
                aboveMaximum = true;
            }
            if (aboveMaximum) {
                minIntervalValue = 3200;
            } else {
                minIntervalValue = minimumInterval;
            }
        }
        this.minimumInterval = minIntervalValue;

        //maximum Interval should range between minInterval and 3200
        if (this.minimumInterval <= maximumInterval && 3200 >= maximumInterval) {
            maxIntervalValue = maximumInterval;
        } else {
            maxIntervalValue = this.minimumInterval;
        }
        this.maximumInterval = maxIntervalValue;

        // latency value should range between 0 and 499
        if (latency < 0) {
            latencyValue = 1;
        } else {
            latencyValue = 0;
        }
        if (1 == latencyValue) {
            latencyValue = 0;
        } else {
            if (latency > 499) {
                latencyValue = 1;
            } else {
                latencyValue = 0;
            }
            if (1 == latencyValue) {
                latencyValue = 499;
            } else {
                latencyValue = latency;
            }
        }
        this.latency = latencyValue;

        // timeout value should range between 10 and 3200
        if (timeout < 10) {
            timeoutValue = 1;
        } else {
            timeoutValue = 0;
        }
        if (1 == timeoutValue) {
            timeoutValue = 10;
        } else {
            if (timeout > 3200) {
                timeoutValue = 1;
            } else {
                timeoutValue = 0;
            }
            if (1 == timeoutValue) {
                timeoutValue = 3200;
            } else {
                timeoutValue = timeout;
            }
        }
        this.timeout = timeoutValue;
    }

    /**
     * JSONObject getter
     */
    @Override
    public JSONObject toJSONObject() {
        // The innermost put adds the minimum interval, and each result feeds the next put, adding
        // maximum interval, latency and timeout in turn.
        return JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(),
                JSONKey.MIN_INTERVAL, this.minimumInterval), JSONKey.MAX_INTERVAL, this.maximumInterval),
                JSONKey.LATENCY, this.latency), JSONKey.TIMEOUT, this.timeout);
    }

    /**
     * These accessors return the clamped values, not the constructor arguments.
     */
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

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws on a null parcel; the four writes must stay in the order createFromParcel reads
        // them.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.minimumInterval);
        parcel.writeInt(this.maximumInterval);
        parcel.writeInt(this.latency);
        parcel.writeInt(this.timeout);
    }

    public static final class ConnectionParametersSetCreator implements Parcelable.Creator<ConnectionParametersSet> {
        public ConnectionParametersSetCreator() {
        }

        public ConnectionParametersSetCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ConnectionParametersSet createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Arguments are evaluated left to right, so the four reads line up with the
            // constructor's minimum, maximum, latency and timeout parameters.
            return new ConnectionParametersSet(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public ConnectionParametersSet[] newArray(int i) {
            return new ConnectionParametersSet[i];
        }
    }
}
