package com.portfolio.platform.data.legacy.threedotzero;

/**
 * The buttons (pushers) of a hybrid watch, by the position name that presets use.
 */
public final class PusherConfiguration {
    private PusherConfiguration() {
    }

    public enum Pusher {
        TOP_PUSHER("top"),
        MID_PUSHER("middle"),
        BOTTOM_PUSHER("bottom");

        private final String value;

        Pusher(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
