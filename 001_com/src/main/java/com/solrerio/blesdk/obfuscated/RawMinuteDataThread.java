/*
 * Process-wide singleton log thread for raw minute data, with max file size 204800 and a
 * 1800-second upload interval. Through ScheduledLogThread, it requests an upload with delay 100
 * after each entry.
 */
package com.solrerio.blesdk.obfuscated;

public final class RawMinuteDataThread extends com.solrerio.blesdk.obfuscated.ScheduledLogThread {
    @org.jetbrains.annotations.NotNull
    public static final com.solrerio.blesdk.obfuscated.RawMinuteDataThread INSTANCE = new com.solrerio.blesdk.obfuscated.RawMinuteDataThread();

    private static long uploadDelayMs = 100;

    private RawMinuteDataThread() {
        super("raw_minute_data", 204800, "raw_minute_data", "raw_minute_data", new com.solrerio.blesdk.obfuscated.ServerCredentials("", "", ""), 1800, new com.solrerio.blesdk.obfuscated.JsonLineLogParser(), com.solrerio.blesdk.setting.SharedPreferenceFileName.MINUTE_DATA_REFERENCE, false);
    }

    @Override
    public long getUploadDelay() {
        return uploadDelayMs;
    }
}
