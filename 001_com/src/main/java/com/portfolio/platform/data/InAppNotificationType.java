/*
 * Holds int codes for the detail screen linked to an in-app notification; NONE_DETAILS (0) means
 * no detail screen.
 */
package com.portfolio.platform.data;

public final class InAppNotificationType {
    public static final int ACTIVITY_DETAILS = 1;
    public static final int HEART_RATE_DETAILS = 2;
    public static final InAppNotificationType INSTANCE = new InAppNotificationType();
    public static final int NONE_DETAILS = 0;
    public static final int SLEEP_DETAILS = 4;
    public static final int WORKOUT_DETAILS = 3;

    private InAppNotificationType() {
    }
}
