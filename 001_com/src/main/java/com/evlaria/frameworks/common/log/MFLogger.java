package com.evlaria.frameworks.common.log;

import android.util.Log;

/**
 * The older static logger that some screens still call: it writes to Logcat.
 */
public final class MFLogger {
    private MFLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
