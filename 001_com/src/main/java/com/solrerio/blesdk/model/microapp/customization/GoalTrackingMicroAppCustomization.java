/*
 * Represents a goal-tracking customization that holds one goal id, checked against an inclusive
 * range when it is built. The id is encoded three ways: as a three-byte frame that
 * MicroAppCustomization.getData wraps with the handle and size prefix, as a JSON object, and as
 * one Parcel byte that the Creator reads back through the validating constructor.
 */
package com.solrerio.blesdk.model.microapp.customization;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.solrerio.blesdk.model.microapp.enumerate.MicroAppCustomizationType;
import com.solrerio.blesdk.obfuscated.ByteCompanion;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.obfuscated.NumberExtensions;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class GoalTrackingMicroAppCustomization extends MicroAppCustomization {

    /**
     * Android looks up this static field to rebuild instances from a Parcel; the null marker only
     * selects the public constructor.
     */
    public static final Creator CREATOR = new Creator(null);

    @Keep
    public final static short MINIMUM_GOAL_ID = 0;
    /**
     * Upper bound taken from NumberExtensions for the byte type; validateGoalId accepts both
     * bounds.
     */
    private final static short MAXIMUM_GOAL_ID = NumberExtensions.maxUnsignedValue(ByteCompanion.INSTANCE);

    private final short goalId;

    @Override
    public int numberOfCustomizationType$blesdk_productionRelease() {
        // parameters encodes a single customization entry, so this count is 1.
        return 1;
    }

    /*
       customizationType: 1 byte
       customizationSize: 1 byte
       values: 1 byte
    */
    @Override
    public byte[] parameters$blesdk_productionRelease() {
       int customizationSize = 1;
       final int GOAL_TRACKING_TYPE_FRAME_LENGTH = 3;
       // Example: goalId 5 gives [GOAL_TRACKING value, 1, 5]; the cast keeps only the low 8 bits
       // of goalId.
       ByteBuffer byteBuffer = ByteBuffer.allocate(GOAL_TRACKING_TYPE_FRAME_LENGTH);
       byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
       byteBuffer.put(MicroAppCustomizationType.GOAL_TRACKING.getValue());  // MicroAppCustomizationType (1 byte)
       byteBuffer.put((byte) customizationSize);                            // CustomizationSize = Length("values")
       byteBuffer.put((byte)goalId);                                        // values
       return byteBuffer.array();
    }

    @Override
    public JSONObject toJSONObject() {
        return JsonUtils.putJsonKey(new JSONObject(), JSONKey.GOAL_ID, goalId);
    }

    public final short getGoalId() {
        return this.goalId;
    }

    public GoalTrackingMicroAppCustomization(short goalId) throws IllegalArgumentException {
        this.goalId = goalId;
        // The check runs after the field is set. An out-of-range id makes construction throw,
        // including when the object is read from a Parcel.
        validateGoalId();
    }

    private final void validateGoalId() throws IllegalArgumentException {
        // Both ends are inclusive, so 0 is accepted and any negative id is rejected.
        if (MINIMUM_GOAL_ID <= goalId && MAXIMUM_GOAL_ID >= goalId) return;
        throw new IllegalArgumentException("goalId(" + goalId + ") is out of range [" + MINIMUM_GOAL_ID + ", " + MAXIMUM_GOAL_ID + "].");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Writes exactly one byte, which the private Parcel constructor reads back in the same
        // order.
        parcel.writeByte((byte) goalId);
    }

    public static final class Creator implements android.os.Parcelable.Creator<GoalTrackingMicroAppCustomization> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public GoalTrackingMicroAppCustomization createFromParcel(Parcel parcel) {
            return new GoalTrackingMicroAppCustomization(parcel);
        }

        @Override
        public GoalTrackingMicroAppCustomization[] newArray(int i) {
            return new GoalTrackingMicroAppCustomization[i];
        }
    }

    private GoalTrackingMicroAppCustomization(Parcel parcel) {
        this(NumberExtensions.toUnsigned(parcel.readByte()));
    }

    public GoalTrackingMicroAppCustomization(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
