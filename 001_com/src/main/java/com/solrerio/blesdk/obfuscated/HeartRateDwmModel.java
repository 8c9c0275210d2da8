/*
 * Pair of short heart-rate bounds with value equality, hashing and a text form over both fields.
 */
package com.solrerio.blesdk.obfuscated;

public final class HeartRateDwmModel {
    /**
     * No constructor is declared, so the implicit one leaves both bounds at 0.
     */
    private short minValue;
    private short maxValue;


    public final short getMinValue() {
        return this.minValue;
    }

    /**
     * Returns maxValue, the second declared field.
     */
    public final short component2() {
        return this.maxValue;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof com.solrerio.blesdk.obfuscated.HeartRateDwmModel) {
                com.solrerio.blesdk.obfuscated.HeartRateDwmModel heartRateDwmModel = (com.solrerio.blesdk.obfuscated.HeartRateDwmModel) obj;
                if ((this.minValue == heartRateDwmModel.minValue) && (this.maxValue == heartRateDwmModel.maxValue)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The shorts widen to int before the arithmetic; for example, min 60 and max 120 give
        // 60*31 + 120 = 1980.
        return (this.minValue * 31) + this.maxValue;
    }

    @Override
    public java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("HeartRateDWMModel(minValue=");
        sb.append(this.minValue);
        sb.append(", maxValue=");
        sb.append(this.maxValue);
        sb.append(")");
        return sb.toString();
    }
}
