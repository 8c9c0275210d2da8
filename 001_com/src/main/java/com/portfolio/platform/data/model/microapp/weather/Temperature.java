/*
 * Holds a weather temperature reading that Gson fills from the JSON keys "currently", "min", "max"
 * and "unit".
 */
package com.portfolio.platform.data.model.microapp.weather;

import com.google.gson.annotations.SerializedName;

public class Temperature {

    @SerializedName("currently")
    private float currently;
    @SerializedName("min")
    private float min;
    @SerializedName("max")
    private float max;
    /**
     * There are no setters, so values come only from deserialization. A missing key leaves its
     * float at 0.0 and unit at null.
     */
    @SerializedName("unit")
    private String unit;

    public float getCurrently() {
        return currently;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public String getUnit() {
        return unit;
    }
}
