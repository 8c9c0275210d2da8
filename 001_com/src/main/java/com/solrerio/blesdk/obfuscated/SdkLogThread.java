/*
 * Singleton log thread for SDK event logs, which other classes also use to record exceptions
 * through logException. It passes true for uploadImmediately, uploads every 1800 seconds and
 * requests an upload with delay 60000 after each entry.
 */
package com.solrerio.blesdk.obfuscated;

public final class SdkLogThread extends com.solrerio.blesdk.obfuscated.ScheduledLogThread {
    @org.jetbrains.annotations.NotNull
    public static final com.solrerio.blesdk.obfuscated.SdkLogThread INSTANCE = new com.solrerio.blesdk.obfuscated.SdkLogThread();

    private static long uploadDelayMs = 60000;

    private SdkLogThread() {
        super("sdk_log", 204800, "sdk_log", "sdklog", new com.solrerio.blesdk.obfuscated.ServerCredentials("", "", ""), 1800, new com.solrerio.blesdk.obfuscated.JsonLineLogParser(), com.solrerio.blesdk.setting.SharedPreferenceFileName.SDK_LOG_PREFERENCE, true);
    }

    @Override
    public long getUploadDelay() {
        return uploadDelayMs;
    }

    /**
     * Turns an exception into an SdkLogEntry of type EXCEPTION, carrying a fresh random UUID. The
     * payload holds the full stack trace, and the entry holds the localized message and the
     * canonical class name. Either of those two is an empty string when null, as the class name is
     * for anonymous classes.
     */
    public final void logException(@org.jetbrains.annotations.NotNull java.lang.Exception e) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
        org.json.JSONObject jsonPayload = new org.json.JSONObject();
        java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream();
        // The PrintWriter flushes automatically, so the printed trace is in the byte stream before
        // toByteArray reads it.
        e.printStackTrace(new java.io.PrintWriter(byteArrayOutputStream, true));
        com.solrerio.blesdk.setting.JSONKey jSONKey = com.solrerio.blesdk.setting.JSONKey.STACK_TRACE;
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(byteArray, "byteArrayOutputStream.toByteArray()");
        com.solrerio.blesdk.obfuscated.JsonExtensions.putJsonKey(jsonPayload, jSONKey, new java.lang.String(byteArray, com.solrerio.blesdk.obfuscated.BleConstants.INSTANCE.getUtf8Charset()));
        java.lang.String localizedMessage = e.getLocalizedMessage();
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        com.solrerio.blesdk.log.sdklog.EventType eventType = com.solrerio.blesdk.log.sdklog.EventType.EXCEPTION;
        java.lang.String canonicalName = e.getClass().getCanonicalName();
        if (canonicalName == null) {
            canonicalName = "";
        }
        java.lang.String uuid = java.util.UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        // Goes through addEntry, so this entry is stamped and requests an upload like any other
        // entry.
        addEntry(new com.solrerio.blesdk.log.sdklog.SdkLogEntry(localizedMessage, eventType, "", canonicalName, uuid, false, null, null, null, jsonPayload, 448, null));
    }
}
