package com.portfolio.platform.data.model.room.sleep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.portfolio.platform.service.syncmodel.WrapperSleepStateChange
import org.joda.time.DateTime
import com.portfolio.platform.data.model.sleep.SleepSessionHeartRate
import java.util.Date

/**
 * One sleep session as the watch records it and the server keeps it.
 */
data class MFSleepSession(
    @SerializedName("date")
    var date: Long,
    @SerializedName("day")
    var day: Date,
    @SerializedName("deviceSerialNumber")
    var deviceSerialNumber: String?,
    @SerializedName("syncTime")
    var syncTime: Int?,
    @SerializedName("bookmarkTime")
    var bookmarkTime: Int?,
    @SerializedName("normalizedSleepQuality")
    var normalizedSleepQuality: Double,
    @SerializedName("source")
    var source: Int,
    @SerializedName("realStartTime")
    var realStartTime: Int,
    @SerializedName("realEndTime")
    var realEndTime: Int,
    @SerializedName("realSleepMinutes")
    var realSleepMinutes: Int,
    @SerializedName("realSleepStateDistInMinute")
    var realSleepStateDistInMinute: SleepDistribution,
    @SerializedName("editedStartTime")
    var editedStartTime: Int?,
    @SerializedName("editedEndTime")
    var editedEndTime: Int?,
    @SerializedName("editedSleepMinutes")
    var editedSleepMinutes: Int?,
    @SerializedName("editedSleepStateDistInMinute")
    var editedSleepStateDistInMinute: SleepDistribution,
    @SerializedName("sleepStates")
    var sleepStates: String?,
    @SerializedName("heartRate")
    var heartRate: SleepSessionHeartRate?,
    @SerializedName("createdAt")
    var createdAt: DateTime,
    @SerializedName("updatedAt")
    var updatedAt: DateTime,
    @SerializedName("timezoneOffset")
    var timezoneOffset: Int
) {
    @SerializedName("pinType")
    var pinType: Int = 0

    /** A session as the watch hands it over in a sync: no user edit yet, created and updated at [syncedAt]. */
    constructor(
        date: Long, day: Date, timezoneOffset: Int, deviceSerialNumber: String?, syncTime: Int?, bookmarkTime: Int?,
        normalizedSleepQuality: Double, source: Int, realStartTime: Int, realEndTime: Int, realSleepMinutes: Int,
        realSleepStateDistInMinute: SleepDistribution, sleepStates: String?, heartRate: SleepSessionHeartRate?, syncedAt: DateTime
    ) : this(
        date, day, deviceSerialNumber, syncTime, bookmarkTime, normalizedSleepQuality, source, realStartTime, realEndTime,
        realSleepMinutes, realSleepStateDistInMinute, null, null, null, SleepDistribution(), sleepStates, heartRate,
        syncedAt, syncedAt, timezoneOffset
    )

    /** Where the session starts and ends as shown: the user's edit where there is one, else as recorded. */
    val startTime: Int
        get() = editedStartTime ?: realStartTime

    val endTime: Int
        get() = editedEndTime ?: realEndTime

    /** The minutes and the state distribution as shown: the user's edit where there is one. */
    val sleepMinutes: Int
        get() = editedSleepMinutes ?: realSleepMinutes

    val sleepState: SleepDistribution
        get() = if (editedSleepMinutes != null) editedSleepStateDistInMinute else realSleepStateDistInMinute

    /** The sleepStates JSON read as the list of state changes; null when there is none. */
    val sleepStateChange: List<WrapperSleepStateChange>?
        get() = if (sleepStates.isNullOrEmpty()) null
        else Gson().fromJson(sleepStates, object : TypeToken<List<WrapperSleepStateChange>>() {}.type)
}
