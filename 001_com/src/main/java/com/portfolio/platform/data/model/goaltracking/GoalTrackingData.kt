package com.portfolio.platform.data.model.goaltracking

import com.solrerio.blesdk.obfuscated.dmp

import java.io.Serializable
import java.util.Date

import org.joda.time.DateTime

data class GoalTrackingData(
    @dmp("id")
    var id: String,
    @dmp("trackedAt")
    val trackedAt: DateTime,
    @dmp("timezoneOffset")
    val timezoneOffsetInSecond: Int,
    @dmp("date")
    var date: Date,
    @dmp("createdAt")
    var createdAt: Long,
    @dmp("updatedAt")
    var updatedAt: Long
) : Serializable {
    /**
     * Declared in the body, so pinType is left out of the generated equals, hashCode, toString and
     * copy.
     */
    var pinType = 0
}
