package com.portfolio.platform.data.legacy.threedotzero;

/**
 * The 3.0 ring-phone micro app's setting (JSON): the chosen ringtone.
 */
public class LegacyRingtoneSetting {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LegacyRingtoneSetting{id=" + id + ", name=" + name + "}";
    }
}
