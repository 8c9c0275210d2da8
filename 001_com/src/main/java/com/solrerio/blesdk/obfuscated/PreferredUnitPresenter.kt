package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.enums.Unit

/**
 * Presenter of the units screen: it shows the signed-in user's distance, height, temperature and
 * weight units and saves a changed unit to the user's profile.
 */
class PreferredUnitPresenter(
    private val view: PreferredUnitContract.View,
    private val updateUser: UpdateUserUseCase,
    private val getUser: GetUserUseCase
) : PreferredUnitContract.Presenter() {
    /**
     * Null until start() has loaded the user; a change before then is only logged.
     */
    private var user: MFUser? = null

    /**
     * Called by the members injector once the presenter is built.
     */
    fun attachView() {
        view.setPresenter(this)
    }

    override fun start() {
        getUser.executeUseCase(null, object : UseCase.UseCaseCallback<GetUserUseCase.GetUserResponseValue, UseCase.ErrorValues> {
            override fun onSuccess(response: GetUserUseCase.GetUserResponseValue) {
                user = response.user
                user?.run { showUnits(this) }
            }

            override fun onError(errorValue: UseCase.ErrorValues) {
                FLogger.local.e(TAG, "start - no user")
            }
        })
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    override fun changeDistanceUnit(unit: Unit) = save { distanceUnit = unit }

    override fun changeHeightUnit(unit: Unit) = save { heightUnit = unit }

    override fun changeTemperatureUnit(unit: Unit) = save { temperatureUnit = unit }

    override fun changeWeightUnit(unit: Unit) = save { weightUnit = unit }

    /**
     * Applies the change to the cached user and sends it; on failure the user gets its units back
     * and the screen shows them.
     */
    private fun save(change: MFUser.() -> kotlin.Unit) {
        val current = user ?: return FLogger.local.e(TAG, "save - no user")
        val previous = arrayOf(current.distanceUnit, current.heightUnit, current.temperatureUnit, current.weightUnit)
        current.change()
        view.showLoading()
        updateUser.executeUseCase(UpdateUserUseCase.RequestValues(current), object : UseCase.UseCaseCallback<UpdateUserUseCase.Success2, UpdateUserUseCase.Failure> {
            override fun onSuccess(response: UpdateUserUseCase.Success2) {
                view.hideLoading()
                showUnits(current)
            }

            override fun onError(errorValue: UpdateUserUseCase.Failure) {
                current.distanceUnit = previous[0]
                current.heightUnit = previous[1]
                current.temperatureUnit = previous[2]
                current.weightUnit = previous[3]
                view.hideLoading()
                showUnits(current)
                view.showError(errorValue.errorCode, errorValue.message)
            }
        })
    }

    private fun showUnits(user: MFUser) {
        view.showDistanceUnit(user.distanceUnit)
        view.showHeightUnit(user.heightUnit)
        view.showTemperatureUnit(user.temperatureUnit)
        view.showWeightUnit(user.weightUnit)
    }

    companion object {
        private const val TAG = "PreferredUnitPresenter"
    }
}
