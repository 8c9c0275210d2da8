/*
 * Callback that receives each dispatched message with its level, its tag and a wall-clock
 * timestamp in milliseconds.
 */
package com.solrerio.blesdk.obfuscated;

public interface DebugLogListener {
    void onLog(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.log.debuglog.LogLevel logLevel, @org.jetbrains.annotations.NotNull java.lang.String tag, @org.jetbrains.annotations.NotNull java.lang.String logContent, long timestamp);
}
