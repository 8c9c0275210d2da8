/*
 * Process-wide singleton log thread for raw hardware logs, with max file size 204800 and a
 * 1800-second upload interval. Through ScheduledLogThread, it requests an upload with delay 100
 * after each entry.
 */
package com.solrerio.blesdk.obfuscated;

public final class RawHardwareLogThread extends com.solrerio.blesdk.obfuscated.ScheduledLogThread {
    @org.jetbrains.annotations.NotNull
    public static final com.solrerio.blesdk.obfuscated.RawHardwareLogThread INSTANCE = new com.solrerio.blesdk.obfuscated.RawHardwareLogThread();

    private static long uploadDelayMs = 100;

    private RawHardwareLogThread() {
        super("raw_hardware_log", 204800, "raw_hardware_log", "raw_hardware_log", new com.solrerio.blesdk.obfuscated.ServerCredentials("", "", ""), 1800, new com.solrerio.blesdk.obfuscated.JsonLineLogParser(), com.solrerio.blesdk.setting.SharedPreferenceFileName.HARDWARE_LOG_REFERENCE, false);
    }

    @Override
    public long getUploadDelay() {
        return uploadDelayMs;
    }
}
