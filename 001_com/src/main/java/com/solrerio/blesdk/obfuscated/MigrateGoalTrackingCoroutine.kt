/*
 * Migrates legacy goal-tracking settings. The target is upserted as the goal setting, then value
 * records are built, each stamped with the current time and the default timezone's offset. All of
 * them go to the repository in one insertFromDevice call.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.legacy.threedotzero.LegacyGoalTrackingSettings
import com.portfolio.platform.data.model.GoalSetting
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import java.util.Date
import java.util.TimeZone
import java.util.UUID

suspend fun MigrationManager.migrateGoalTracking(goalTrackingSettings: LegacyGoalTrackingSettings) {
    FLogger.local.d(MigrationManager.TAG, "Migrate goal tracking with target ${goalTrackingSettings.target} " +
            "value ${goalTrackingSettings.value}")
    mGoalTrackingDatabase.getGoalTrackingDao().upsertGoalSettings(GoalSetting(goalTrackingSettings.target))

    val goalTrackingList = mutableListOf<GoalTrackingData>()
    // A value of zero or less builds an empty list, which is still passed on.
    for (i in 0 until goalTrackingSettings.value) {
        goalTrackingList.add(
            GoalTrackingData(
                id = UUID.randomUUID().toString(),
                trackedAt = DateHelper.toDateTimeWithOffset(Date(), TimeZone.getDefault().getOffset(Date().time) / 1000),
                timezoneOffsetInSecond = TimeZone.getDefault().getOffset(Date().time) / 1000,
                date = Date(),
                createdAt = Date().time,
                updatedAt = Date().time
            )
        )
    }
    mGoalTrackingRepository.insertFromDevice(goalTrackingList.toList())
}
