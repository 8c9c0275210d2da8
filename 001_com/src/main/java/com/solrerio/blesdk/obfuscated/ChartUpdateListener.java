/*
 * Callbacks through which a chart reports a new screen position, a bar's width and gap, and a
 * selected bar's vertical extent.
 */
package com.solrerio.blesdk.obfuscated;

public interface ChartUpdateListener {
    public abstract void onPositionChanged(int barPositionInScreen);
    public abstract void onBarUpdated(int barPositionInChart, float barWidth, float barGap);
    public abstract void onBarSelected(int barPositionInScreen, float barBottomInY, float barHeightInY);
}
