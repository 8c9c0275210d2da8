package com.solrerio.blesdk.log.generic;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.ByteUtils;
import com.solrerio.blesdk.obfuscated.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base log record. The timestamp defaults to creation time and lineNumber stays 0 until it is set.
 */
public class LogEntry extends JSONAbleObject {

    /**
     * Entry ID.
     */
    public final String entryId;

    /**
     * Timestamp.
     */
    public long timeStamp;

    /**
     * Line Number.
     */
    public long lineNumber;

    /**
     * Constructs and initializes a new instance with the specified entry ID.
     *
     * @param entryId The entry ID.
     */
    public LogEntry(String entryId) {
        this.entryId = entryId;
        // Wall-clock milliseconds taken at construction; setTimeStamp can replace it later.
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Get the {@link LogEntry#entryId} of the current {@code LogEntry}.
     *
     * @return the {@link LogEntry#entryId} currently set to the {@code LogEntry}.
     */
    public final String getEntryId() {
        return entryId;
    }

    /**
     * Get the line number of the current {@code LogEntry}.
     *
     * @return the {@link LogEntry#lineNumber} currently set to the {@code LogEntry}.
     */
    public final long getLineNumber() {
        return lineNumber;
    }

    /**
     * Get the {@link LogEntry#timeStamp } of the current {@code LogEntry}.
     *
     * @return the {@link LogEntry#timeStamp} currently set to the {@code LogEntry}.
     */
    public final long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets the value of the {@link #lineNumber} to the specified one.
     *
     * @param lineNumber The line Number.
     */
    public final void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * Sets the value of the {@link #timeStamp} to the specified one.
     *
     * @param timeStamp The time stamp.
     */
    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Convert LogEntry to JSONObject.
     *
     * @return JSONObject of LogEntry.
     */
    @Override
    public JSONObject toJSONObject() {
        // entryId is never written here, only the formatted timestamp and the line number.
        // Subclasses chain further put calls onto this object, so it must stay a fresh, mutable
        // JSONObject.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timestamp", ByteUtils.formatTimestamp(timeStamp))
                    .put("line_number", lineNumber);
        } catch (JSONException e) {
            SdkLogger.logException(e);
        }
        return jsonObject;
    }
}
