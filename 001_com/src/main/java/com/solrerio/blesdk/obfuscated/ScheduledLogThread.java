/*
 * Log thread whose addEntry also requests an upload after the delay the subclass supplies through
 * getUploadDelay. Its stampLineNumber adds context from LogContextManager to SDK log entries.
 * Other entry types receive only the line number from the base class.
 */
package com.solrerio.blesdk.obfuscated;

public abstract class ScheduledLogThread extends com.solrerio.blesdk.obfuscated.LogUploadThread {
    public ScheduledLogThread(@org.jetbrains.annotations.NotNull java.lang.String logDir, int maxFileSize, @org.jetbrains.annotations.NotNull java.lang.String logFileNamePrefix, @org.jetbrains.annotations.NotNull java.lang.String logFileNameExtension, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.obfuscated.ServerCredentials endpoint, int uploadIntervalSeconds, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.obfuscated.LogFileParser logFileParser, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.setting.SharedPreferenceFileName sharedPreferenceFileName, boolean uploadImmediately) {
        super(logDir, maxFileSize, logFileNamePrefix, logFileNameExtension, endpoint, uploadIntervalSeconds, logFileParser, sharedPreferenceFileName, uploadImmediately);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logDir, "logDir");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFileNamePrefix, "logFileNamePrefix");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFileNameExtension, "logFileNameExtension");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(endpoint, "endpoint");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFileParser, "logFileParser");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sharedPreferenceFileName, "sharedPreferenceFileName");
    }

    /**
     * A value of 0 or less turns off the per-entry upload request in addEntry.
     */
    public abstract long getUploadDelay();

    /**
     * The entry is written first, and the upload is requested whether or not the write succeeded.
     * The write result is returned unchanged.
     */
    @Override
    public boolean addEntry(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.log.generic.LogEntry logEntry) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logEntry, "logEntry");
        boolean addEntryResult = super.addEntry(logEntry);
        if (getUploadDelay() > 0) {
            startUploadLog(getUploadDelay());
        }
        return addEntryResult;
    }

    /**
     * After the line number, an SdkLogEntry receives the shared SystemInformation, the stored
     * DeviceInformation for its MAC when one exists, and a session id. The session id falls back
     * to the default session for a MAC without one. Because addEntry stamps before encoding, all
     * of these end up in the written line.
     */
    @Override
    protected void stampLineNumber(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.log.generic.LogEntry logEntry) {
        com.solrerio.blesdk.device.DeviceInformation deviceInfo;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logEntry, "logEntry");
        super.stampLineNumber(logEntry);
        if (logEntry instanceof com.solrerio.blesdk.log.sdklog.SdkLogEntry) {
            ((com.solrerio.blesdk.log.sdklog.SdkLogEntry) logEntry).setSystemInformation(com.solrerio.blesdk.obfuscated.LogContextManager.INSTANCE.getSystemInformation());
            com.solrerio.blesdk.obfuscated.LogContextManager logContextManager = com.solrerio.blesdk.obfuscated.LogContextManager.INSTANCE;
            com.solrerio.blesdk.log.sdklog.SdkLogEntry sdkLogEntry = (com.solrerio.blesdk.log.sdklog.SdkLogEntry) logEntry;
            // When no information is stored for the MAC, the entry keeps whatever device
            // information it already had.
            if (sdkLogEntry != null && (deviceInfo = logContextManager.getDeviceInformation(sdkLogEntry.getMacAddress())) != null) {
                sdkLogEntry.setDeviceInformation(deviceInfo);
            }
            ((com.solrerio.blesdk.log.sdklog.SdkLogEntry) logEntry).setSessionUuid(com.solrerio.blesdk.obfuscated.LogContextManager.INSTANCE.getSessionId(sdkLogEntry.getMacAddress()));
        }
    }
}
