/*
 * Holds one set of three connection values (interval, latency, timeout) and converts it to and
 * from an Android Parcel and to a JSON object. writeToParcel writes the three ints in field order.
 * The nested creator rebuilds an instance through the Parcel constructor, which reads them back in
 * that same order, so the two must change together. toJSONObject puts the same three values under
 * their own keys.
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
 * Describe the connection parameters.
 */
public final class ConnectionParameters extends JSONAbleObject implements Parcelable {

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel; the null
     * argument only selects the marker constructor.
     */
    public static final ConnectionParametersCreator CREATOR = new ConnectionParametersCreator(null);

    /**
     * Connection interval.
     */
    public final int interval;

    /**
     * Connection latency.
     */
    public final int latency;

    /**
     * Connection timeout.
     */
    public final int timeout;

    public ConnectionParameters(int interval, int latency, int timeout) {
        this.interval = interval;
        this.latency = latency;
        this.timeout = timeout;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final int getLatency() {
        return this.latency;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write is guarded, so a null parcel writes nothing instead of throwing.
        if (parcel != null) {
            parcel.writeInt(this.interval);
        }
        if (parcel != null) {
            parcel.writeInt(this.latency);
        }
        if (parcel != null) {
            parcel.writeInt(this.timeout);
        }
    }

    public ConnectionParameters(Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads fill interval, latency and
        // timeout in the order writeToParcel wrote them.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    public ConnectionParameters(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    /**
     * {
     *  interval: Int
     *  latency: Int
     *  timeout: Int
     * }
     */
    @Override
    public JSONObject toJSONObject() {
        return JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.INTERVAL, this.interval), JSONKey.LATENCY, this.latency), JSONKey.TIMEOUT, this.timeout);
    }

    public static final class ConnectionParametersCreator implements Parcelable.Creator<ConnectionParameters> {
        public ConnectionParametersCreator() {
        }

        public ConnectionParametersCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ConnectionParameters createFromParcel(Parcel parcel) {
            // A null parcel throws here, unlike writeToParcel, which silently skips null.
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ConnectionParameters(parcel, null);
        }

        @Override
        public ConnectionParameters[] newArray(int i) {
            return new ConnectionParameters[i];
        }
    }
}
