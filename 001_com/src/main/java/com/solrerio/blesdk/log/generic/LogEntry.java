/*
 * Base log record that stamps its creation time in milliseconds and carries an identifier and a
 * settable line number. It serializes the time and line number into a JSONObject, which subclasses
 * extend by calling super.toJSONObject().
 */
package com.solrerio.blesdk.log.generic;

import com.solrerio.blesdk.contract.JSONAbleObject;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.NumbersKt;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry extends JSONAbleObject {
    private final String entryId;
    private long lineNumber;
    private long timeStamp;

    public LogEntry(String entryId) {
        Intrinsics.checkParameterIsNotNull(entryId, "entryId");
        this.entryId = entryId;
        // The timestamp is captured once, here; afterwards only setTimeStamp changes it.
        this.timeStamp = System.currentTimeMillis();
    }

    public final String getEntryId() {
        return this.entryId;
    }

    public final long getLineNumber() {
        return this.lineNumber;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject;
        try {
            // The entry id is not written to the JSON. The millisecond timestamp is passed through
            // NumbersKt.toSeconds, and line_number stays 0 unless setLineNumber was called.
            jsonObject = new JSONObject().put("timestamp", NumbersKt.toSeconds(this.timeStamp)).put("line_number", this.lineNumber);
        } catch (JSONException e) {
            // The checked JSONException is rethrown as an unchecked IllegalStateException, so
            // callers handle no checked exception.
            throw new IllegalStateException(e);
        }
        Intrinsics.checkExpressionValueIsNotNull(jsonObject, "JSONObject().put(LogEntr\u2026.LINE_NUMBER, lineNumber)");
        return jsonObject;
    }
}
