/*
 * Holds one goal-tracking event as read by Gson from the fields named in the annotations, and
 * turns it into GoalTrackingData with the tracked time shown in the event's own offset.
 */
package com.portfolio.platform.data.model.goaltracking.response

import com.google.gson.annotations.SerializedName
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class GoalEvent(
    @SerializedName(value = "id")
    var mId: String,

    @SerializedName(value = "trackedAt")
    val mTrackedAt: DateTime,

    @SerializedName(value = "timezoneOffset")
    val mTimeZoneOffsetInSecond: Int,

    @SerializedName(value = "date")
    var mDate: Date,

    @SerializedName(value = "createdAt")
    var mCreatedAt: DateTime,

    @SerializedName(value = "updatedAt")
    var mUpdatedAt: DateTime
) {
    /**
     * Returns null rather than throwing if anything fails, such as an offset outside Joda's range;
     * seconds are multiplied by 1000, so an offset of 3600 gives a +01:00 zone.
     */
    fun toGoalTrackingData(): GoalTrackingData? {
        return try {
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
