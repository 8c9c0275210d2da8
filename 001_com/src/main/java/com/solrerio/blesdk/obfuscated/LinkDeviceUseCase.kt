/*
 * Drives the linking of one device. run asks PortfolioApp to connect, and results then arrive as
 * LINK-mode command broadcasts to BleReceiver, which moves the flow forward. On connect it records
 * the model and answers with firmware data, either skip-OTA or stored firmware after a download.
 * On API-level pairing it builds a Device from the broadcast profile, fetches its settings and may
 * force-link it on the server. isExecuted, deviceSerial, macAddress, device and deviceModel are
 * shared between these steps, and registerBroadcastReceiver must be called before run or no result
 * broadcast reaches this object.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.EmptyFirmwareData
import com.evlaria.frameworks.buttonservice.model.FirmwareData
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.evlaria.frameworks.buttonservice.model.ShineDevice
import com.evlaria.frameworks.buttonservice.model.SkipFirmwareData
import com.evlaria.frameworks.buttonservice.model.pairing.PairingResponse
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.DeviceRepository
import kotlinx.coroutines.launch

class LinkDeviceUseCase(
    private val mDeviceRepository: DeviceRepository,
    private val mDownloadFwByDeviceModel: DownloadFirmwareByDeviceModelUsecase,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mDeviceSettingFactory: DeviceUseCaseRouter
) : UseCase<LinkDeviceUseCase.LinkRequest, LinkDeviceUseCase.LinkResult, LinkDeviceUseCase.LinkErrorResult>() {
    /**
     * Gate for BleReceiver: broadcasts are handled only while this is true. It is set by run and
     * onRetrieveLinkAction and cleared on a connect exception, a firmware download error,
     * PAIRED_API_LEVEL_SUCCESSED and LINK_FAILED.
     */
    var isExecuted = false
    /**
     * Built only in the PAIRED_API_LEVEL_SUCCESS branch; stealDeviceIfReady and
     * PAIRED_API_LEVEL_SUCCESSED both need it to be set by then.
     */
    var device: Device? = null
    /**
     * Filled from the "device_model" extra on CONNECTED_SUCCEED, or "" when the key is missing,
     * and used to choose which firmware to download and read back.
     */
    var deviceModel: String = ""
    /**
     * Compared, ignoring case, with each broadcast's serial; the many !! uses below require it to
     * be non-null once a request has started.
     */
    var deviceSerial: String? = ""
    var macAddress: String? = ""
    /**
     * Never reset in this class, so the first-call-only behaviour of stealDeviceIfReady happens
     * once per instance.
     */
    private var firstCheckDone = false
    /**
     * Holds the last link error that was built from a server or BLE code; the LINK_FAILED branch
     * sets it and clears it again right after reporting.
     */
    var pendingFailure: LinkFailure? = null
    /**
     * One instance, so registerBroadcastReceiver and unregisterBroadcastReceiver add and remove
     * the same observer.
     */
    private val bleReceiver = BleReceiver()

    /**
     * Returns error 600 for a null request, and a DefaultErrorResult when the connect call throws.
     * Otherwise it only starts the connection and returns a placeholder; real results arrive later
     * through BleReceiver.
     */
    override suspend fun run(requestValues: LinkRequest?): Any? {
        FLogger.local.d(TAG, "running UseCase")
        if (requestValues == null) {
            return LinkErrorResult(600, "", "")
        }
        // Set before connecting so that broadcasts arriving while the connection is made already
        // pass the gate in BleReceiver.
        isExecuted = true
        deviceSerial = requestValues.device
        macAddress = ""
        requestValues.macAddress
        macAddress = requestValues.macAddress
        try {
            // Both !! require non-null serial and MAC from the request; any exception from the
            // connect call is turned into a DefaultErrorResult, whose code is -1, and the gate is
            // closed.
            PortfolioApp.instance.connectDevice(deviceSerial!!, macAddress!!)
        } catch (exception: Exception) {
            FLogger.local
                .e(TAG, "Error inside " + TAG + ".connectDevice - e=" + exception)
            isExecuted = false
            return DefaultErrorResult(deviceSerial!!, "")
        }
        return Any()
    }

    /**
     * Entry point when a scanned ShineDevice is chosen: its serial and MAC, which must both be
     * non-null for the !!, become the LinkRequest, and the gate is opened before dispatch.
     */
    fun onRetrieveLinkAction(
        closestDevice: ShineDevice,
        caseCallback: UseCase.UseCaseCallback<LinkResult, LinkErrorResult>
    ) {
        FLogger.local.d(TAG, "onRetrieveLinkAction")
        isExecuted = true
        deviceSerial = closestDevice.serial
        macAddress = closestDevice.macAddress
        executeUseCase(LinkRequest(deviceSerial!!, macAddress!!), caseCallback)
    }

    fun sendLatestFWResponseToDevice() {
        FLogger.local.d(
            TAG, "sendLatestFWResponseToDevice(), deviceModel=" + deviceModel + ", isSkipOTA=" +
                    mSharedPreferencesManager.isSkipOta
        )
        // The skip-OTA answer is sent only when no OTA is running and the skip flag is set;
        // otherwise the firmware for deviceModel is downloaded and FirmwareDownloadCallback sends
        // the answer.
        if (!PortfolioApp.instance.isDeviceOtaing && mSharedPreferencesManager.isSkipOta) {
            val pairingResponse = PairingResponse.buildPairingUpdateFWResponse(SkipFirmwareData())
            PortfolioApp.instance.sendPairingResponseToDevice(
                deviceSerial!!,
                pairingResponse
            )
            return
        }
        mDownloadFwByDeviceModel.executeUseCase(
            DownloadFirmwareByDeviceModelUsecase.RequestValues(
                this.deviceModel
            ), FirmwareDownloadCallback()
        )
    }

    /**
     * Inner class so that it reads the current deviceSerial and deviceModel of the use case when
     * the download finishes.
     */
    internal inner class FirmwareDownloadCallback :
        UseCase.UseCaseCallback<DownloadFirmwareByDeviceModelUsecase.SuccessResult, DownloadFirmwareByDeviceModelUsecase.EmptyResult> {
        override fun onError(errorValue: DownloadFirmwareByDeviceModelUsecase.EmptyResult) {
            FLogger.remote.e(
                FLogger.Component.API, FLogger.Session.PAIR, deviceSerial!!, TAG, " downloadFw FAILED!!!, latestFwVersion=" +
                        deviceSerial!! + " but device is DianaEV1!!!"
            )
            FLogger.local
                .e(TAG, "checkFirmware - downloadFw FAILED!!!")
            // A failed download ends the link attempt: the error is reported, pairing on the
            // device is cancelled and later broadcasts are ignored.
            this@LinkDeviceUseCase.onError(DefaultErrorResult(deviceSerial!!, ""))
            PortfolioApp.instance.cancelPairDevice(deviceSerial!!)
            isExecuted = false
        }

        override fun onSuccess(responseValue: DownloadFirmwareByDeviceModelUsecase.SuccessResult) {
            // The answer is sent from a coroutine, so it reaches the device after onSuccess
            // returns.
            getScope().launch {
                // Used only for logging; the firmware sent is whatever is stored for deviceModel.
                val latestFwVersion = responseValue.latestFwVersion
                FLogger.local
                    .d(
                        TAG,
                        "checkFirmware - downloadFw SUCCESS, latestFwVersion=$latestFwVersion"
                    )
                var firmwareData: FirmwareData? = FirmwareDataHelper.getFirmwareData(mSharedPreferencesManager, deviceModel)
                // When nothing is stored for the model, EmptyFirmwareData is sent instead, so the
                // device always gets an update-firmware answer.
                if (firmwareData == null) {
                    firmwareData = EmptyFirmwareData()
                }
                PortfolioApp.instance.sendPairingResponseToDevice(
                    deviceSerial!!,
                    PairingResponse.buildPairingUpdateFWResponse(firmwareData)
                )
            }
        }
    }

    fun getDeviceSetting() {
        // Locks on the use case itself, the same monitor stealDeviceIfReady uses.
        synchronized(this) {
            // The router picks the settings use case from the serial, so deviceSerial must already
            // hold the profile's serial set in the PAIRED_API_LEVEL_SUCCESS branch.
            val settingUseCase = mDeviceSettingFactory.getSettingUseCase(deviceSerial!!)
            settingUseCase.executeUseCase(
                GetDeviceSettingRequest(
                    deviceSerial!!
                ), object : UseCase.UseCaseCallback<GetHybridDeviceSettingSuccessResponse, SettingError> {
                    override fun onError(errorValue: SettingError) {
                        FLogger.local
                            .d(TAG, " get device setting fail!!")
                        FLogger.remote.e(
                            FLogger.Component.API, FLogger.Session.PAIR, deviceSerial!!, TAG,
                            "Get device setting of " + deviceSerial!! + ", server error=" + errorValue.errorCode +
                                    ", error = " + ErrorCodeBuilder.build(
                                ErrorCodeBuilder.Step.LINK_DEVICE,
                                ErrorCodeBuilder.Component.APP,
                                ErrorCodeBuilder.AppError.NETWORK_ERROR
                            )
                        )
                        // A settings failure does not call onError; it records the failure and
                        // tells the device that server linking failed, passing the server's error
                        // code.
                        pendingFailure = LinkFailure(errorValue.errorCode, deviceSerial!!, "")
                        val pairingResponse =
                            PairingResponse.buildPairingLinkServerResponse(
                                false,
                                errorValue.errorCode
                            )
                        PortfolioApp.instance.sendPairingResponseToDevice(
                            deviceSerial!!,
                            pairingResponse
                        )
                    }

                    override fun onSuccess(responseValue: GetHybridDeviceSettingSuccessResponse) {
                        FLogger.local
                            .d(TAG, " get device setting success")
                        // This success callback is the only caller of stealDeviceIfReady in this
                        // class.
                        stealDeviceIfReady()
                    }
                })
        }
    }

    // The first call only marks the check as done; a later call force-links the device.
    fun stealDeviceIfReady() {
        synchronized(this) {
            if (!firstCheckDone) {
                firstCheckDone = true
            } else {
                // Local copy of the property, so the coroutine keeps working with this Device even
                // if the field is replaced later.
                val device = device
                if (device != null) {
                    getScope().launch {
                        FLogger.remote.i(
                            FLogger.Component.API, FLogger.Session.PAIR,
                            device.deviceId, TAG, "Steal a device with serial " + device.deviceId
                        )
                        PortfolioApp.instance.logCommunication(
                            CommunicateMode.LINK,
                            device.deviceId,
                            "Force link a device with serial " + device.deviceId
                        )
                        // Suspends for the server call. An ApiSuccessResponse sends a positive
                        // link answer with code 0, an ApiErrorResponse sends a negative answer
                        // with the server code, and any other response type sends nothing.
                        val stealResponse = mDeviceRepository.forceLinkDevice(device)
                        if (stealResponse is ApiSuccessResponse) {
                            FLogger.remote.i(
                                FLogger.Component.API, FLogger.Session.PAIR,
                                device.deviceId, TAG,
                                "Steal a device with serial " + device.deviceId + " success"
                            )
                            FLogger.local
                                .d(TAG, "forceLinkDevice onSuccess device=" + device.deviceId)
                            val pairingResponse =
                                PairingResponse.buildPairingLinkServerResponse(
                                    true,
                                    0
                                )
                            PortfolioApp.instance.sendPairingResponseToDevice(
                                device.deviceId,
                                pairingResponse
                            )
                        } else if (stealResponse is ApiErrorResponse) {
                            FLogger.remote.e(
                                FLogger.Component.API, FLogger.Session.PAIR,
                                device.deviceId, TAG,
                                "Steal a device with serial " + device.deviceId + ", server error=" +
                                        stealResponse.code + ", error = " + ErrorCodeBuilder.build(
                                    ErrorCodeBuilder.Step.LINK_DEVICE,
                                    ErrorCodeBuilder.Component.APP,
                                    ErrorCodeBuilder.AppError.NETWORK_ERROR
                                )
                            )
                            FLogger.local.d(
                                TAG,
                                "forceLinkDevice onFail errorCode=" + stealResponse.code
                            )
                            // Records the failure for the device id, and unlike LINK_FAILED does
                            // not clear it afterwards.
                            pendingFailure = LinkFailure(stealResponse.code, device.deviceId, "")
                            val pairingResponse =
                                PairingResponse.buildPairingLinkServerResponse(
                                    false,
                                    stealResponse.code
                                )
                            PortfolioApp.instance.sendPairingResponseToDevice(
                                device.deviceId,
                                pairingResponse
                            )
                        }
                    }
                }
            }
        }
    }

    fun registerBroadcastReceiver() {
        // Subscribes only to LINK-mode command results; the receiver filters again on mode, serial
        // and isExecuted.
        CommandResultManager.registerObservers(bleReceiver, CommunicateMode.LINK)
    }

    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(bleReceiver, CommunicateMode.LINK)
    }

    inner class BleReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // A missing serial extra makes the case-insensitive compare below fail unless
            // deviceSerial is also null.
            val serial =
                intent.getStringExtra("serial_number")
            // When the extra is missing the code is 9999, which later takes the above-1000 path in
            // LINK_FAILED.
            val errorCode = intent.getIntExtra(
                ButtonService.Companion.LAST_DEVICE_ERROR_STATE,
                9999
            )
            // The int is used as an ordinal index into values(), so it must lie within the enum's
            // range; a missing extra maps to UNALLOWED_ACTION, which falls through the when
            // untouched.
            val action: ServiceActionResult = ServiceActionResult.values().get(
                intent.getIntExtra(
                    ButtonService.Companion.SERVICE_ACTION_RESULT,
                    ServiceActionResult.UNALLOWED_ACTION.ordinal
                )
            )
            FLogger.local.d(
                TAG, "Inside .bleReceiver communicateMode=" + communicateMode + ", isExecuted=" + isExecuted +
                        ", isSuccess=" + intent.getIntExtra(
                    ButtonService.Companion.SERVICE_ACTION_RESULT,
                    -1
                )
            )
            if (!serial.equals(deviceSerial, true) || communicateMode !== CommunicateMode.LINK || !isExecuted) {
                return
            }
            // Actions not listed here are dropped silently (the else branch).
            when (action) {
                ServiceActionResult.UNLINK_SUCCEED -> {
                    onSuccess(SerialRemovedResult(serial))
                    return
                }
                ServiceActionResult.PAIRED_SUCCESS -> {
                    onSuccess(SerialStatusResult(serial, true))
                    return
                }
                ServiceActionResult.PAIRED_FAIL -> {
                    onSuccess(SerialStatusResult(serial, false))
                    return
                }
                ServiceActionResult.CONNECTED_SUCCEED -> {
                    assert(intent.extras != null)
                    // The model must be stored before sendLatestFWResponseToDevice runs, because
                    // the firmware download and lookup are keyed by it.
                    deviceModel =
                        intent.extras!!.getString("device_model", "")
                    onSuccess(SerialConnectedResult(serial))
                    sendLatestFWResponseToDevice()
                    return
                }
                ServiceActionResult.PAIRED_API_LEVEL_SUCCESS -> {
                    assert(intent.extras != null)
                    // Chooses the result given to the caller: if the device has just done an OTA,
                    // a successful status; otherwise a removed-serial result.
                    val justOTA = intent.extras?.getBoolean("IS_JUST_OTA", false) ?: false
                    val deviceProfile =
                        intent.extras!!
                            .getParcelable<EvlariaDeviceProfile>("device")
                    if (justOTA) {
                        onSuccess(SerialStatusResult(serial, true))
                    } else {
                        onSuccess(SerialRemovedResult(serial))
                    }
                    if (deviceProfile != null) {
                        // From here on the serial and MAC come from the device profile, so later
                        // broadcasts are matched against the profile's serial.
                        deviceSerial = deviceProfile.deviceSerial
                        macAddress = deviceProfile.address
                        device = Device(
                            deviceProfile.deviceSerial,
                            deviceProfile.address,
                            deviceProfile.deviceModel,
                            deviceProfile.firmwareVersion,
                            deviceProfile.batteryLevel,
                            50
                        )
                        if (device != null) {
                            device!!.appendAdditionalInfo(deviceProfile)
                        }
                        // The next step runs on the network: settings are fetched, and on success
                        // stealDeviceIfReady may force-link the device.
                        getDeviceSetting()
                    } else {
                        // Without a profile the link cannot go on, so an error is reported with
                        // the profile-missing message and pairing is cancelled.
                        this@LinkDeviceUseCase.onError(
                            CodedErrorResult(
                                9999,
                                deviceSerial!!,
                                "No device profile"
                            )
                        )
                        PortfolioApp.instance.cancelPairDevice(deviceSerial!!)
                        return
                    }
                    return
                }
                ServiceActionResult.PAIRED_API_LEVEL_SUCCESSED -> {
                    // Final success: the gate closes so later broadcasts are ignored, and device!!
                    // relies on the earlier API-level branch having built the Device.
                    isExecuted = false
                    PortfolioApp.instance.getConnectionStateChange(serial, macAddress)
                    onSuccess(DeviceLinkResult(device!!))
                    return
                }
                ServiceActionResult.LINK_FAILED -> {
                    isExecuted = false
                    FLogger.local.d(
                        TAG,
                        "Pair device failed due to $errorCode, remove this device on button service"
                    )
                    // Cleanup failures are only logged, so the error below is reported even if the
                    // service calls throw.
                    try {
                        PortfolioApp.instance.removePendingPairedSerial(deviceSerial!!)
                        PortfolioApp.instance.unstealSerialFlag(deviceSerial!!)
                    } catch (e: Exception) {
                        FLogger.local.d(
                            TAG,
                            "Pair device failed, remove this device on button service exception=" + e.message
                        )
                    }
                    // Codes above 1000 are reported as CodedErrorResult and others as LinkFailure.
                    // For example, 1001 or the default 9999 gives CodedErrorResult, while 1000
                    // gives LinkFailure.
                    if (errorCode > 1000) {
                        this@LinkDeviceUseCase.onError(CodedErrorResult(errorCode, deviceSerial!!, ""))
                        return
                    }
                    pendingFailure = LinkFailure(errorCode, deviceSerial!!, "")
                    this@LinkDeviceUseCase.onError(pendingFailure!!)
                    pendingFailure = null
                    return
                }
                else -> {
                }
            }
        }
    }

    override fun getTag(): String = TAG

    /**
     * Result types passed to onSuccess by BleReceiver: connected, pairing status, serial removed,
     * and the final linked Device.
     */
    class SerialConnectedResult(val serial: String) : LinkResult()

    class SerialStatusResult(val serial: String, val isSuccess: Boolean) : LinkResult()

    class SerialRemovedResult(val serial: String) : LinkResult()

    class DeviceLinkResult(val device: Device) : LinkResult()

    /**
     * Both fields become deviceSerial and macAddress in run and are passed to connectDevice.
     */
    class LinkRequest(val device: String, val macAddress: String) : UseCase.RequestValues

    /**
     * CodedErrorResult and LinkFailure carry the same fields; callers can tell them apart only by
     * type, which the LINK_FAILED branch picks by the above-1000 rule.
     */
    class CodedErrorResult(errorCode: Int, deviceId: String, message: String?) : LinkErrorResult(errorCode, deviceId, message)

    open class LinkErrorResult(val errorCode: Int, val deviceId: String, val message: String?) : UseCase.ErrorValues

    class LinkFailure(errorCode: Int, deviceId: String, message: String?) : LinkErrorResult(errorCode, deviceId, message)

    /**
     * Always carries code -1; used when connecting throws and when the firmware download fails.
     */
    class DefaultErrorResult(deviceId: String, message: String?) : LinkErrorResult(-1, deviceId, message)

    abstract class LinkResult : UseCase.ResponseValue

    companion object {
        /**
         * Returned by getTag and used as the tag for every log line here.
         */
        internal val TAG: String = LinkDeviceUseCase::class.java.simpleName
    }
}
