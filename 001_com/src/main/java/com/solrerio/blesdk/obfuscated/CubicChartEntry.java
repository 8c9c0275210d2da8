package com.solrerio.blesdk.obfuscated;

/**
 * Point of a cubic chart: x is a time in milliseconds, y the value at that time.
 */
public class CubicChartEntry {
    private final long xValue;
    private final long yValue;

    public CubicChartEntry(long xValue, long yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public long getXValue() {
        return xValue;
    }

    public long getYValue() {
        return yValue;
    }
}
