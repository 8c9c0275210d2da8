/*
 * Holds one fixed set of connection timing values (interval, latency and timeout) as read-only
 * ints. It moves them either into a JSON object through JsonUtils.putJsonKey or through an Android
 * Parcel. writeToParcel and the parcel constructor must agree on the order interval, latency,
 * timeout, because a Parcel carries bare ints with no names. The nested Creator is the object
 * Android uses to rebuild instances, reaching the private parcel constructor through the public
 * one that ignores its marker argument.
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

public final class ConnectionParameters extends JSONAbleObject implements Parcelable {
    public static final ConnectionParameters.Creator CREATOR = new ConnectionParameters.Creator((DefaultConstructorMarker)null);
    private final int interval;
    private final int latency;
    private final int timeout;

    public int describeContents() {
        return 0;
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

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Each putJsonKey result is kept and passed to the next call, so the three keys end up in
        // whatever object the last call returns.
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.INTERVAL, this.interval);
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.LATENCY, this.latency);
        jsonObject = JsonUtils.putJsonKey(jsonObject, JSONKey.TIMEOUT, this.timeout);
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel gets nothing written. Otherwise each write appends one int, in the same
        // order the parcel constructor reads them back.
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

    public ConnectionParameters(int interval, int latency, int timeout) {
        this.interval = interval;
        this.latency = latency;
        this.timeout = timeout;
    }

    private ConnectionParameters(Parcel parcel) {
        // Java evaluates arguments left to right, so the three readInt calls yield interval,
        // latency and timeout in the order writeToParcel wrote them.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    public ConnectionParameters(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<ConnectionParameters> {
        public ConnectionParameters fromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ConnectionParameters(parcel, null);
        }

        public ConnectionParameters[] createArray(int i) {
            return new ConnectionParameters[i];
        }

        private Creator() {
        }

        public /* synthetic */ Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ConnectionParameters createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public ConnectionParameters[] newArray(int i) {
            return createArray(i);
        }
    }
}
