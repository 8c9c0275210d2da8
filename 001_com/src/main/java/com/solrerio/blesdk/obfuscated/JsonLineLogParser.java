/*
 * Reads a log file that holds one encoded JSON entry per line and gathers the entries into a
 * single JSONObject. parseJsonLines reads, splits, decodes and parses the lines, and parseFile
 * wraps the result under the data key. Lines that are blank, fail to decode or fail to parse are
 * skipped, and parse failures are reported through SdkLogThread.
 */
package com.solrerio.blesdk.obfuscated;

public final class JsonLineLogParser implements com.solrerio.blesdk.obfuscated.LogFileParser {
    private final org.json.JSONArray parseJsonLines(java.io.File file) {
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        java.lang.String text = com.solrerio.blesdk.obfuscated.FileTextIo.INSTANCE.readText(file);
        // A file that cannot be read yields null text, which leaves the array empty.
        if (text != null) {
            java.lang.Iterable lines = kotlin.text.StringsKt.split((java.lang.CharSequence) text, new java.lang.String[]{com.solrerio.blesdk.obfuscated.BleConstants.INSTANCE.getLineSeparator()}, false, 0);
            java.util.Collection nonBlankLines = new java.util.ArrayList<>();
            for (java.lang.Object line : lines) {
                if (!kotlin.text.StringsKt.isBlank((java.lang.CharSequence) (java.lang.String) line)) {
                    nonBlankLines.add(line);
                }
            }
            java.lang.Iterable entries = (java.util.List) nonBlankLines;
            for (java.lang.Object entry : entries) {
                java.lang.String jsonStr = com.solrerio.blesdk.obfuscated.LogCodec.INSTANCE.decode((java.lang.String) entry);
                // A line the codec cannot decode returns null and is dropped without logging.
                if (jsonStr != null) {
                    try {
                        jsonArray.put(new org.json.JSONObject(jsonStr));
                    } catch (java.lang.Exception e) {
                        com.solrerio.blesdk.obfuscated.SdkLogThread.INSTANCE.logException(e);
                    }
                }
            }
        }
        return jsonArray;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public org.json.JSONObject parseFile(@org.jetbrains.annotations.NotNull java.io.File logFile) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logFile, "logFile");
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        org.json.JSONArray jsonArray = parseJsonLines(logFile);
        // An empty array leaves the object empty rather than null, so a file with no usable lines
        // produces {}.
        if (jsonArray.length() > 0) {
            try {
                jsonObject.put("data", jsonArray);
            } catch (org.json.JSONException e) {
                // Only a null key throws; the key here is never null.
                throw new IllegalStateException(e);
            }
        }
        return jsonObject;
    }
}
