package com.solrerio.blesdk.obfuscated;

/**
 * Time axis label of the heart rate chart: where it is drawn, the time it stands for, its text and
 * the measured text width.
 */
public class TimeLabel {
    private final float x;
    private final float y;
    private final long time;
    private final String text;
    private final float width;

    public TimeLabel(float x, float y, long time, String text, float width) {
        this.x = x;
        this.y = y;
        this.time = time;
        this.text = text;
        this.width = width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public float getWidth() {
        return width;
    }
}
