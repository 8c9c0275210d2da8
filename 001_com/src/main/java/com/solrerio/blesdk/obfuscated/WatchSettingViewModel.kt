package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.enums.PermissionCodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchSettingViewModel internal constructor(
    private val mDeviceRepository: DeviceRepository
) {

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
        // True only when the serial matches neither the SamSlim nor the Diana pattern.
        val flag = !FossilDeviceSerialPatternUtil.isSamSlimDevice(device.deviceId) && !FossilDeviceSerialPatternUtil.isDianaDevice(device.deviceId)
        if (device.vibrationStrength == null) {
            // Writes the default into the device itself, so later readers see 25 too.
            device.vibrationStrength = 25
        }
        val deviceNameBySerial = withContext(Dispatchers.Main) {
            mDeviceRepository.getDeviceNameBySerial(device.deviceId)
        }
        if (device.batteryLevel > 100) {
            // Caps the battery level, e.g. 105 is shown as 100.
            device.batteryLevel = 100
        }
        // Only the active device has its connection state queried; any other device is always
        // shown as not connected.
        if (device.deviceId == activeDeviceSerialNumber) {
            var connected = false
            try {
                val buttonService = PortfolioApp.getButtonConnectivity()
                if (buttonService != null) {
                    // Connected only when the GATT state equals 2; a missing service or a thrown
                    // exception leaves it false.
                    connected = buttonService.getGattState(device.deviceId) == 2
                }
            } catch (e: Exception) {
                FLogger.local.e(TAG, "exception when get gatt state of $device")
            }
            mDeviceWrapper = DeviceWrapper(device, deviceNameBySerial, connected, true, flag)
        } else {
            mDeviceWrapper = DeviceWrapper(device, deviceNameBySerial, false, false, flag)
        }
        uiState.update(deviceWrapper = mDeviceWrapper!!)
        FLogger.local.d(TAG, "onDeviceChanged, mDeviceWrapper=" + mDeviceWrapper)
        emitUiState()
        // Clears every pending callback and message first, so only the refresh scheduled next
        // stays queued.
        mHandler.removeCallbacksAndMessages(null)
        scheduleRefresh()
    }

    private inner class VibrationUpdateCallback(
        private val device: Device,
        private val stringValue: String,
        private val vibrationLevel: Int
    ) :
        UseCase.UseCaseCallback<UpdateVibrationLevelUseCase.ResponseValue, UpdateVibrationLevelUseCase.ErrorValue> {
        override fun onError(errorValue: UpdateVibrationLevelUseCase.ErrorValue) {
            FLogger.local.d(TAG, "updateVibrationLevel fail!! errorValue=" + errorValue.errorCode)
            when (errorValue.lastErrorCode) {
                // these codes carry BLE permission errors
                1101, 1112, 1113 -> {
                    val bleErrorCodes = PermissionCodes.convertBLEPermissionErrorCode(errorValue.errorCodes)
                    uiState.update(hideLoading = true, permissionErrorCodes = bleErrorCodes as ArrayList<PermissionCodes>)
                    emitUiState()
                }
                // This code shows the connecting indicator instead of the general error.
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
            val original = device.vibrationStrength
            uiState.update(hideLoading = true, vibrationStrength = vibrationLevel)
            emitUiState()
            // The UI state gets the new level, but the wrapper's device is set back to the
            // strength read from this callback's device.
            mDeviceWrapper?.device?.vibrationStrength = original
            FLogger.local.d(TAG, "updateVibrationLevel success")
        }
    }
}
