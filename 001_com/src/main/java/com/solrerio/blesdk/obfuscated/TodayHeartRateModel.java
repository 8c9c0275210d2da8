/*
 * Heart-rate entry for a time span, holding a value with its min and max plus start, end and mid
 * times. Equality, hashing and the text form cover all six fields. The three times are final.
 */
package com.solrerio.blesdk.obfuscated;

public final class TodayHeartRateModel {
    private final int endTime;
    private int maxValue;
    private int minValue;
    private final int midTime;
    private final int startTime;
    private int value;

    /**
     * Parameter order puts endTime before midTime, so callers must pass them in that order.
     */
    public TodayHeartRateModel(int value, int minValue, int maxValue, int startTime, int endTime, int midTime) {
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.midTime = midTime;
    }

    public final int getMidTime() {
        return this.midTime;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof com.solrerio.blesdk.obfuscated.TodayHeartRateModel) {
                com.solrerio.blesdk.obfuscated.TodayHeartRateModel todayHeartRateModel = (com.solrerio.blesdk.obfuscated.TodayHeartRateModel) obj;
                // Two entries are equal only when all six fields match.
                if ((this.value == todayHeartRateModel.value) && (this.minValue == todayHeartRateModel.minValue) && (this.maxValue == todayHeartRateModel.maxValue) && (this.startTime == todayHeartRateModel.startTime) && (this.endTime == todayHeartRateModel.endTime) && (this.midTime == todayHeartRateModel.midTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // For example, (70, 60, 90, 0, 0, 0) already hashes to 2062133020, close to the int limit,
        // so larger times wrap around under int arithmetic.
        return (((((((((this.value * 31) + this.minValue) * 31) + this.maxValue) * 31) + this.startTime) * 31) + this.endTime) * 31) + this.midTime;
    }

    @Override
    public java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("TodayHeartRateModel(value=");
        sb.append(this.value);
        sb.append(", minValue=");
        sb.append(this.minValue);
        sb.append(", maxValue=");
        sb.append(this.maxValue);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", midTime=");
        sb.append(this.midTime);
        sb.append(")");
        return sb.toString();
    }
}
