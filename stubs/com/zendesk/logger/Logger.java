/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.logger;

import android.util.Log;

/** The SDK's logger: b = error, c = warning, d = debug, f = info, i = verbose; args fill %s in the message. */
public final class Logger {
    private static boolean loggable = false;

    private Logger() {
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static void setLoggable(boolean value) {
        loggable = value;
    }

    public static void b(String tag, String message, Object... args) {
        log(Log.ERROR, tag, message, null, args);
    }

    public static void b(String tag, String message, Throwable error, Object... args) {
        log(Log.ERROR, tag, message, error, args);
    }

    public static void c(String tag, String message, Object... args) {
        log(Log.WARN, tag, message, null, args);
    }

    public static void c(String tag, String message, Throwable error, Object... args) {
        log(Log.WARN, tag, message, error, args);
    }

    public static void d(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, message, null, args);
    }

    public static void d(String tag, String message, Throwable error, Object... args) {
        log(Log.DEBUG, tag, message, error, args);
    }

    public static void f(String tag, String message, Object... args) {
        log(Log.INFO, tag, message, null, args);
    }

    public static void f(String tag, String message, Throwable error, Object... args) {
        log(Log.INFO, tag, message, error, args);
    }

    public static void i(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, message, null, args);
    }

    private static void log(int priority, String tag, String message, Throwable error, Object... args) {
        if (!loggable) {
            return;
        }
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        Log.println(priority, tag, error == null ? text : text + "\n" + Log.getStackTraceString(error));
    }
}
