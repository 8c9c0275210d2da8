/*
 * Writes tagged messages both to Android logcat and, through a FileLogWriter thread, to rolling
 * files under the app's files directory. Messages are dropped until init has run, and whenever the
 * enable flag passed to init is false. Each level method builds the same line shape, differing
 * only in the logcat call and the level letter.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocalFLogger implements ILocalFLogger {
    private String prefix = "";
    private boolean isDebuggable = true;
    private FileLogWriter fileLogWriter;
    private boolean isInitialized = false;
    private final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.US);

    @Override
    public void init(Context context, String prefix, boolean isDebuggable) {
        this.prefix = prefix;
        // A new writer thread is created and started on every init, and its files land in
        // <filesDir>/logs/app_log_N.txt. The writer runs even when logging is disabled, but then
        // nothing is queued.
        fileLogWriter = new FileLogWriter();
        if (fileLogWriter != null) {
            fileLogWriter.startWriter(context.getFilesDir().toString());
        }
        this.isDebuggable = isDebuggable;
        isInitialized = true;
    }

    /**
     * Both conditions must hold: isInitialized is false before init, and FLogger passes the app's
     * debuggable flag as isDebuggable.
     */
    private boolean getCanWriteLog() {
        return isInitialized && isDebuggable;
    }

    @Override
    public void v(String tag, String message) {
        boolean canWriteLog = getCanWriteLog();
        // A null message is dropped. A null tag is not checked and appears as the text null in
        // both outputs.
        if (canWriteLog && null != message) {
            Log.v(prefix + " - " + tag, message);
            // For prefix "App", tag "Ble" and message "hi", the file line is "<timestamp> App -
            // Ble /V: hi" plus a newline, while logcat gets the tag "App - Ble".
            String logInfo = String.format(
                Locale.US,
                LOG_PATTERN,
                sdf.format(new Date()),
                prefix + " - " + tag + " /V",
                message
            );
            if (null != fileLogWriter) {
                fileLogWriter.writeLog(logInfo);
            }
        }
    }

    @Override
    public void d(String tag, String message) {
        boolean canWriteLog = getCanWriteLog();
        if (canWriteLog && null != message) {
            Log.d(prefix + " - " + tag, message);
            String logInfo = String.format(
                Locale.US,
                LOG_PATTERN,
                sdf.format(new Date()),
                prefix + " - " + tag + " /D",
                message
            );
            if (null != fileLogWriter) {
                fileLogWriter.writeLog(logInfo);
            }
        }
    }

    @Override
    public void i(String tag, String message) {
        boolean canWriteLog = getCanWriteLog();
        if (canWriteLog && null != message) {
            Log.i(prefix + " - " + tag, message);
            String logInfo = String.format(
                Locale.US,
                LOG_PATTERN,
                sdf.format(new Date()),
                prefix + " - " + tag + " /I",
                message
            );
            if (null != fileLogWriter) {
                fileLogWriter.writeLog(logInfo);
            }
        }
    }

    @Override
    public void e(String tag, String message) {
        boolean canWriteLog = getCanWriteLog();
        if (canWriteLog && null != message) {
            Log.e(prefix + " - " + tag, message);
            String logInfo = String.format(
                Locale.US,
                LOG_PATTERN,
                sdf.format(new Date()),
                prefix + " - " + tag + " /E",
                message
            );
            if (null != fileLogWriter) {
                fileLogWriter.writeLog(logInfo);
            }
        }
    }

    @Override
    public List<File> exportAppLogs() {
        // Before init there is no writer, so an empty list is returned instead of null.
        if (fileLogWriter == null) {
            return new ArrayList<>();
        }
        List<File> result = fileLogWriter.exportLogs();
        return result != null ? result : new ArrayList<>();
    }

    private static final String LOG_PATTERN = "%s %s: %s\n";
}
