/*
 * Represents a goal-tracking micro app customization that holds one goal id limited to the range 0
 * to 127. parameters builds a three-byte frame that the base class prefixes with the micro app
 * handle and a length. The id also goes to JSON under GOAL_ID and into a parcel as a single byte,
 * which the parcel constructor widens back to a short and validates again.
 */
package com.solrerio.blesdk.model.microapp.customization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.solrerio.blesdk.model.microapp.enumerate.MicroAppCustomizationType;
import com.solrerio.blesdk.obfuscated.ByteUtils;
import kotlin.jvm.internal.ByteCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

/**
 * This class represents a goal tracking microApp customization.
 */
public final class GoalTrackingMicroAppCustomization extends MicroAppCustomization {

    @Keep
    public static final short MINIMUM_GOAL_ID = 0;
    /**
     * The upper bound is the unsigned form of ByteCompanionObject.MAX_VALUE, and the constructor
     * rejects any id above it.
     */
    public static final short MAXIMUM_GOAL_ID = ByteUtils.toUnsigned(ByteCompanionObject.MAX_VALUE);

    public final short goalId;

    public final short getGoalId() {
        return this.goalId;
    }

    /**
     * Construct a GoalTrackingMicroAppCustomization object.
     *
     * @param goalId goal id of the GoalTrackingMicroAppCustomization.
     * @throws IllegalArgumentException if goalId is invalid.
     */
    public GoalTrackingMicroAppCustomization(short goalId) throws IllegalArgumentException {
        // Assigned before the check because checkGoalId reads the field, and a rejected value
        // throws from the constructor, so no invalid instance is returned.
        this.goalId = goalId;
        checkGoalId();
    }

    public final void checkGoalId() throws IllegalArgumentException {
        // Both ends are inclusive: 0 and 127 pass, while -1 or 128 throw.
        if (!(MINIMUM_GOAL_ID <= this.goalId && MAXIMUM_GOAL_ID >= this.goalId)) {
            throw new IllegalArgumentException("goalId(" + this.goalId + ") is out of range [" + MINIMUM_GOAL_ID + ", " + MAXIMUM_GOAL_ID + "].");
        }
    }

    public int numberOfCustomizationType$blesdk_productionRelease() {
        // One type, matching the single GOAL_TRACKING entry that parameters writes; the base class
        // stores this count as one byte.
        return 1;
    }

    /**
     * For inner logic.
     */
    public byte[] parameters$blesdk_productionRelease() {
        // The frame is the type value, a literal 1, then the goal id, so goal id 5 gives
        // [GOAL_TRACKING value, 1, 5].
        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        Intrinsics.checkExpressionValueIsNotNull(byteBuffer, "ByteBuffer.allocate(GOAL\u2026ACKING_TYPE_FRAME_LENGTH)");
        // Has no effect on the result, since only single bytes are put.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(MicroAppCustomizationType.GOAL_TRACKING.getValue());
        byteBuffer.put((byte) 1);
        // The cast keeps the low byte, which within the validated range equals the id.
        byteBuffer.put((byte) this.goalId);
        byte[] bytes = byteBuffer.array();
        Intrinsics.checkExpressionValueIsNotNull(bytes, "byteBuffer.array()");
        return bytes;
    }

    /**
     * Convert some essential data of this object to a JSONObject
     * for interacting with mobile/cloud.
     */
    public JSONObject toJSONObject() {
        return JsonUtils.put(new JSONObject(), JSONKey.GOAL_ID, this.goalId);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Must mirror the Parcel constructor, which reads exactly one byte, widens it with
        // toShortValue and reruns the range check.
        parcel.writeByte((byte) this.goalId);
    }

    public static final class Creator implements Parcelable.Creator<GoalTrackingMicroAppCustomization> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public GoalTrackingMicroAppCustomization createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new GoalTrackingMicroAppCustomization(parcel, null);
        }

        public GoalTrackingMicroAppCustomization[] newArray(int size) {
            return new GoalTrackingMicroAppCustomization[size];
        }
    }

    public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);

    public GoalTrackingMicroAppCustomization(Parcel parcel) {
        this(ByteUtils.toShortValue(parcel.readByte()));
    }

    public GoalTrackingMicroAppCustomization(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }
}
