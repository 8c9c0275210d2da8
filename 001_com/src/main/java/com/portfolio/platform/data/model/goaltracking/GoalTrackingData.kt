/*
 * Holds one goal-tracking entry as a Gson-mapped, Java-serializable record, with its tracked
 * moment, timezone offset in seconds and timestamps.
 */
package com.portfolio.platform.data.model.goaltracking

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import org.joda.time.DateTime

data class GoalTrackingData(
    @SerializedName("id")
    var id: String,
    @SerializedName("trackedAt")
    val trackedAt: DateTime,
    @SerializedName("timezoneOffset")
    val timezoneOffsetInSecond: Int,
    @SerializedName("date")
    var date: Date,
    @SerializedName("createdAt")
    var createdAt: Long,
    @SerializedName("updatedAt")
    var updatedAt: Long
) : Serializable {
    /**
     * Declared outside the constructor, so the generated equals, hashCode, copy and toString
     * ignore it.
     */
    var pinType = 0
}
