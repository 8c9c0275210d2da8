/*
 * Drives a firmware-update screen for the active device. start subscribes to OTA progress
 * broadcasts and OTA completion results, then loads the device and decides whether it needs an
 * update. That decision runs checkLastOtaSuccess, then checkFirmware, and ends in either the
 * view's continue state or updateFirmware. While an OTA runs, the listeners update the view, and a
 * successful completion triggers a device sync. start registers both listeners and stop
 * unregisters them, so the two calls belong together; the device, serial and onboarding flag are
 * shared across these callbacks.
 */
package com.solrerio.blesdk.obfuscated

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.OtaEvent
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.Explore
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateFirmwarePresenter(
    val view: OtaUpdateFirmwareContract.ExploreView,
    val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository,
    private val deviceSettingFactory: DeviceUseCaseRouter,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val updateFirmwareUseCase: UpdateFirmwareUseCase,
    private val downloadFwUseCase: DownloadFirmwareByDeviceModelUsecase
) : OtaUpdateFirmwareContract.ExplorePresenterBase() {

    /**
     * Stays null until the coroutine launched in start has loaded the device, so earlier calls to
     * loadMore or refreshExplores find no device to act on.
     */
    private var device: Device? = null
    /**
     * Created at the end of start's coroutine; updateFirmware uses safe calls, so no firmware
     * properties are recorded or started while this is still null.
     */
    private var otaSession: AnalyticsSession? = null
    /**
     * Written only by setRefreshing and read by start and hasMore.
     */
    private var isOnBoardingFlow = false
    /**
     * Starts empty and is overwritten only by the progress receiver; populateExploreList and the
     * post-OTA sync log read it.
     */
    private var serial = ""

    private val otaProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val otaEvent: OtaEvent = intent.getParcelableExtra("ota_process")
            FLogger.local.d(TAG, "otaProgressReceiver - progress=${otaEvent.process}, serial=${otaEvent.serial}")
            // The serial is stored before the emptiness check, so an event with an empty serial
            // still overwrites the field.
            serial = otaEvent.serial
            if (TextUtils.isEmpty(otaEvent.serial)) {
                return
            }
            // The comparison ignores case, and progress events for any other device leave the view
            // untouched.
            if (otaEvent.serial.equals(PortfolioApp.instance.activeDeviceSerial, true)) {
                // Scales and truncates the reported value, e.g. a process of 4.56 becomes 45.
                val progress = (otaEvent.process * 10).toInt()
                view.showProgress4(progress)
            }
        }
    }

    private val otaCompleteReceiver = object : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // A missing extra is read as false, which is handled as a failed OTA.
            val isSuccess = intent.getBooleanExtra("OTA_RESULT", false)
            FLogger.local.d(TAG, "otaCompleteReceiver - isSuccess=$isSuccess")
            view.showRefreshing(isSuccess)
            // The active serial is marked complete whether the OTA succeeded or failed.
            sharedPreferencesManager.markOtaComplete(PortfolioApp.instance.activeDeviceSerial)
            if (isSuccess) {
                FLogger.remote.i(FLogger.Component.APP, FLogger.Session.OTHER, serial, TAG, "[Sync Start] AUTO SYNC after OTA")
                // The automatic sync starts only after a successful OTA.
                PortfolioApp.instance.startDeviceSync(deviceSettingFactory, false, 13)
            }
        }
    }

    /**
     * Builds the explore list for the current device type and hands it to the view.
     */
    private fun populateExploreList() {
        val gridExploreList = mutableListOf<Explore>()
        val syncExplore = Explore()
        val alertExplore = Explore()
        val goalExplore = Explore()
        val watchAppExplore = Explore()

        val mCurrentDeviceType = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial)
        FLogger.local.d(TAG, "serial=$serial, mCurrentDeviceType=$mCurrentDeviceType")
        // Only the description strings and two of the four backgrounds differ between the DIANA
        // branch and the else branch; the sync and goal backgrounds are the same in both.
        if (mCurrentDeviceType == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            syncExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821066)
            syncExplore.background = 2131231326
            alertExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821067)
            alertExplore.background = 2131231324
            goalExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821064)
            goalExplore.background = 2131231327
            watchAppExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821065)
            watchAppExplore.background = 2131231323
        } else {
            syncExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821073)
            syncExplore.background = 2131231326
            alertExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821072)
            alertExplore.background = 2131231328
            goalExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821070)
            goalExplore.background = 2131231327
            watchAppExplore.description = LanguageHelper.getString(PortfolioApp.instance, 2131821071)
            watchAppExplore.background = 2131231325
        }

        // The insertion order here is the order in which the view receives the four entries.
        gridExploreList.add(syncExplore)
        gridExploreList.add(alertExplore)
        gridExploreList.add(goalExplore)
        gridExploreList.add(watchAppExplore)
        view.showExplores(gridExploreList)
    }

    /**
     * Does nothing for a null device. The local serial shadows the field of the same name, so the
     * device's own id is used throughout.
     */
    private fun checkLastOtaSuccess(currentDevice: Device?) {
        currentDevice?.let { device ->
            val serial = device.deviceId
            FLogger.local.d(TAG, "checkLastOTASuccess - deviceId=$serial, sku=${device.sku}")
            if (TextUtils.isEmpty(serial)) {
                FLogger.local.e(TAG, "checkLastOTASuccess - DEVICE ID IS EMPTY!!!")
                return
            }
            val lastTempFw = sharedPreferencesManager.getLastTempFw(serial)
            FLogger.local.d(TAG, "checkLastOTASuccess - lastTempFw=$lastTempFw")
            // With no stored temporary firmware string, the check goes straight to checkFirmware.
            if (TextUtils.isEmpty(lastTempFw)) {
                checkFirmware(device)
            } else {
                coroutineScope.launch {
                    val currentDeviceData =
                        withContext(ioDispatcher) { deviceRepository.getDeviceBySerial(serial) }
                    FLogger.local.d(TAG, "checkLastOTASuccess - getDeviceBySerial SUCCESS")
                    // If the repository returns no device, nothing further happens and the view is
                    // left as it was.
                    currentDeviceData?.run {
                        FLogger.local.d(TAG, "checkLastOTASuccess - currentDeviceFw=$firmwareRevision")
                        // A case-insensitive mismatch is handled as a finished OTA. For example, a
                        // stored "A" against a revision "b" marks the OTA complete and shows
                        // continue, while "a" against "A" falls through to checkFirmware.
                        if (!lastTempFw.equals(firmwareRevision, true)) {
                            FLogger.local.d(TAG, "Handle OTA complete on check last OTA success")
                            sharedPreferencesManager.markOtaComplete(serial)
                            view.showContinueState()
                        } else {
                            checkFirmware(device)
                        }
                    }
                }
            }
        }
    }

    private fun checkFirmware(device: Device) {
        val serial = device.deviceId
        FLogger.local.d(TAG, "checkFirmware - deviceId=$serial, sku=${device.sku}, fw=${device.firmwareRevision}")
        // Before onboarding has finished, and while the OTA-required flag is set, the download
        // check is skipped and the view goes to continue.
        if (!PortfolioApp.instance.isOnboardingFinished && sharedPreferencesManager.isOtaRequired) {
            view.showContinueState()
            return
        }
        // A null SKU is sent as an empty string rather than aborting the request.
        downloadFwUseCase.executeUseCase(DownloadFirmwareByDeviceModelUsecase.RequestValues(device.sku
            ?: ""), object : UseCase.UseCaseCallback<DownloadFirmwareByDeviceModelUsecase.SuccessResult,
            DownloadFirmwareByDeviceModelUsecase.EmptyResult> {
            override fun onError(errorValue: DownloadFirmwareByDeviceModelUsecase.EmptyResult) {
                FLogger.local.e(TAG, "checkFirmware - downloadFw FAILED!!!")
                view.showNetworkError()
            }

            override fun onSuccess(responseValue: DownloadFirmwareByDeviceModelUsecase.SuccessResult) {
                coroutineScope.launch {
                    val latestFwVersion = responseValue.latestFwVersion
                    FLogger.local.d(TAG, "checkFirmware - downloadFw SUCCESS, latestFwVersion=$latestFwVersion")
                    // For a DianaEV1 device the coroutine returns without changing the view, so
                    // neither continue nor an update follows.
                    if (withContext(ioDispatcher) { SyncDevicesUseCase.getOrCreateInstance().isDeviceDianaEV1Blocking(serial) }) {
                        FLogger.local.e(TAG, "checkFirmware - downloadFw SUCCESS, latestFwVersion=$latestFwVersion but device is DianaEV1!!!")
                        return@launch
                    }
                    // Either shows continue or starts an update; it never does both.
                    val isLatest = withContext(ioDispatcher) { SyncDevicesUseCase.getOrCreateInstance().isLatestFirmware(serial, device) }
                    if (isLatest) {
                        view.showContinueState()
                    } else {
                        updateFirmware(device)
                    }
                }
            }
        })
    }

    /**
     * Returns at once if an OTA is already running, which keeps a second update from starting
     * during one in progress.
     */
    fun updateFirmware(device: Device) {
        val activeSerial = device.deviceId
        val isDeviceOtaing = PortfolioApp.instance.isDeviceOtaing
        FLogger.local.d(TAG, "updateFirmware - activeSerial=$activeSerial, isDeviceOtaing=$isDeviceOtaing")
        if (isDeviceOtaing) {
            return
        }
        coroutineScope.launch {
            val (older, newer) = withContext(ioDispatcher) {
                SyncDevicesUseCase.getOrCreateInstance().fetchFirmwaresInfo(activeSerial, null)
            }
            // Firmware versions are attached to the analytics session, and the session is started,
            // only when both the old and the new version are known.
            if (older != null && newer != null) {
                otaSession?.addProperty("old_firmware", older)
                        ?.addProperty("new_firmware", newer)
                        ?.start()
            }
            // Both callbacks ignore the result. The view changes only through the progress and
            // completion listeners registered in start.
            updateFirmwareUseCase.executeUseCase(UpdateFirmwareUseCase.RequestValues(activeSerial),
                    object : UseCase.UseCaseCallback<UpdateFirmwareUseCase.ResponseValue, UpdateFirmwareUseCase.ErrorValue> {
                        override fun onSuccess(responseValue: UpdateFirmwareUseCase.ResponseValue) {
                            // DO NOTHING
                        }

                        override fun onError(errorValue: UpdateFirmwareUseCase.ErrorValue) {
                            // DO NOTHING
                        }
                    })
        }
    }

    fun setView() {
        view.setPresenter(this)
    }

    /**
     * Retries the update for the loaded device. The empty state is shown even when no device has
     * been loaded.
     */
    override fun loadMore() {
        FLogger.local.d(TAG, "tryOtaAgain")
        device?.run { updateFirmware(this) }
        view.showEmptyState()
    }

    /**
     * Runs the whole check again from the stored temporary firmware comparison.
     */
    override fun refreshExplores() {
        FLogger.local.d(TAG, "checkFwAgain")
        checkLastOtaSuccess(device)
    }

    /**
     * Reports the onboarding flag set through setRefreshing.
     */
    override fun hasMore(): Boolean {
        return isOnBoardingFlow
    }

    /**
     * Decides by the active device's serial pattern: DIANA devices get the error state and all
     * others get the no-data state.
     */
    override fun loadExploreTabs() {
        val currentDeviceType = FossilDeviceSerialPatternUtil.getDeviceBySerial(PortfolioApp.instance.activeDeviceSerial)
        if (currentDeviceType != null && currentDeviceType == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            view.showErrorState()
        } else {
            view.showNoData()
        }
    }

    /**
     * Repeats the OTA dispatch that start performs once its observer is registered.
     */
    override fun reloadData() {
        CommandResultManager.dispatchModes(CommunicateMode.OTA)
    }

    /**
     * Sets the onboarding flag. It must be called before start to affect whether start calls
     * showProgress2.
     */
    override fun setRefreshing(force: Boolean) {
        isOnBoardingFlow = force
    }

    override fun start() {
        FLogger.local.d(TAG, "start - mIsOnBoardingFlow=$isOnBoardingFlow")
        if (!isOnBoardingFlow) {
            view.showProgress2()
        }
        // Both listeners are registered before the OTA dispatch on the following lines, so the
        // completion observer is already in place when dispatchModes runs.
        CommandResultManager.registerObservers(otaCompleteReceiver, CommunicateMode.OTA)
        PortfolioApp.instance.registerReceiver(otaProgressReceiver, IntentFilter(PortfolioApp.instance.packageName + ButtonService.ACTION_OTA_PROGRESS))
        view.showProgress()
        CommandResultManager.dispatchModes(CommunicateMode.OTA)
        coroutineScope.launch {
            val activeSerial = PortfolioApp.instance.activeDeviceSerial
            device = withContext(ioDispatcher) { deviceRepository.getDeviceBySerial(activeSerial) }
            val isDeviceOtaing = PortfolioApp.instance.isDeviceOtaing
            FLogger.local.d(TAG, "start - activeSerial=$activeSerial, isDeviceOtaing=$isDeviceOtaing")
            // The last-OTA check is skipped while an OTA is in progress; in that case the progress
            // and completion listeners drive the view.
            if (!isDeviceOtaing) {
                checkLastOtaSuccess(device)
            }
            // The explore list is built after the device lookup, using whatever serial the
            // progress receiver has stored by then.
            populateExploreList()
            // The trace is created only after the firmware checks have been launched, so an update
            // started first finds otaSession still null.
            otaSession = AnalyticsHelper.createTrace("ota_session")
            AnalyticsHelper.putTrace("ota_session", otaSession!!)
        }
    }

    /**
     * Exceptions from unregistering are logged and not rethrown, so stop does not crash.
     */
    override fun stop() {
        try {
            PortfolioApp.instance.unregisterReceiver(otaProgressReceiver)
            CommandResultManager.unregisterObservers(otaCompleteReceiver, CommunicateMode.OTA)
        } catch (e: Exception) {
            FLogger.local.e(TAG, "stop - e=$e")
        }
    }

    companion object {
        /**
         * Log tag shared by every message in this presenter.
         */
        val TAG: String = UpdateFirmwarePresenter::class.java.simpleName
    }
}
