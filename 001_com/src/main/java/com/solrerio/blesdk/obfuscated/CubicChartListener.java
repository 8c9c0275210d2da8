/*
 * Touch callbacks receiving coordinates for a press, each drag step and the release.
 */
package com.solrerio.blesdk.obfuscated;

public interface CubicChartListener {
    public abstract void onPress(float touchedX, float touchedY);
    public abstract void onDrag(float draggedX, float draggedY);
    public abstract void onRelease(float x, float y);
}
