/*
 * Mutable heart-rate reading holding a value, a time and a sleep state, with equality and hashing
 * over all three fields. The no-argument constructor routes through the mask constructor with
 * every bit set, so all three fields start at -1.
 */
package com.solrerio.blesdk.obfuscated;

public final class HeartRateSleepSessionModel {
    private int sleepState;
    private int time;
    private int value;

    public HeartRateSleepSessionModel() {
        // Mask 7 sets bits 1, 2 and 4, so every argument becomes -1.
        this(0, 0, 0, 7, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public HeartRateSleepSessionModel(int value, int time, int sleepState) {
        this.value = value;
        this.time = time;
        this.sleepState = sleepState;
    }

    // Each set bit in the mask replaces the matching argument with -1.
    public HeartRateSleepSessionModel(int value, int time, int sleepState, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 2 with (80, 5, 1) yields (80, -1, 1); the marker argument is ignored.
        this((defaultsMask & 1) != 0 ? -1 : value, (defaultsMask & 2) != 0 ? -1 : time, (defaultsMask & 4) != 0 ? -1 : sleepState);
    }

    public final int getTime() {
        return this.time;
    }

    public final int getSleepState() {
        return this.sleepState;
    }

    /**
     * component1 to component3 return value, time and sleepState, in constructor parameter order.
     */
    public final int component1() {
        return this.value;
    }

    public final int component2() {
        return this.time;
    }

    public final int component3() {
        return this.sleepState;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof com.solrerio.blesdk.obfuscated.HeartRateSleepSessionModel) {
                com.solrerio.blesdk.obfuscated.HeartRateSleepSessionModel heartRateSleepSessionModel = (com.solrerio.blesdk.obfuscated.HeartRateSleepSessionModel) obj;
                if ((this.value == heartRateSleepSessionModel.value) && (this.time == heartRateSleepSessionModel.time) && (this.sleepState == heartRateSleepSessionModel.sleepState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash depends on fields the setters change, so an instance must not be mutated while
        // it sits in a hash-based set or is used as a map key.
        return (((this.value * 31) + this.time) * 31) + this.sleepState;
    }

    public final void setTime(int i) {
        this.time = i;
    }

    public final void setSleepState(int i) {
        this.sleepState = i;
    }

    public final void setValue(int i) {
        this.value = i;
    }

    @Override
    public java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("HeartRateSleepSessionModel(value=");
        sb.append(this.value);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", sleepState=");
        sb.append(this.sleepState);
        sb.append(")");
        return sb.toString();
    }
}
