/*
 * Switches the app's active device to a new serial by one of two paths. The normal path (run, then
 * doSwitchDevice) asks PortfolioApp to switch. SwitchDeviceReceiver then watches SWITCH_DEVICE
 * command results, links the device to the server when asked, fetches its settings and reports
 * success or failure. The forced path (mode 4) switches directly, links through linkServer and
 * switches back to the previous serial if linking fails. linkServer stores its error in
 * failureResponse, which later failure branches send when present, and run must set currentParams
 * before the receiver can match results by serial.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwitchActiveDeviceUseCase(private val mUserRepository: UserRepository, private val mDeviceRepository: DeviceRepository, private val mDeviceSettingFactory: DeviceUseCaseRouter, private val mApp: PortfolioApp, private val mSharePrefs: SharedPreferencesManager) : UseCase<SwitchActiveDeviceUseCase.SwitchParams, SwitchActiveDeviceUseCase.SuccessResponse, SwitchActiveDeviceUseCase.FailureResponse>() {
    /**
     * Set only by run. doSwitchDevice dereferences it with !!, and the receiver compares each
     * result's serial against its newActiveSerial.
     */
    var currentParams: SwitchParams? = null
        private set
    /**
     * Filled by the forced path or by linkServer and sent back in SuccessResponse, so it stays
     * null if neither has assigned it.
     */
    var currentDevice: Device? = null
    /**
     * One instance is kept so that registerReceiver and unregisterReceiver always pass the same
     * observer object.
     */
    private val switchDeviceReceiver: CommandResultManager.ObserverReceiver = SwitchDeviceReceiver(this)
    /**
     * Written by linkServer when linking fails and never cleared here, so a value from an earlier
     * attempt stays until linkServer overwrites it.
     */
    var failureResponse: FailureResponse? = null

    class SwitchParams(val newActiveSerial: String, val mode: Int) : UseCase.RequestValues

    class SuccessResponse(val device: Device?) : UseCase.ResponseValue

    class FailureResponse(val errorCode: Int, val errorCodes: ArrayList<Int>?, val errorMessage: String?) : UseCase.ErrorValue

    /**
     * Null params fail at once with 600. Otherwise the work is launched and a placeholder Any() is
     * returned, and the real outcome arrives later through onSuccess or onError.
     */
    override suspend fun run(requestValues: SwitchParams?): Any {
        if (requestValues == null) {
            return FailureResponse(600, null, "")
        }

        currentParams = requestValues
        val currentActive = mApp.getActiveDeviceSerial()
        FLogger.local.d(TAG, "run with mode ${requestValues.mode} currentActive $currentActive")
        // Mode 4 switches to the new device without erasing its data
        if (requestValues.mode != 4) {
            doSwitchDevice()
        } else {
            forceSwitchWithoutEraseData(requestValues.newActiveSerial)
        }
        return Any()
    }


    fun doSwitchDevice(): Job {
        return getScope().launch {
            FLogger.local.d(TAG, "doSwitchDevice serial ${currentParams!!.newActiveSerial}")
            // A false result stops the switch, unregisters the receiver and reports 116. On true
            // nothing more happens here, and the outcome comes from SwitchDeviceReceiver.
            if (!PortfolioApp.instance.switchActiveDevice(currentParams!!.newActiveSerial)) {
                unregisterReceiver()
                this@SwitchActiveDeviceUseCase.onError(FailureResponse(116, null, ""))
            }
        }
    }

    private fun forceSwitchWithoutEraseData(newActiveDeviceSerial: String): Job {
        return getScope().launch {
            FLogger.local.d(TAG, "could not erase new data file $newActiveDeviceSerial, force switch to it")
            // Read before switching so the same serial can be restored if linking fails.
            val currentActive = mApp.getActiveDeviceSerial()
            currentDevice = mDeviceRepository.getDeviceBySerial(newActiveDeviceSerial)
            val hasScanned = PortfolioApp.instance.forceSwitchDevice(newActiveDeviceSerial)
            // If the forced switch fails, 116 is reported and nothing is linked or restored.
            if (!hasScanned) {
                this@SwitchActiveDeviceUseCase.onError(FailureResponse(116, null, ""))
                return@launch
            }
            // Only the success flag is used, and the server error code is dropped.
            val (registerSuccess) = linkServer(newActiveDeviceSerial, null)
            if (registerSuccess) {
                // The settings fetch is not awaited, so success is reported whatever
                // DeviceSettingCallback later logs.
                getDeviceSetting(newActiveDeviceSerial)
                this@SwitchActiveDeviceUseCase.onSuccess(SuccessResponse(currentDevice))
            } else {
                // Fall back to the previously active device
                PortfolioApp.instance.forceSwitchDevice(currentActive)
                val error = failureResponse
                // Sends the failure recorded by linkServer (for example 114 with the server's
                // code). It falls back to a generic 116 when none was recorded or when onError for
                // it returns null.
                if (error == null || this@SwitchActiveDeviceUseCase.onError(error) == null) {
                    this@SwitchActiveDeviceUseCase.onError(FailureResponse(116, null, ""))
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and returns (linked, serverErrorCode), where -1 means no server
     * code applies. It also updates currentDevice as it goes.
     */
    suspend fun linkServer(serial: String, profile: EvlariaDeviceProfile?): Pair<Boolean, Int> = withContext(Dispatchers.IO) {
        currentDevice = if (profile != null) {
            var batteryLevel = profile.batteryLevel
            // Clamps the reported battery level into 0..100, so -5 becomes 0 and 130 becomes 100.
            if (batteryLevel < 0 || batteryLevel > 100) {
                batteryLevel = if (batteryLevel < 0) 0 else 100
            }
            // This percentage is only used when a new Device has to be built. An existing device
            // keeps its stored vibration strength here.
            val newVibrationStrength = VersionUtils.indexToPercent(profile.vibrationStrength.vibrationStrengthLevel)
            val currentDevice = mDeviceRepository.getDeviceBySerial(serial)
            // A stored device is refreshed in memory with the profile's values, and that same
            // object is what gets linked below.
            currentDevice?.also {
                it.batteryLevel = batteryLevel
                it.firmwareRevision = profile.firmwareVersion
                it.macAddress = profile.address
                it.major = profile.microAppMajorVersion.toInt()
                it.minor = profile.microAppMinorVersion.toInt()
            } ?: Device(profile.deviceSerial, profile.address, profile.deviceModel, profile.firmwareVersion, batteryLevel, newVibrationStrength)
        } else {
            // With no profile, the stored device is linked as it is.
            mDeviceRepository.getDeviceBySerial(serial)
        }
        FLogger.local.d(TAG, "doSwitchDevice device $currentDevice")
        // With no device to link, a failure with code list [-1] is recorded and (false, -1) is
        // returned.
        if (currentDevice == null) {
            failureResponse = FailureResponse(116, arrayListOf(-1), "No device data")
            return@withContext Pair(false, -1)
        }
        val device = currentDevice as Device
        when (val errorCode = mDeviceRepository.forceLinkDevice(device)) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "doSwitchDevice success")
                // A missing current user still counts as a successful link. It only skips saving
                // the new activeDeviceId.
                val user = mUserRepository.currentUser ?: return@withContext Pair(true, -1)
                user.activeDeviceId = device.deviceId
                mUserRepository.updateUser(user, false)
                return@withContext Pair(true, -1)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "doSwitchDevice fail ${errorCode.code}")
                // Keeps the server's HTTP code and message for later error reporting, and also
                // tells PortfolioApp about the failed link from here.
                failureResponse = FailureResponse(114, arrayListOf(errorCode.code), errorCode.serverError?.message)
                PortfolioApp.instance.onLinkServerResult(serial, false, errorCode.code)
                return@withContext Pair(false, errorCode.code)
            }
        }
        // Returned when the link result is neither a success nor an error.
        Pair(false, -1)
    }

    fun getDeviceSetting(serial: String) {
        FLogger.local.d(TAG, "getDeviceSetting start")
        // The router picks the settings use case by serial, and DeviceSettingCallback receives the
        // result.
        mDeviceSettingFactory.getSettingUseCase(serial).executeUseCase(GetDeviceSettingRequest(serial), DeviceSettingCallback())
    }

    fun unregisterReceiver() {
        FLogger.local.d(TAG, "unregisterReceiver ")
        CommandResultManager.unregisterObservers(switchDeviceReceiver, CommunicateMode.SWITCH_DEVICE)
    }

    override fun getTag(): String {
        return TAG
    }

    fun registerReceiver() {
        FLogger.local.d(TAG, "registerReceiver ")
        // Unregistering first keeps the observer from being registered twice when this is called
        // again.
        CommandResultManager.unregisterObservers(switchDeviceReceiver, CommunicateMode.SWITCH_DEVICE)
        CommandResultManager.registerObservers(switchDeviceReceiver, CommunicateMode.SWITCH_DEVICE)
    }

    /**
     * Only logs the result, so a failed settings fetch does not change the switch outcome.
     */
    class DeviceSettingCallback : UseCase.UseCaseCallback<GetHybridDeviceSettingSuccessResponse, SettingError> {
        override fun onSuccess(responseValue: GetHybridDeviceSettingSuccessResponse) {
            FLogger.local.d(TAG, "getDeviceSetting success")
        }

        override fun onError(errorValue: SettingError) {
            FLogger.local.d(TAG, "getDeviceSetting fail")
        }

    }

    private class SwitchDeviceReceiver(private val useCase: SwitchActiveDeviceUseCase) : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // Defaults to -1 when the extra is missing, which matches none of the
            // ServiceActionResult ordinals checked below.
            val isExecuteResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1)
            val serial = intent.getStringExtra("serial_number")
            // Results for other modes or for serials other than the requested one are ignored.
            if (communicateMode == CommunicateMode.SWITCH_DEVICE && serial == useCase.currentParams?.newActiveSerial) {
                // The receiver stays registered here, because the service is expected to send a
                // final SUCCEEDED or FAILED result after linking.
                if (isExecuteResult == ServiceActionResult.ASK_FOR_LINK_SERVER.ordinal) {
                    assert(intent.extras != null)
                    val evlariaDeviceProfile = intent.extras!!.getParcelable<EvlariaDeviceProfile>("device")
                    CoroutineScope(Dispatchers.IO).launch {
                        val (success, errorCode) = useCase.linkServer(serial!!, evlariaDeviceProfile!!)
                        // The link outcome is passed back to PortfolioApp so the service-side
                        // switch can go on or stop.
                        PortfolioApp.instance.onLinkServerResult(serial, success, errorCode)
                    }
                } else if (isExecuteResult == ServiceActionResult.SUCCEEDED.ordinal) {
                    // Unregistering first makes this success the last result the use case handles.
                    useCase.unregisterReceiver()
                    FLogger.local.d(TAG, "Switch device  success")
                    assert(intent.extras != null)
                    val deviceProfile = intent.extras!!.getParcelable<EvlariaDeviceProfile>("device")!!
                    // A NONE heart rate mode leaves the saved preference as it was.
                    if (deviceProfile.heartRateMode != HeartRateMode.NONE) {
                        useCase.mSharePrefs.setHeartRateMode(deviceProfile.heartRateMode)
                    }
                    useCase.getDeviceSetting(serial!!)
                    // Persists the vibration strength in the background only when it differs. For
                    // example, a stored null or another percentage is written, while an equal
                    // value causes no update, and success is reported without waiting for this.
                    CoroutineScope(Dispatchers.IO).launch {
                        val newVibrationStrength = VersionUtils.indexToPercent(deviceProfile.vibrationStrength.vibrationStrengthLevel)
                        val deviceModel = useCase.mDeviceRepository.getDeviceBySerial(serial)
                        deviceModel?.apply {
                            if (vibrationStrength == null || vibrationStrength != newVibrationStrength) {
                                vibrationStrength = newVibrationStrength
                                useCase.mDeviceRepository.updateDevice(this, false)
                            }
                        }
                    }
                    PortfolioApp.instance.onSwitchDeviceSucceeded(serial)
                    useCase.onSuccess(SuccessResponse(useCase.currentDevice))
                } else if (isExecuteResult == ServiceActionResult.FAILED.ordinal) {
                    useCase.unregisterReceiver()
                    // A missing LAST_ERROR_CODE gives -1 and therefore falls to the 117 branch. A
                    // missing code list becomes an empty list.
                    val lastErrorCode = intent.getIntExtra("LAST_ERROR_CODE", -1)
                    val errorCodes = intent.getIntegerArrayListExtra("LIST_ERROR_CODE") ?: ArrayList()
                    FLogger.local.d(TAG, "stop current workout fail due to $lastErrorCode")
                    // Three device codes map to 113 with the full code list. 1928 reuses the
                    // failure recorded by linkServer, or 116 if there is none, and every other
                    // code maps to 117.
                    when (lastErrorCode) {
                        1101,
                        1112,
                        1113 -> useCase.onError(FailureResponse(113, errorCodes, ""))
                        1928 -> {
                            val error = useCase.failureResponse
                            if (error == null || useCase.onError(error) == null) {
                                useCase.onError(FailureResponse(116, null, ""))
                            }
                        }
                        else -> useCase.onError(FailureResponse(117, null, ""))
                    }
                }
            }
        }

    }

    companion object {
        /**
         * The simple class name is shared as the log tag by the nested callback and receiver.
         */
        internal val TAG = SwitchActiveDeviceUseCase::class.java.simpleName
    }
}
