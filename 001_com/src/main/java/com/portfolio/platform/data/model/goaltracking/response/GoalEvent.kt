package com.portfolio.platform.data.model.goaltracking.response

import com.solrerio.blesdk.obfuscated.dmp
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class GoalEvent(
    @dmp(value = "id")
    var mId: String,

    @dmp(value = "trackedAt")
    val mTrackedAt: DateTime,

    @dmp(value = "timezoneOffset")
    val mTimeZoneOffsetInSecond: Int,

    @dmp(value = "date")
    var mDate: Date,

    @dmp(value = "createdAt")
    var mCreatedAt: DateTime,

    @dmp(value = "updatedAt")
    var mUpdatedAt: DateTime
) {
    /**
     * Returns null instead of throwing when any step fails, such as an offset outside the range
     * DateTimeZone accepts.
     */
    fun toGoalTrackingData(): GoalTrackingData? {
        return try {
            // The offset is in seconds, so 19800 becomes 19,800,000 ms (+05:30); withZone keeps
            // the same instant.
            GoalTrackingData(
                mId,
                mTrackedAt.withZone(DateTimeZone.forOffsetMillis(mTimeZoneOffsetInSecond * 1000)),
                mTimeZoneOffsetInSecond,
                mDate,
                mCreatedAt.millis,
                mUpdatedAt.millis
            )
        } catch (e: Exception) {
            FLogger.local.e("GoalEvent", "toGoalTrackingData exception=$e")
            e.printStackTrace()
            null
        }
    }
}
