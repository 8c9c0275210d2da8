/*
 * Holds the fields Gson reads for one sleep session and turns them into a stored session through
 * one derived property, and each read of that property builds a new MFSleepSession. Start, end and
 * minute values arrive as plain integers and pass through unchanged.
 */
package com.portfolio.platform.response.sleep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.model.sleep.SleepSessionHeartRate
import java.util.Date
import org.joda.time.DateTime

/**
 * One sleep session of the server's pages (users/me/sleep-sessions) as the _items hold it;
 * SleepSessionsRepository turns each into the MFSleepSession it stores. The state changes come
 * as JSON and are kept as their JSON text, the form the session stores them in.
 */
class SleepSessionParse(
    @SerializedName("date") val date: Long,
    @SerializedName("day") val day: Date,
    @SerializedName("deviceSerialNumber") val deviceSerialNumber: String?,
    @SerializedName("syncTime") val syncTime: Int?,
    @SerializedName("bookmarkTime") val bookmarkTime: Int?,
    @SerializedName("normalizedSleepQuality") val normalizedSleepQuality: Double,
    @SerializedName("source") val source: Int,
    @SerializedName("realStartTime") val realStartTime: Int,
    @SerializedName("realEndTime") val realEndTime: Int,
    @SerializedName("realSleepMinutes") val realSleepMinutes: Int,
    @SerializedName("realSleepStateDistInMinute") val realSleepStateDistInMinute: SleepDistribution?,
    @SerializedName("editedStartTime") val editedStartTime: Int?,
    @SerializedName("editedEndTime") val editedEndTime: Int?,
    @SerializedName("editedSleepMinutes") val editedSleepMinutes: Int?,
    @SerializedName("editedSleepStateDistInMinute") val editedSleepStateDistInMinute: SleepDistribution?,
    @SerializedName("sleepStates") val sleepStates: JsonElement?,
    @SerializedName("heartRate") val heartRate: SleepSessionHeartRate?,
    @SerializedName("timezoneOffset") val timezoneOffset: Int,
    @SerializedName("createdAt") val createdAt: DateTime,
    @SerializedName("updatedAt") val updatedAt: DateTime
) {
    /**
     * A missing real or edited distribution becomes a default-built SleepDistribution, so the
     * stored session gets a non-null one for both, while sleepStates, when present, is kept as its
     * JSON text via toString and a missing one stays null. The constructor takes timezoneOffset
     * last, after the two timestamps, unlike the field order here.
     */
    val mfSleepSessionBySleepSessionParse: MFSleepSession
        get() = MFSleepSession(
            date, day, deviceSerialNumber, syncTime, bookmarkTime, normalizedSleepQuality, source,
            realStartTime, realEndTime, realSleepMinutes, realSleepStateDistInMinute ?: SleepDistribution(),
            editedStartTime, editedEndTime, editedSleepMinutes, editedSleepStateDistInMinute ?: SleepDistribution(),
            sleepStates?.toString(), heartRate, createdAt, updatedAt, timezoneOffset
        )
}
