/*
 * Passes goal-setting results to an optional repository callback. Success wraps the settings in a
 * success response, and failure rebuilds an error response. Both helpers do nothing when the
 * callback is null.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.portfolio.platform.data.model.GoalSetting

internal fun notifyGoalSettingSuccess(
        callback: GoalTrackingRepository.UpdateGoalSettingCallback?,
        settings: GoalSetting,
) {
    callback?.onSuccess(ApiSuccessResponse(settings))
}

/**
 * repoResponse must be an ApiErrorResponse; any other ApiResponse throws ClassCastException. Its fields
 * are copied into a new ApiErrorResponse.
 */
internal fun notifyGoalSettingFailure(
        callback: GoalTrackingRepository.UpdateGoalSettingCallback?,
        repoResponse: ApiResponse<*>,
) {
    // The cast sits inside the safe call, so a null callback skips it, and no exception is thrown
    // even for a non-error response.
    callback?.onFail(
            ApiErrorResponse(
                    (repoResponse as ApiErrorResponse<*>).code,
                    repoResponse.serverError,
                    repoResponse.throwable,
                    repoResponse.errorItems,
            )
    )
}
