/*
 * Carries a user's biometric data, daily activity and sleep figures, optional display units and
 * nudge data, and sync state across Android Parcels. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order, with a presence byte before each of the two nullable nested
 * parcelables. A field added or moved on one side must therefore be matched on the other. Apart
 * from the non-null biometric data, the class does no validation and is a mutable holder with
 * plain accessors. toString dumps all fields as JSON through Gson.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class UserProfile implements Parcelable {

    /**
     * Android finds this through the public static CREATOR field. createFromParcel passes the
     * parcel to the protected constructor, which reads fields in exactly the order writeToParcel
     * writes them.
     */
    public static final class CREATOR implements Parcelable.Creator<UserProfile> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public UserProfile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserProfile(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserProfile[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new UserProfile[size];
        }
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    private int activeMinute;
    private int activeMinuteGoal;
    private int awakeInMinute;
    private long calories;
    private long caloriesGoal;
    private long currentSteps;
    private int deepSleepInMinute;
    /**
     * May be null. It is written behind a presence byte, and setDisplayUnit accepts null.
     */
    private UserDisplayUnit displayUnit;
    /**
     * Distance is stored in whole centimeters as a long, so 1.5 km is 150000.
     */
    private long distanceInCentimeter;
    private long goalSteps;
    /**
     * May be null, and it is parcelled with the same presence-byte pattern as displayUnit.
     */
    private InactiveNudgeData inactiveNudgeData;
    private boolean isNewDevice;
    private int lightSleepInMinute;
    private int originalSyncMode;
    private long syncId;
    /**
     * syncMode and originalSyncMode are plain ints with no range check anywhere in this class.
     */
    private int syncMode;
    private int totalSleepInMinute;
    /**
     * Non-null and without a setter, so it is fixed once the object is built. Both constructors
     * enforce non-null.
     */
    private UserBiometricData userBiometricData;

    /**
     * Copies every argument as given. Only userBiometricData is null-checked, while displayUnit
     * and inactiveNudgeData may be null. The argument order ends with syncMode, originalSyncMode,
     * syncId, whereas the Parcel layout puts syncId between the two mode ints, so positional
     * callers must not mirror the Parcel order.
     */
    public UserProfile(UserBiometricData userBiometricData, long goalSteps, long currentSteps, int activeMinuteGoal, int activeMinute, long caloriesGoal, long calories, long distanceInCentimeter, UserDisplayUnit displayUnit, int totalSleepInMinute, int awakeInMinute, int lightSleepInMinute, int deepSleepInMinute, InactiveNudgeData inactiveNudgeData, boolean isNewDevice, int syncMode, int originalSyncMode, long syncId) {
        Intrinsics.checkNotNullParameter(userBiometricData, "userBiometricData");
        this.userBiometricData = userBiometricData;
        this.goalSteps = goalSteps;
        this.currentSteps = currentSteps;
        this.activeMinuteGoal = activeMinuteGoal;
        this.activeMinute = activeMinute;
        this.caloriesGoal = caloriesGoal;
        this.calories = calories;
        this.distanceInCentimeter = distanceInCentimeter;
        this.displayUnit = displayUnit;
        this.totalSleepInMinute = totalSleepInMinute;
        this.awakeInMinute = awakeInMinute;
        this.lightSleepInMinute = lightSleepInMinute;
        this.deepSleepInMinute = deepSleepInMinute;
        this.inactiveNudgeData = inactiveNudgeData;
        this.isNewDevice = isNewDevice;
        this.syncMode = syncMode;
        this.syncId = syncId;
        this.originalSyncMode = originalSyncMode;
    }

    protected UserProfile(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The class loader of UserBiometricData is passed so readParcelable can resolve the class
        // name stored ahead of the object. If the read yields null, checkNotNullExpressionValue
        // throws, so a Parcel whose first entry is null fails here.
        Parcelable readParcelable = parcel.readParcelable(UserBiometricData.class.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(readParcelable, "parcel.readParcelable(Us\u2026::class.java.classLoader)");
        this.userBiometricData = (UserBiometricData) readParcelable;
        // The primitive reads that follow must keep writeToParcel's exact types and order. Reading
        // a long where an int was written would shift every later field.
        this.goalSteps = parcel.readLong();
        this.currentSteps = parcel.readLong();
        this.activeMinuteGoal = parcel.readInt();
        this.activeMinute = parcel.readInt();
        this.caloriesGoal = parcel.readLong();
        this.calories = parcel.readLong();
        this.distanceInCentimeter = parcel.readLong();
        // Optional values are preceded by a presence byte.
        if (parcel.readByte() != 0) {
            // A nonzero presence byte means the unit object follows. On zero, nothing else was
            // written for this field, displayUnit stays null, and reading continues with the four
            // sleep ints.
            this.displayUnit = (UserDisplayUnit) parcel.readParcelable(UserDisplayUnit.class.getClassLoader());
        }
        this.totalSleepInMinute = parcel.readInt();
        this.awakeInMinute = parcel.readInt();
        this.lightSleepInMinute = parcel.readInt();
        this.deepSleepInMinute = parcel.readInt();
        // Same presence-byte check for the nudge data, which also stays null on a zero byte.
        if (parcel.readByte() != 0) {
            this.inactiveNudgeData = (InactiveNudgeData) parcel.readParcelable(InactiveNudgeData.class.getClassLoader());
        }
        // The boolean travels as one byte, and any nonzero byte reads as true.
        this.isNewDevice = parcel.readByte() != 0;
        // syncId is read between the two mode ints, matching the write order rather than the
        // constructor's argument order.
        this.syncMode = parcel.readInt();
        this.syncId = parcel.readLong();
        this.originalSyncMode = parcel.readInt();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public final int getActiveMinute() {
        return this.activeMinute;
    }

    public final int getActiveMinuteGoal() {
        return this.activeMinuteGoal;
    }

    public final int getAwakeInMinute() {
        return this.awakeInMinute;
    }

    public final long getCalories() {
        return this.calories;
    }

    public final long getCaloriesGoal() {
        return this.caloriesGoal;
    }

    public final long getCurrentSteps() {
        return this.currentSteps;
    }

    public final int getDeepSleepInMinute() {
        return this.deepSleepInMinute;
    }

    public final UserDisplayUnit getDisplayUnit() {
        return this.displayUnit;
    }

    public final long getDistanceInCentimeter() {
        return this.distanceInCentimeter;
    }

    public final long getGoalSteps() {
        return this.goalSteps;
    }

    public final InactiveNudgeData getInactiveNudgeData() {
        return this.inactiveNudgeData;
    }

    public final int getLightSleepInMinute() {
        return this.lightSleepInMinute;
    }

    public final int getOriginalSyncMode() {
        return this.originalSyncMode;
    }

    public final long getSyncId() {
        return this.syncId;
    }

    public final int getSyncMode() {
        return this.syncMode;
    }

    public final int getTotalSleepInMinute() {
        return this.totalSleepInMinute;
    }

    public final UserBiometricData getUserBiometricData() {
        return this.userBiometricData;
    }

    /**
     * Getter for isNewDevice, whose setter is setNewDevice.
     */
    public final boolean isNewDevice() {
        return this.isNewDevice;
    }

    public final void setActiveMinute(int activeMinute) {
        this.activeMinute = activeMinute;
    }

    public final void setActiveMinuteGoal(int activeMinuteGoal) {
        this.activeMinuteGoal = activeMinuteGoal;
    }

    public final void setAwakeInMinute(int awakeInMinute) {
        this.awakeInMinute = awakeInMinute;
    }

    public final void setCalories(long calories) {
        this.calories = calories;
    }

    public final void setCaloriesGoal(long caloriesGoal) {
        this.caloriesGoal = caloriesGoal;
    }

    public final void setCurrentSteps(long currentSteps) {
        this.currentSteps = currentSteps;
    }

    public final void setDeepSleepInMinute(int deepSleepInMinute) {
        this.deepSleepInMinute = deepSleepInMinute;
    }

    /**
     * Accepts null, which writeToParcel then encodes as a single zero byte with no object after
     * it.
     */
    public final void setDisplayUnit(UserDisplayUnit userDisplayUnit) {
        this.displayUnit = userDisplayUnit;
    }

    public final void setDistanceInCentimeter(long distanceInCentimeter) {
        this.distanceInCentimeter = distanceInCentimeter;
    }

    public final void setGoalSteps(long goalSteps) {
        this.goalSteps = goalSteps;
    }

    /**
     * Accepts null, which is parcelled the same way as a null display unit.
     */
    public final void setInactiveNudgeData(InactiveNudgeData inactiveNudgeData) {
        this.inactiveNudgeData = inactiveNudgeData;
    }

    public final void setLightSleepInMinute(int lightSleepInMinute) {
        this.lightSleepInMinute = lightSleepInMinute;
    }

    public final void setNewDevice(boolean isNewDevice) {
        this.isNewDevice = isNewDevice;
    }

    public final void setOriginalSyncMode(int originalSyncMode) {
        this.originalSyncMode = originalSyncMode;
    }

    public final void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    public final void setSyncMode(int syncMode) {
        this.syncMode = syncMode;
    }

    public final void setTotalSleepInMinute(int totalSleepInMinute) {
        this.totalSleepInMinute = totalSleepInMinute;
    }

    @Override
    public String toString() {
        // Gson walks the instance fields recursively, so the display unit, biometric data and
        // nudge data appear as nested objects, and the static CREATOR is skipped. Under Gson's
        // default settings, null nested fields are left out of the output.
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // writeParcelable records the object's class name before its contents. The reader needs
        // that name to find the class through the loader it passes.
        parcel.writeParcelable(this.userBiometricData, flags);
        parcel.writeLong(this.goalSteps);
        parcel.writeLong(this.currentSteps);
        parcel.writeInt(this.activeMinuteGoal);
        parcel.writeInt(this.activeMinute);
        parcel.writeLong(this.caloriesGoal);
        parcel.writeLong(this.calories);
        parcel.writeLong(this.distanceInCentimeter);
        // When present, a 1 is written followed by the object; when absent, only a 0 is written.
        // The reader checks this byte before calling readParcelable, so it never tries to read an
        // object that was not written.
        if (this.displayUnit != null) {
            parcel.writeByte((byte) 1);
            parcel.writeParcelable(this.displayUnit, flags);
        } else {
            parcel.writeByte((byte) 0);
        }
        parcel.writeInt(this.totalSleepInMinute);
        parcel.writeInt(this.awakeInMinute);
        parcel.writeInt(this.lightSleepInMinute);
        parcel.writeInt(this.deepSleepInMinute);
        // Same presence-byte encoding as the display unit, for the nudge data.
        if (this.inactiveNudgeData != null) {
            parcel.writeByte((byte) 1);
            parcel.writeParcelable(this.inactiveNudgeData, flags);
        } else {
            parcel.writeByte((byte) 0);
        }
        // Encodes the boolean as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isNewDevice ? 1 : 0));
        parcel.writeInt(this.syncMode);
        // syncId is written between syncMode and originalSyncMode, and the Parcel constructor
        // reads it back in that same position.
        parcel.writeLong(this.syncId);
        parcel.writeInt(this.originalSyncMode);
    }
}
