/*
 * Turns a log file into one JSONObject for upload; implementations may return null.
 */
package com.solrerio.blesdk.obfuscated;

public interface LogFileParser {
    @org.jetbrains.annotations.Nullable
    org.json.JSONObject parseFile(@org.jetbrains.annotations.NotNull java.io.File file);
}
