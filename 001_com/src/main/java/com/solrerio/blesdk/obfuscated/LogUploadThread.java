/*
 * Background HandlerThread that stamps log entries with a persistent line number, encodes them,
 * appends them to log files and drives periodic uploads. The constructor starts the thread first,
 * then builds a LogFileWriter and a LogUploader that both receive its Handler. Subclasses hook in
 * through stampLineNumber and addEntry.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

public abstract class LogUploadThread extends android.os.HandlerThread {
    @org.jetbrains.annotations.NotNull
    public static final com.solrerio.blesdk.obfuscated.LogUploadThread.Companion Companion = new com.solrerio.blesdk.obfuscated.LogUploadThread.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    private final android.os.Handler handler;
    private final com.solrerio.blesdk.obfuscated.LogFileWriter logWriter;
    /**
     * Set to the Kotlin Unit singleton, which is a single object for the whole process. Every
     * instance and subclass therefore serializes line-number generation on the same monitor.
     */
    private final Object lock;
    private final com.solrerio.blesdk.setting.SharedPreferenceFileName prefFileName;
    private boolean uploadImmediately;
    private final com.solrerio.blesdk.obfuscated.LogUploader uploader;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public LogUploadThread(@org.jetbrains.annotations.NotNull java.lang.String logDir, int maxFileSize, @org.jetbrains.annotations.NotNull java.lang.String logFileNamePrefix, @org.jetbrains.annotations.NotNull java.lang.String logFileNameExtension, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.obfuscated.ServerCredentials endpoint, int uploadIntervalSeconds, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.obfuscated.LogFileParser logFileParser, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.setting.SharedPreferenceFileName sharedPreferenceFileName, boolean uploadImmediately) {
        super(com.solrerio.blesdk.obfuscated.LogUploadThread.class.getSimpleName(), 10);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logDir, "logDir");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFileNamePrefix, "logFileNamePrefix");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFileNameExtension, "logFileNameExtension");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(endpoint, "endpoint");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFileParser, "logFileParser");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sharedPreferenceFileName, "sharedPreferenceFileName");
        this.prefFileName = sharedPreferenceFileName;
        // Kept only to pass to the LogUploader built below.
        this.uploadImmediately = uploadImmediately;
        this.lock = kotlin.Unit.INSTANCE;
        // start must come before getLooper. HandlerThread.getLooper returns null for a thread that
        // is not alive, and otherwise waits until the looper exists.
        start();
        android.os.Handler threadHandler = new android.os.Handler(getLooper());
        this.handler = threadHandler;
        com.solrerio.blesdk.obfuscated.LogFileWriter logFileWriter = new com.solrerio.blesdk.obfuscated.LogFileWriter(logDir, maxFileSize, threadHandler, logFileNamePrefix, logFileNameExtension);
        this.logWriter = logFileWriter;
        com.solrerio.blesdk.obfuscated.LogUploader logUploader = new com.solrerio.blesdk.obfuscated.LogUploader(logFileWriter, endpoint, logFileParser, threadHandler, this.uploadImmediately);
        this.uploader = logUploader;
        // Runs last, because it calls into uploader, which must already be assigned.
        setUploadIntervalSeconds(uploadIntervalSeconds);
    }

    /**
     * Returns 0 when no value is stored yet (read as Long.MAX_VALUE); otherwise it returns the
     * stored value plus one. The new value is written back with commit, so it is on disk before
     * the lock is released. Example: stored 41 returns 42 and stores 42. Without preferences,
     * nothing is stored and every call returns 0.
     */
    @android.annotation.SuppressLint({"ApplySharedPref"})
    private final long nextLineNumber() {
        long lineNumber;
        synchronized (this.lock) {
            android.content.SharedPreferences preferences = com.solrerio.blesdk.obfuscated.SharedPreferenceUtilsKt.getSharedPreferences(this.prefFileName);
            java.lang.Long last = preferences != null ? java.lang.Long.valueOf(preferences.getLong("log_line_number", Long.MAX_VALUE)) : null;
            lineNumber = (last == null || last.longValue() == Long.MAX_VALUE) ? 0 : last.longValue() + 1;
            if (!(preferences == null)) {
                android.content.SharedPreferences.Editor editor = preferences.edit();
                if (!(editor == null)) {
                    android.content.SharedPreferences.Editor editor2 = editor.putLong("log_line_number", lineNumber);
                    if (!(editor2 == null)) {
                        editor2.commit();
                    }
                }
            }
        }
        return lineNumber;
    }

    // Applies the default delay selected by the mask bits.
    public static void startUploadLog$default(com.solrerio.blesdk.obfuscated.LogUploadThread logUploadThread, long delay, int mask, java.lang.Object marker) {
        if (marker == null) {
            // With mask 1, the passed delay is discarded and 0 is used.
            if ((mask & 1) != 0) {
                delay = 0;
            }
            logUploadThread.startUploadLog(delay);
            return;
        }
        throw new java.lang.UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startUploadLog");
    }

    /**
     * Stamping happens before encoding, so the line number and any fields a subclass adds are part
     * of the serialized JSON. The return value is whatever LogFileWriter.writeLine reports.
     */
    public boolean addEntry(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.log.generic.LogEntry logEntry) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logEntry, "logEntry");
        stampLineNumber(logEntry);
        return this.logWriter.writeLine(com.solrerio.blesdk.obfuscated.LogCodec.INSTANCE.encode(logEntry.toJSONString(0)));
    }

    /**
     * Returns the uploader's result for the new endpoint.
     */
    public final boolean uploadTo(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.obfuscated.ServerCredentials endpoint) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(endpoint, "endpoint");
        return this.uploader.setEndpoint(endpoint);
    }

    public final void startUploadLog(long delay) {
        this.uploader.startUploadDelayed(delay);
    }

    protected void stampLineNumber(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.log.generic.LogEntry logEntry) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logEntry, "logEntry");
        logEntry.setLineNumber(nextLineNumber());
    }

    /**
     * Values of 0 or less leave the timer untouched. The cast to long before multiplying avoids
     * int overflow; for example, 1800 s becomes 1800000.
     */
    public final void setUploadIntervalSeconds(int uploadIntervalSeconds) {
        if (uploadIntervalSeconds > 0) {
            this.uploader.restartUploadTimer(((long) uploadIntervalSeconds) * 1000);
        }
    }

    @Override
    public final void start() {
        super.start();
    }
}
