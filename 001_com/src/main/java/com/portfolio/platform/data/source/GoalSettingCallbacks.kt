package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.Error
import com.solrerio.blesdk.obfuscated.NetworkResponse
import com.solrerio.blesdk.obfuscated.NetworkSuccess
import com.portfolio.platform.data.model.GoalSetting

/**
 * Does nothing when callback is null.
 */
internal fun notifyGoalSettingSuccess(
        callback: GoalTrackingRepository.UpdateGoalSettingCallback?,
        settings: GoalSetting,
) {
    callback?.onSuccess(NetworkSuccess(settings))
}

/**
 * repoResponse must be an Error; any other NetworkResponse throws ClassCastException. Its fields
 * are copied into a new Error.
 */
internal fun notifyGoalSettingFailure(
        callback: GoalTrackingRepository.UpdateGoalSettingCallback?,
        repoResponse: NetworkResponse<*>,
) {
    callback?.onFail(
            Error(
                    (repoResponse as Error<*>).code,
                    repoResponse.serverError,
                    repoResponse.throwable,
                    repoResponse.errorItems,
            )
    )
}
