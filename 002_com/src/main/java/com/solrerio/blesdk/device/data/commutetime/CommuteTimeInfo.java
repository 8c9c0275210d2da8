/*
 * Holds one commute entry (destination, travel minutes and a short traffic text) and converts it
 * to JSON or to an Android Parcel. Every construction path ends in the three-argument constructor.
 * That constructor null-checks both strings and rejects traffic longer than
 * MAXIMUM_TRAFFIC_LENGTH, so data read from a parcel passes the same checks. writeToParcel writes
 * destination, minutes and traffic in the order the parcel constructor reads them.
 */
package com.solrerio.blesdk.device.data.commutetime;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.solrerio.blesdk.contract.JSONAbleObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.io.Serializable;

import org.json.JSONObject;

public final class CommuteTimeInfo extends JSONAbleObject implements Parcelable, Serializable {
    /**
     * The destination name can be any string with no character limits.
     */
    public final String destination;

    /**
     * Commute time in minutes.
     */
    public final int commuteTimeInMinute;

    /**
     * Traffic text, at most MAXIMUM_TRAFFIC_LENGTH characters.
     */
    public final String traffic;

    /**
     * Parcelable Implementation
     */
    public static final Creator CREATOR = new Creator(null);

    /**
     * @param destination           The destination name can be any string with no character limits.
     * @param commuteTimeInMinute   Commute time in minutes.
     * @param traffic               Traffic text, at most MAXIMUM_TRAFFIC_LENGTH characters.
     * @throws IllegalArgumentException If traffic is more than [MAXIMUM_TRAFFIC_LENGTH] characters
     */
    public CommuteTimeInfo(String destination, int commuteTimeInMinute, String traffic) throws IllegalArgumentException {
        super();

        Intrinsics.checkParameterIsNotNull(destination, "destination");
        Intrinsics.checkParameterIsNotNull(traffic, "traffic");
        this.destination = destination;
        this.commuteTimeInMinute = commuteTimeInMinute;
        this.traffic = traffic;
        // Validation reads the field, so it must follow the assignment. A too-long traffic value
        // makes construction fail.
        this.validateTraffic();
    }

    public final String getDestination() {
        return destination;
    }

    public final int getCommuteTimeInMinute() {
        return commuteTimeInMinute;
    }

    public final String getTraffic() {
        return traffic;
    }

    public final void validateTraffic() throws IllegalArgumentException {
        // The limit is inclusive. With a limit of 10, a 10-character text passes and an
        // 11-character one throws.
        if (this.traffic.length() <= MAXIMUM_TRAFFIC_LENGTH) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        // The message includes the rejected text and the limit, which helps identify the caller's
        // input.
        throw new IllegalArgumentException(builder.append("traffic(").append(this.traffic).append(") length must be less than or equal to ").append(MAXIMUM_TRAFFIC_LENGTH).toString().toString());
    }

    @Override
    public JSONObject toJSONObject() {
        // The innermost put adds destination, then minutes, then traffic. Each JsonUtils.put
        // result is fed into the next call.
        JSONObject jsonObject = JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.DESTINATION, this.destination), JSONKey.COMMUTE_TIME_IN_MINUTE, this.commuteTimeInMinute), JSONKey.TRAFFIC, this.traffic);
        return jsonObject;
    }

    public CommuteTimeInfo(Parcel parcel) {
        // The read order (string, int, string) must mirror writeToParcel. A missing string throws
        // a null pointer error, and an over-long traffic value throws IllegalArgumentException
        // from the main constructor.
        this(requireRead(parcel.readString()),
                parcel.readInt(),
                requireRead(parcel.readString()));

    }

    public CommuteTimeInfo(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    // Fails with a null pointer error when a value read from the parcel is missing
    private static <T> T requireRead(T value) {
        if (value == null) {
            Intrinsics.checkNotNull(null);
            throw null;
        }
        return value;
    }

    /**
     * Zero signals that the parcelled form carries no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Changing this write order would break the parcel constructor, which reads the fields
        // back positionally.
        parcel.writeString(this.destination);
        parcel.writeInt(this.commuteTimeInMinute);
        parcel.writeString(this.traffic);
    }

    /**
     * Parcelable Implementation
     */
    public static final class Creator implements Parcelable.Creator<CommuteTimeInfo> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public CommuteTimeInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new CommuteTimeInfo(parcel, null);
        }

        @Override
        public CommuteTimeInfo[] newArray(int size) {
            return new CommuteTimeInfo[size];
        }
    }


    @Keep
    public static final int MAXIMUM_TRAFFIC_LENGTH = 10;

}
