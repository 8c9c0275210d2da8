package com.solrerio.blesdk.obfuscated

import android.content.Intent
import androidx.fragment.app.Fragment
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter of the profile tab (HomeProfileFragment): the user, their watches, their best days
 * and the low-battery card, and logging out.
 */
class HomeProfilePresenter(
    private val view: ActivityBestContract.ActivityBestView,
    private val mApp: PortfolioApp,
    private val getUser: GetUserUseCase,
    private val updateUser: UpdateUserUseCase,
    private val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository,
    private val summariesRepository: SummariesRepository,
    private val sleepSummariesRepository: SleepSummariesRepository,
    private val deleteLogoutUser: DeleteLogoutUserUseCase
) : ActivityBestContract.ActivityBestPresenter() {

    /**
     * One watch of the user as the profile tab lists it.
     */
    data class DeviceItem(
        val serial: String,
        val deviceName: String,
        val batteryLevel: Int,
        val isConnected: Boolean,
        val isActive: Boolean
    )

    /**
     * Called by the members injector once the presenter is built.
     */
    fun attachToView() {
        view.setPresenter(this)
    }

    override fun start() {
        coroutineScope.launch {
            val user = withContext(ioDispatcher) { userRepository.getCurrentUser() }
            user?.let { view.updateUser(it) }
            val activeSerial = mApp.activeDeviceSerial
            val devices = withContext(ioDispatcher) {
                deviceRepository.getAllDevice().map { device ->
                    val active = device.deviceId == activeSerial
                    DeviceItem(
                        device.deviceId,
                        deviceRepository.getDeviceNameBySerial(device.deviceId),
                        device.batteryLevel,
                        active && PortfolioApp.getButtonConnectivity()?.getGattState(device.deviceId) == 2,
                        active
                    )
                }.sortedByDescending { it.isActive }
            }
            view.showBests(ArrayList(devices))
            // The low-battery card: a Diana watch is charged, any other watch has its battery
            // replaced.
            val active = devices.firstOrNull { it.isActive }
            view.setToggles(
                active != null && active.batteryLevel in 0..LOW_BATTERY_LEVEL,
                DeviceIdentityUtils.isDianaDevice(activeSerial)
            )
            view.showActivityStatistic(withContext(ioDispatcher) { summariesRepository.getActivityStatisticAwait() })
            view.showSleepStatistic(withContext(ioDispatcher) { sleepSummariesRepository.getSleepStatisticAwait() })
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    override fun logOut() {
        val activity = (view as Fragment).activity ?: return
        view.showLoading()
        deleteLogoutUser.executeUseCase(
            DeleteLogoutUserUseCase.Params(MODE_LOG_OUT, WeakReference(activity)),
            object : UseCase.UseCaseCallback<DeleteLogoutUserUseCase.SuccessResult, DeleteLogoutUserUseCase.ErrorResult> {
                override fun onSuccess(response: DeleteLogoutUserUseCase.SuccessResult) {
                    view.hideLoading()
                    view.onWelcomeRequested()
                }

                override fun onError(errorValue: DeleteLogoutUserUseCase.ErrorResult) {
                    view.hideLoading()
                    view.showResponseErrorDialog(errorValue.errorCode, "")
                }
            })
    }

    /**
     * The avatar is changed on the edit-profile screen: the profile tab only logs the request.
     */
    override fun onCloseRequested() {
        FLogger.local.d(TAG, "onCloseRequested")
    }

    /**
     * A finished sync may change the watches' battery levels, so the profile reads them again
     * (while its page is shown).
     */
    fun onSyncReceived(intent: Intent) {
        if (view.isActive()) {
            start()
        }
    }

    override fun onActivityResultReceived(intent: Intent?) {
        FLogger.local.d(TAG, "onActivityResultReceived - data=${intent?.data}")
    }

    companion object {
        private const val TAG = "HomeProfilePresenter"
        private const val MODE_LOG_OUT = 1
        private const val LOW_BATTERY_LEVEL = 25
    }
}
