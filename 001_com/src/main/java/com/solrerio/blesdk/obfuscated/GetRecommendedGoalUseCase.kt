/*
 * Works out a user's recommended activity and sleep goals from age, height, weight in grams and
 * gender, stores them locally and sends them to the server. run first downloads both
 * recommendations, then for each one takes the server value on success or builds a local estimate
 * on error. Both results are upserted into their repositories before the derived activity settings
 * and sleep goal are pushed to the server, so local storage is written before any push is
 * attempted. When run completes it returns an empty RecommendedGoalResponseValues, whichever
 * source each goal came from.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.fitness.ActivityRecommendedGoals
import com.portfolio.platform.data.model.room.fitness.ActivitySettings
import com.portfolio.platform.data.model.room.sleep.SleepRecommendedGoal
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.enums.Gender

class GetRecommendedGoalUseCase(
    private val summariesRepository: SummariesRepository,
    private val mSleepSummariesRepository: SleepSummariesRepository,
    private val mSleepSessionsRepository: SleepSessionsRepository
) : UseCase<GetRecommendedGoalUseCase.RecommendedGoalRequestValues,
        GetRecommendedGoalUseCase.RecommendedGoalResponseValues,
        GetRecommendedGoalUseCase.RecommendedGoalErrorValues>() {

    override fun getTag(): String {
        return TAG
    }

    /**
     * The request must be non-null, because the !! on its first use throws before either download
     * starts. Both downloads are awaited one after the other before either response is examined,
     * so the sleep request is made even when the activity request fails.
     */
    override suspend fun run(requestValues: RecommendedGoalRequestValues?): Any {

        FLogger.INSTANCE.local.d(
            TAG,
            "height ${requestValues!!.height} weight ${requestValues.weightInGrams} age ${requestValues.age} gender ${requestValues.gender}"
        )
        val activityGoalsApiResponse = summariesRepository.downloadRecommendedGoals(
            requestValues.age,
            requestValues.weightInGrams,
            requestValues.height,
            requestValues.gender.value
        )
        val sleepGoalsApiResponse = mSleepSessionsRepository.downloadRecommendedGoals(
            requestValues.age,
            requestValues.weightInGrams,
            requestValues.height,
            requestValues.gender.value
        )
        val recommendActivityGoals = when (activityGoalsApiResponse) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "init activity recommended goal from server")
                // The server payload is trusted to be present on success; the !! throws if it is
                // null.
                activityGoalsApiResponse.response!!
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "init activity recommended goal from client")
                // Client fallback uses the default step goal and default active minutes, with
                // calories taken from the basal metabolic rate estimate. Weight becomes whole
                // kilograms by integer division, so 72500 g gives 72 and the remainder is dropped.
                ActivityRecommendedGoals(
                    HealthEstimator.getDefaultStepGoal(),
                    HealthEstimator.estimateBasalMetabolicRate(
                        age = requestValues.age,
                        weight = requestValues.weightInGrams / 1000,
                        height = requestValues.height,
                        gender = requestValues.gender
                    ),
                    HealthEstimator.getDefaultActiveMinutes()
                )
            }
        }

        val recommendSleepGoal = when (sleepGoalsApiResponse) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "init sleepRecommendedGoals from server")
                sleepGoalsApiResponse.response!!
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "init sleepRecommendedGoals from client")
                // The sleep fallback depends on age alone; height, weight and gender are not used
                // for it.
                val goalMinutes = HealthEstimator.getRecommendedSleepMinutes(requestValues.age)
                SleepRecommendedGoal(goalMinutes)
            }
        }

        FLogger.INSTANCE.local.d(TAG, "Update recommendActivityGoals $recommendActivityGoals recommendSleepGoal $recommendSleepGoal")
        summariesRepository.upsertRecommendGoals(recommendActivityGoals)
        mSleepSessionsRepository.upsertRecommendedGoals(recommendSleepGoal)

        // The settings copy steps, calories and active time from whichever goal object was chosen
        // above, so a server goal and a local estimate are pushed the same way.
        val activitySetting = ActivitySettings(
            recommendActivityGoals.recommendedStepsGoal,
            recommendActivityGoals.recommendedCaloriesGoal,
            recommendActivityGoals.recommendedActiveTimeGoal
        )
        // Only the sleep minutes are pushed, not the whole sleep goal object.
        val sleepSetting = recommendSleepGoal.recommendedSleepGoal
        FLogger.INSTANCE.local.d(TAG, "Update ActivitySettings $activitySetting sleepSetting $sleepSetting")
        summariesRepository.pushActivitySettingsToServer(activitySetting)
        mSleepSummariesRepository.pushLastSleepGoalToServer(sleepSetting)
        return RecommendedGoalResponseValues()
    }

    companion object {
        private const val TAG = "GetRecommendedGoalUseCase"
    }

    class RecommendedGoalRequestValues(val age: Int, val height: Int, val weightInGrams: Int, val gender: Gender) : UseCase.RequestValues
    class RecommendedGoalResponseValues : UseCase.ResponseValue
    class RecommendedGoalErrorValues : UseCase.ErrorValues
}
