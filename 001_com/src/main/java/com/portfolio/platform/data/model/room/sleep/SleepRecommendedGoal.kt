/*
 * Recommended sleep goal in minutes, mapped from recommendedGoalMinutes.
 */
package com.portfolio.platform.data.model.room.sleep

import com.solrerio.blesdk.obfuscated.ExcludeField
import com.google.gson.annotations.SerializedName

data class SleepRecommendedGoal(@field:SerializedName("recommendedGoalMinutes") var recommendedSleepGoal: Int) {
    /**
     * Body property, so equals, hashCode and copy ignore it.
     */
    @ExcludeField
    var id: Int = 0
}
