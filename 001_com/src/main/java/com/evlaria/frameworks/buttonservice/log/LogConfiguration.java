/*
 * Holds fixed logging limits, each with a release value and a smaller debug value.
 */
package com.evlaria.frameworks.buttonservice.log;

public final class LogConfiguration {
    private LogConfiguration() {
    }

    /**
     * Values are in milliseconds: 10,800,000 for release and 1,800,000 for debug.
     */
    public static final int RELEASE_FLUSH_LOG_TIME_THRESHOLD = 3 * 60 * 60 * 1000;  // 3 hour
    public static final int DEBUG_FLUSH_LOG_TIME_THRESHOLD = 30 * 60 * 1000; // 30 minutes
    public static final int RELEASE_DB_THRESHOLD_DEFAULT = 500;
    public static final int DEBUG_DB_THRESHOLD_DEFAULT = 50;
    public static final int RELEASE_BUFFER_DEFAULT_THRESHOLD = 100;
    public static final int DEBUG_BUFFER_DEFAULT_THRESHOLD = 10;

    public static final LogConfiguration INSTANCE = new LogConfiguration();
}
