/*
 * Gson writes the primary constructor's properties under their SerializedName keys. The secondary
 * constructor builds a session from a stored MFSleepSession by copying its fields in order. code
 * is declared outside the primary constructor, so that copy never sets it, and it stays null until
 * Gson reads a refused item from the server. This is a plain class, not a data class, so two
 * sessions with equal fields are not equal and get no generated toString.
 */
package com.portfolio.platform.data

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.model.sleep.SleepSessionHeartRate
import org.joda.time.DateTime
import java.util.Date

/**
 * One sleep session as SleepSessionsRepository sends it to users/me/sleep-sessions (the fields that
 * SleepSessionParse reads back), and as the server's error items name a session it refused: code is
 * set only there.
 */
class SleepSession(
    @SerializedName("userId") val userId: String?,
    @SerializedName("date") val date: Long,
    @SerializedName("day") val day: Date?,
    @SerializedName("deviceSerialNumber") val deviceSerialNumber: String?,
    @SerializedName("syncTime") val syncTime: Int?,
    @SerializedName("bookmarkTime") val bookmarkTime: Int?,
    @SerializedName("normalizedSleepQuality") val normalizedSleepQuality: Double,
    @SerializedName("source") val source: Int,
    @SerializedName("realStartTime") val realStartTime: Int?,
    @SerializedName("realEndTime") val realEndTime: Int?,
    @SerializedName("realSleepMinutes") val realSleepMinutes: Int,
    @SerializedName("realSleepStateDistInMinute") val realSleepStateDistInMinute: SleepDistribution?,
    @SerializedName("editedStartTime") val editedStartTime: Int?,
    @SerializedName("editedEndTime") val editedEndTime: Int?,
    @SerializedName("editedSleepMinutes") val editedSleepMinutes: Int?,
    @SerializedName("editedSleepStateDistInMinute") val editedSleepStateDistInMinute: SleepDistribution?,
    @SerializedName("sleepStates") val sleepStates: JsonElement?,
    @SerializedName("heartRate") val heartRate: SleepSessionHeartRate?,
    @SerializedName("timezoneOffset") val timezoneOffset: Int,
    @SerializedName("createdAt") val createdAt: DateTime?,
    @SerializedName("updatedAt") val updatedAt: DateTime?
) {
    @SerializedName("code")
    var code: Int? = null

    /**
     * Arguments are positional, so their order must match the primary constructor. Several
     * neighbours share the type Int?, such as realStartTime and realEndTime, and a swap would
     * still compile. sleepStates is stored as text and parsed into a JsonElement so it is sent as
     * nested JSON rather than as a quoted string. A null value stays null, and text that is not
     * valid JSON makes parseString throw.
     */
    constructor(userId: String?, session: MFSleepSession) : this(
        userId, session.date, session.day, session.deviceSerialNumber, session.syncTime, session.bookmarkTime,
        session.normalizedSleepQuality, session.source, session.realStartTime, session.realEndTime,
        session.realSleepMinutes, session.realSleepStateDistInMinute, session.editedStartTime, session.editedEndTime,
        session.editedSleepMinutes, session.editedSleepStateDistInMinute,
        session.sleepStates?.let { JsonParser.parseString(it) }, session.heartRate, session.timezoneOffset,
        session.createdAt, session.updatedAt
    )
}
