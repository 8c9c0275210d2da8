/*
 * Keeps the watch settings screen's state for one watch serial, which is set by loadDevice. It
 * reads that watch from DeviceRepository on a coroutine, wraps it with its name, active flag and
 * connection state, and schedules the next read on a main-thread Handler, so reads repeat until
 * stop or onCleared. User actions go to the unlink, switch, connect and vibration use cases, whose
 * callbacks turn results into state changes. Every change is collected in UiState and published by
 * emitUiState, so callers must update first and emit second.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.enums.PermissionCodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The watch settings screen's state: the shown watch (re-read every REFRESH_INTERVAL_MS while the
 * screen runs), its last sync, and the outcome of removing it, switching to it, reconnecting it
 * and changing its vibration strength. Each change goes to the screen as one WatchSettingViewState.
 */
class WatchSettingViewModel(
    private val mDeviceRepository: DeviceRepository,
    private val mUnlinkDeviceUseCase: UnlinkDeviceUseCase,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mSwitchActiveDeviceUseCase: SwitchActiveDeviceUseCase,
    private val mConnectDeviceUseCase: ConnectDeviceUseCase,
    private val mUpdateVibrationLevelUseCase: UpdateVibrationLevelUseCase
) : ViewModel() {

    /** What the screen shows or does next; the dialog and error fields are one-shot. */
    data class WatchSettingViewState(
        val showLoading: Boolean = false,
        val hideLoading: Boolean = false,
        val deviceWrapper: DeviceWrapper? = null,
        val shouldFinish: Boolean = false,
        val lastSync: String? = null,
        val vibrationStrength: Int? = null,
        val errorPair: Pair<Int, String>? = null,
        val shouldOpenTroubleshooting: Boolean = false,
        val workoutDialogSerial: String? = null,
        val removeDeviceDialogSerial: String? = null,
        val eraseFailSerial: String? = null,
        val switchDeviceSerial: String? = null,
        val syncFailSerial: String? = null,
        val showConfirmRemove: Boolean = false,
        val setConnectText: Boolean = false,
        val permissionCodes: List<PermissionCodes>? = null
    )

    /** The pending state; emitUiState hands it to the screen and starts the next one. */
    private inner class UiState {
        /**
         * Starts empty again after every emit, so a flag set before one emit never shows up in the
         * next state.
         */
        var state = WatchSettingViewState()

        /**
         * Merges into the pending state instead of replacing it: a true Boolean stays true and a
         * non-null value wins, so setting a field back to false or null before the next emit is
         * not possible. Some argument names differ from the fields they set; for example,
         * showDisconnected sets showConfirmRemove.
         */
        fun update(
            showLoading: Boolean = false,
            hideLoading: Boolean = false,
            deviceWrapper: DeviceWrapper? = null,
            shouldFinish: Boolean = false,
            lastSync: String? = null,
            vibrationStrength: Int? = null,
            showGeneralError: Boolean = false,
            showTroubleshooting: Boolean = false,
            workoutDialogSerial: String? = null,
            eraseFailSerial: String? = null,
            syncFailSerial: String? = null,
            showDisconnected: Boolean = false,
            showConnectingLoading: Boolean = false,
            permissionErrorCodes: ArrayList<PermissionCodes>? = null
        ) {
            // Example: update(lastSync = "x") followed by update(deviceWrapper = w) gives one
            // state holding both values, which is how refresh sends the sync time and the watch
            // together.
            state = state.copy(
                showLoading = showLoading || state.showLoading,
                hideLoading = hideLoading || state.hideLoading,
                deviceWrapper = deviceWrapper ?: state.deviceWrapper,
                shouldFinish = shouldFinish || state.shouldFinish,
                lastSync = lastSync ?: state.lastSync,
                vibrationStrength = vibrationStrength ?: state.vibrationStrength,
                errorPair = if (showGeneralError) Pair(600, "") else state.errorPair,
                shouldOpenTroubleshooting = showTroubleshooting || state.shouldOpenTroubleshooting,
                workoutDialogSerial = workoutDialogSerial ?: state.workoutDialogSerial,
                eraseFailSerial = eraseFailSerial ?: state.eraseFailSerial,
                syncFailSerial = syncFailSerial ?: state.syncFailSerial,
                showConfirmRemove = showDisconnected || state.showConfirmRemove,
                setConnectText = showConnectingLoading || state.setConnectText,
                permissionCodes = permissionErrorCodes ?: state.permissionCodes
            )
        }
    }

    private val uiState = UiState()
    private val mViewState = MutableLiveData<WatchSettingViewState>()
    /**
     * Read-only view of mViewState for the screen. Because values are set with .value, emits must
     * happen on the main thread.
     */
    val viewState: LiveData<WatchSettingViewState> = mViewState
    /**
     * Holds only the delayed refresh posts, so clearing all of its callbacks and messages stops
     * the refresh cycle without touching anything else.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Null until loadDevice runs. Until then refresh does nothing and confirmRemoveDevice ignores
     * the call.
     */
    private var mSerial: String? = null
    /**
     * The last wrapper built by onDeviceChanged. The vibration and connect actions read it and
     * return quietly while it is null.
     */
    private var mDeviceWrapper: DeviceWrapper? = null
    private var mRefreshJob: Job? = null

    /**
     * Publishes the collected state and then resets it, so each state the screen receives holds
     * only the changes made since the previous emit.
     */
    private fun emitUiState() {
        mViewState.value = uiState.state
        uiState.state = WatchSettingViewState()
    }

    /**
     * The receivers must be registered before refresh so that later connect and vibration requests
     * can report back. If loadDevice has not run yet, the refresh call does nothing.
     */
    fun start() {
        mConnectDeviceUseCase.registerBroadcastReceiver()
        mUpdateVibrationLevelUseCase.registerBroadcastReceiver()
        refresh()
    }

    /**
     * Cancels any read in flight and any pending delayed refresh, which ends the refresh cycle,
     * then unregisters every receiver, including the one that switchDevice registered.
     */
    fun stop() {
        mRefreshJob?.cancel()
        mHandler.removeCallbacksAndMessages(null)
        mConnectDeviceUseCase.unregisterBroadcastReceiver()
        mUpdateVibrationLevelUseCase.unregisterBroadcastReceiver()
        mSwitchActiveDeviceUseCase.unregisterReceiver()
    }

    /**
     * Only the refresh work is stopped here; unregistering the receivers is left to stop.
     */
    override fun onCleared() {
        mRefreshJob?.cancel()
        mHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Setting the serial first is needed because refresh reads mSerial and returns early while it
     * is null.
     */
    fun loadDevice(serial: String) {
        mSerial = serial
        refresh()
    }

    fun getWatchSerial(): String? = mSerial

    /**
     * Returns "" when no wrapper exists yet or when the repository gave no name.
     */
    fun getDeviceName(): String = mDeviceWrapper?.deviceName ?: ""

    /** A watch that is gone (removed here or elsewhere) closes the screen. */
    private fun refresh() {
        // Cancelling the previous job means only the newest read can publish, even when a callback
        // refresh and a timer refresh overlap.
        val serial = mSerial ?: return
        mRefreshJob?.cancel()
        // The scope is created fresh for each call rather than tied to the ViewModel, so the
        // explicit cancels in refresh, stop and onCleared are the only way this job is stopped.
        mRefreshJob = CoroutineScope(Dispatchers.Main).launch {
            val device = withContext(Dispatchers.IO) { mDeviceRepository.getDeviceBySerial(serial) }
            // A missing watch emits shouldFinish and returns without rescheduling, so the refresh
            // cycle ends here.
            if (device == null) {
                uiState.update(shouldFinish = true)
                emitUiState()
                return@launch
            }
            val lastSyncTime = mSharedPreferencesManager.getLastSyncTime(serial)
            // A stored time of 0 counts as never synced and is shown as an empty string. This
            // update is not emitted yet; onDeviceChanged emits it together with the wrapper.
            uiState.update(lastSync = if (lastSyncTime != 0L) DateHelper.formatShortDateTime(lastSyncTime) else "")
            onDeviceChanged(device)
        }
    }

    private fun scheduleRefresh() {
        // Only onDeviceChanged calls this, after clearing earlier posts, so at most one delayed
        // refresh is pending at any time.
        mHandler.postDelayed({ refresh() }, REFRESH_INTERVAL_MS)
    }

    /** Vibration is written to the active, connected watch only. */
    fun setVibrationStrength(vibrationLevel: Int) {
        val deviceWrapper = mDeviceWrapper ?: return
        // If either check fails, the state asks for the confirm-remove dialog through
        // showDisconnected, and the use case is not called.
        if (!deviceWrapper.isActive || !deviceWrapper.isConnected) {
            uiState.update(showDisconnected = true)
            emitUiState()
            return
        }
        uiState.update(showLoading = true)
        emitUiState()
        // The result arrives in VibrationUpdateCallback, which publishes it and copies the new
        // level into the wrapper's device.
        mUpdateVibrationLevelUseCase.executeUseCase(
            UpdateVibrationLevelUseCase.RequestValues(deviceWrapper.device.deviceId, vibrationLevel),
            VibrationUpdateCallback(deviceWrapper.device, vibrationLevel.toString(), vibrationLevel)
        )
    }

    /** The active watch is reconnected; another watch becomes the active one. */
    fun onConnectClicked() {
        val deviceWrapper = mDeviceWrapper ?: return
        val serial = deviceWrapper.device.deviceId
        // A watch that is not active goes through switchDevice in erase mode, and no loading state
        // is emitted here because switchDevice emits its own.
        if (!deviceWrapper.isActive) {
            switchDevice(serial, SWITCH_MODE_ERASE)
            return
        }
        uiState.update(showLoading = true)
        emitUiState()
        mConnectDeviceUseCase.executeUseCase(ConnectDeviceUseCase.ConnectDeviceRequest(serial),
            object : UseCase.UseCaseCallback<ConnectDeviceUseCase.ConnectDeviceSuccess, ConnectDeviceUseCase.ConnectDeviceFailure> {
                override fun onSuccess(response: ConnectDeviceUseCase.ConnectDeviceSuccess) {
                    uiState.update(hideLoading = true)
                    emitUiState()
                    // After a successful reconnect, a fresh read picks up the new connection state
                    // and restarts the refresh timer.
                    refresh()
                }

                override fun onError(errorValue: ConnectDeviceUseCase.ConnectDeviceFailure) {
                    FLogger.local.d(TAG, "reconnect $serial failed, errorCode=${errorValue.errorCode}")
                    // Error codes 1101, 1112 and 1113 become permission codes for the screen.
                    // Every other failure opens troubleshooting.
                    if (errorValue.errorCode in BLE_PERMISSION_ERRORS) {
                        uiState.update(hideLoading = true,
                            permissionErrorCodes = PermissionCodes.convertBLEPermissionErrorCode(errorValue.errorCodes))
                    } else {
                        uiState.update(hideLoading = true, showTroubleshooting = true)
                    }
                    emitUiState()
                }
            })
    }

    fun confirmRemoveDevice() {
        // Removes the watch this screen was loaded with. The retry and workout variants below take
        // the serial from their dialog instead.
        mSerial?.let { removeDevice(it) }
    }

    fun retrySyncFailRemove(serial: String) = removeDevice(serial)

    fun confirmRemoveWorkout(serial: String) = removeDevice(serial)

    /** The watch is busy with a workout and the user keeps it: nothing is removed. */
    fun skipRemoveWorkout(serial: String) {
        FLogger.local.d(TAG, "keep $serial, its workout goes on")
    }

    fun retrySyncFailSwitch(serial: String) = switchDevice(serial, SWITCH_MODE_ERASE)

    fun switchWorkoutPrimary(serial: String) = switchDevice(serial, SWITCH_MODE_ERASE)

    /** The data on the new watch could not be erased: it becomes active with its data kept. */
    fun retryEraseFailed(serial: String) = switchDevice(serial, SWITCH_MODE_KEEP_DATA)

    fun switchWorkoutAlternate(serial: String) = switchDevice(serial, SWITCH_MODE_KEEP_DATA)

    /**
     * When removal succeeds, the state hides loading and finishes the screen in a single emit.
     */
    private fun removeDevice(serial: String) {
        uiState.update(showLoading = true)
        emitUiState()
        mUnlinkDeviceUseCase.executeUseCase(UnlinkDeviceUseCase.RequestValues(serial),
            object : UseCase.UseCaseCallback<UnlinkDeviceUseCase.UnlinkSuccess, UnlinkDeviceUseCase.UnlinkError> {
                override fun onSuccess(response: UnlinkDeviceUseCase.UnlinkSuccess) {
                    uiState.update(hideLoading = true, shouldFinish = true)
                    emitUiState()
                }

                override fun onError(errorValue: UnlinkDeviceUseCase.UnlinkError) {
                    FLogger.local.d(TAG, "remove $serial failed, lastErrorCode=${errorValue.lastErrorCode}")
                    // The last error code arrives as a string. Text that is not a number becomes
                    // null, matches neither branch and ends up as syncFailSerial.
                    val errorCode = errorValue.lastErrorCode.toIntOrNull()
                    when {
                        errorCode in BLE_PERMISSION_ERRORS -> uiState.update(hideLoading = true,
                            permissionErrorCodes = PermissionCodes.convertBLEPermissionErrorCode(errorValue.errorCodes))
                        // Error code 117 shows the workout dialog, whose handlers are
                        // confirmRemoveWorkout and skipRemoveWorkout.
                        errorCode == ERROR_WORKOUT_RUNNING -> uiState.update(hideLoading = true, workoutDialogSerial = serial)
                        else -> uiState.update(hideLoading = true, syncFailSerial = serial)
                    }
                    emitUiState()
                }
            })
    }

    /**
     * The mode is passed straight to SwitchParams. This class uses only SWITCH_MODE_ERASE (0) and
     * SWITCH_MODE_KEEP_DATA (4).
     */
    private fun switchDevice(serial: String, mode: Int) {
        uiState.update(showLoading = true)
        emitUiState()
        // The use case drops its result observer after each outcome.
        mSwitchActiveDeviceUseCase.registerReceiver()
        mSwitchActiveDeviceUseCase.executeUseCase(SwitchActiveDeviceUseCase.SwitchParams(serial, mode),
            object : UseCase.UseCaseCallback<SwitchActiveDeviceUseCase.SuccessResponse, SwitchActiveDeviceUseCase.FailureResponse> {
                override fun onSuccess(response: SwitchActiveDeviceUseCase.SuccessResponse) {
                    uiState.update(hideLoading = true)
                    emitUiState()
                    // After a successful switch, the read is done again so that isActive and
                    // isConnected reflect the new active watch.
                    refresh()
                }

                override fun onError(errorValue: SwitchActiveDeviceUseCase.FailureResponse) {
                    FLogger.local.d(TAG, "switch to $serial failed, errorCode=${errorValue.errorCode}")
                    // 113: Bluetooth permissions; 117: the active watch could not stop its
                    // workout; 116 with mode 4 already tried: the switch failed for good.
                    when (errorValue.errorCode) {
                        113 -> uiState.update(hideLoading = true,
                            permissionErrorCodes = PermissionCodes.convertBLEPermissionErrorCode(errorValue.errorCodes))
                        117 -> uiState.update(hideLoading = true, workoutDialogSerial = serial)
                        else -> if (mode == SWITCH_MODE_KEEP_DATA) {
                            uiState.update(hideLoading = true, showGeneralError = true)
                        } else {
                            uiState.update(hideLoading = true, eraseFailSerial = serial)
                        }
                    }
                    emitUiState()
                }
            })
    }

    /**
     * One watch as the watch-settings and find-device screens show it. hasVibration is false for
     * the watch families without a vibration setting.
     */
    data class DeviceWrapper(
        val device: Device,
        val deviceName: String?,
        val isConnected: Boolean,
        val isActive: Boolean,
        val hasVibration: Boolean = false
    )

    private suspend fun onDeviceChanged(device: Device) {
        FLogger.local.d(TAG, "onDeviceChanged - device: $device")
        val activeDeviceSerialNumber = PortfolioApp.instance.activeDeviceSerial
        /**
         * Passed to the wrapper as hasVibration. It is true only when the serial matches neither
         * the SamSlim pattern nor the Diana pattern.
         */
        val flag = !FossilDeviceSerialPatternUtil.isSamSlimDevice(device.deviceId) && !FossilDeviceSerialPatternUtil.isDianaDevice(device.deviceId)
        /**
         * These adjustments change the Device object from the repository in place. A missing
         * vibration strength becomes 25, and a battery level above 100 is capped, so 120 is stored
         * as 100.
         */
        if (device.vibrationStrength == null) {
            device.vibrationStrength = 25
        }
        val deviceNameBySerial = withContext(Dispatchers.IO) {
            mDeviceRepository.getDeviceNameBySerial(device.deviceId)
        }
        if (device.batteryLevel > 100) {
            device.batteryLevel = 100
        }
        /**
         * Only the app's active watch has its connection checked. Any other watch is wrapped as
         * inactive and disconnected without being queried.
         */
        if (device.deviceId == activeDeviceSerialNumber) {
            var connected = false
            try {
                val buttonService = PortfolioApp.getButtonConnectivity()
                if (buttonService != null) {
                    // The watch counts as connected only when getGattState returns 2. A missing
                    // button service or a thrown exception leaves it disconnected.
                    connected = buttonService.getGattState(device.deviceId) == 2
                }
            } catch (e: Exception) {
                FLogger.local.e(TAG, "exception when get gatt state of $device")
            }
            mDeviceWrapper = DeviceWrapper(device, deviceNameBySerial, connected, true, flag)
        } else {
            mDeviceWrapper = DeviceWrapper(device, deviceNameBySerial, false, false, flag)
        }
        /**
         * The double-bang cannot fail here, because both branches above assign mDeviceWrapper.
         * This emit also carries the lastSync set by refresh.
         */
        uiState.update(deviceWrapper = mDeviceWrapper!!)
        FLogger.local.d(TAG, "onDeviceChanged, mDeviceWrapper=" + mDeviceWrapper)
        emitUiState()
        /**
         * Clearing earlier posts before scheduling keeps just one refresh timer, even when a
         * callback refresh lands between two timer ticks.
         */
        mHandler.removeCallbacksAndMessages(null)
        scheduleRefresh()
    }

    /**
     * Carries the requested level so that onSuccess can publish it. The device and stringValue
     * parameters are stored but never read here.
     */
    private inner class VibrationUpdateCallback(
        private val device: Device,
        private val stringValue: String,
        private val vibrationLevel: Int
    ) :
        UseCase.UseCaseCallback<UpdateVibrationLevelUseCase.ResponseValue, UpdateVibrationLevelUseCase.ErrorValue> {
        override fun onError(errorValue: UpdateVibrationLevelUseCase.ErrorValue) {
            FLogger.local.d(TAG, "updateVibrationLevel fail!! errorValue=" + errorValue.errorCode)
            // The branch is chosen by lastErrorCode, while the log line above prints errorCode.
            when (errorValue.lastErrorCode) {
                // these codes carry BLE permission errors
                1101, 1112, 1113 -> {
                    val bleErrorCodes = PermissionCodes.convertBLEPermissionErrorCode(errorValue.errorCodes)
                    uiState.update(hideLoading = true, permissionErrorCodes = bleErrorCodes as ArrayList<PermissionCodes>)
                    emitUiState()
                }
                // Code 8888 hides loading and sets setConnectText instead of showing an error.
                8888 -> {
                    uiState.update(hideLoading = true, showConnectingLoading = true)
                    emitUiState()
                }
                else -> {
                    uiState.update(hideLoading = true, showGeneralError = true)
                    emitUiState()
                }
            }
        }

        override fun onSuccess(responseValue: UpdateVibrationLevelUseCase.ResponseValue) {
            // The slider is given the level that was sent, since the response value is not read.
            uiState.update(hideLoading = true, vibrationStrength = vibrationLevel)
            emitUiState()
            // The UI state and the wrapper's device both get the new level.
            mDeviceWrapper?.device?.vibrationStrength = vibrationLevel
            FLogger.local.d(TAG, "updateVibrationLevel success")
        }
    }

    companion object {
        val TAG: String = WatchSettingViewModel::class.java.simpleName
        /**
         * The delay between repository reads, 30000 ms or 30 seconds, counted from the end of each
         * read.
         */
        private const val REFRESH_INTERVAL_MS = 30000L
        private const val SWITCH_MODE_ERASE = 0
        // SwitchActiveDeviceUseCase's mode that switches without erasing the new watch's data.
        private const val SWITCH_MODE_KEEP_DATA = 4
        private const val ERROR_WORKOUT_RUNNING = 117
        /**
         * Used when matching connect and remove errors. The vibration callback lists the same
         * three codes in its when branch.
         */
        private val BLE_PERMISSION_ERRORS = listOf(1101, 1112, 1113)
    }
}
