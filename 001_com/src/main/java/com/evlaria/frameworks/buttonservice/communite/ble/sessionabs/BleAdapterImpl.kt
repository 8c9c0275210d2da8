/*
 * Wraps one watch's SDK Device for the button service. It holds the current Device, the device
 * configuration map from the last successful getDeviceConfig, a cached secret key and an optional
 * scan service. Most operations follow one pattern: look up a capability with getCapability, start
 * the SDK task, chain onSuccess/onError handlers that log and forward to an ISessionSdkCallback,
 * and return the task. When the capability or task is absent, they log and return null instead. A
 * Device must be installed through setDevice before those operations, since most dereference it
 * with !! and throw otherwise. Getters such as battery level, heart rate mode and vibration
 * strength read the cached map, so they return defaults until getDeviceConfig has succeeded.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs

import android.content.Context
import android.text.TextUtils
import com.solrerio.blesdk.adapter.ScanError
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.data.calibration.HandId
import com.solrerio.blesdk.device.data.calibration.HandMovingConfig
import com.solrerio.blesdk.device.data.calibration.HandMovingDirection
import com.solrerio.blesdk.device.data.calibration.HandMovingSpeed
import com.solrerio.blesdk.device.data.calibration.HandMovingType
import com.solrerio.blesdk.device.data.config.BatteryConfig
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.config.HeartRateModeConfig
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig
import com.solrerio.blesdk.device.data.enumerate.Channel
import com.solrerio.blesdk.device.data.music.MusicEvent
import com.solrerio.blesdk.device.data.music.TrackInfo
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.error.Error
import com.solrerio.blesdk.model.devicedata.DeviceData
import com.solrerio.blesdk.model.microapp.MicroAppMapping
import com.solrerio.blesdk.obfuscated.AlarmSender
import com.solrerio.blesdk.obfuscated.BackgroundImageSender
import com.solrerio.blesdk.obfuscated.BooleanSender
import com.solrerio.blesdk.obfuscated.ByteResponder
import com.solrerio.blesdk.obfuscated.BytesVerifier
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.ChannelDataSender
import com.solrerio.blesdk.obfuscated.ComplicationSender
import com.solrerio.blesdk.obfuscated.ConnectionStatus
import com.solrerio.blesdk.obfuscated.DataProvider
import com.solrerio.blesdk.obfuscated.DeviceConfigKeyProvider
import com.solrerio.blesdk.obfuscated.DeviceConfigProvider
import com.solrerio.blesdk.obfuscated.DeviceDataSender
import com.solrerio.blesdk.obfuscated.DeviceInformationProvider
import com.solrerio.blesdk.obfuscated.Disconnectable
import com.solrerio.blesdk.obfuscated.FitnessDataRequester
import com.solrerio.blesdk.obfuscated.HandAnimationFeature
import com.solrerio.blesdk.obfuscated.HandMovingSender
import com.solrerio.blesdk.obfuscated.IntegerProvider
import com.solrerio.blesdk.obfuscated.LocalizationResponder
import com.solrerio.blesdk.obfuscated.MicroAppMappingSender
import com.solrerio.blesdk.obfuscated.MusicEventSender
import com.solrerio.blesdk.obfuscated.NotificationFilterSender
import com.solrerio.blesdk.obfuscated.NotificationSender
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.ReleasingHandsFeature
import com.solrerio.blesdk.obfuscated.RequestingHandsFeature
import com.solrerio.blesdk.obfuscated.ResultProvider
import com.solrerio.blesdk.obfuscated.SecretKeySetter
import com.solrerio.blesdk.obfuscated.SettingCalibrationPositionFeature
import com.solrerio.blesdk.obfuscated.StartingAuthenticateFeature
import com.solrerio.blesdk.obfuscated.StringResponder
import com.solrerio.blesdk.obfuscated.TrackInfoSender
import com.solrerio.blesdk.obfuscated.VoidTask
import com.solrerio.blesdk.obfuscated.WatchAppConfigRequester
import com.solrerio.blesdk.obfuscated.WorkoutSessionProvider
import com.solrerio.fitness.FitnessData
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.ble.ScanService
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode
import com.evlaria.frameworks.buttonservice.extensions.toSDKV2Setting
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.FLogger.Component
import com.evlaria.frameworks.buttonservice.log.FLogger.Session
import com.evlaria.frameworks.buttonservice.log.MFLogManager
import com.evlaria.frameworks.buttonservice.model.LocalizationData
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig
import com.evlaria.frameworks.buttonservice.model.calibration.DianaCalibrationObj
import com.evlaria.frameworks.buttonservice.model.calibration.HandCalibrationObj
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.customrequest.CustomRequest
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils

/**
 * Serial and MAC address go to the base class; macAddress is later overwritten by setDeviceObj
 * whenever the installed Device reports a non-empty address.
 */
class BleAdapterImpl(context: Context, serial: String, macAddress: String) : BleAdapter(context, serial, macAddress) {

    companion object {
        /**
         * Used as the local log tag and is part of every message that getGattState and the error
         * helpers write.
         */
        private val TAG: String = BleAdapterImpl::class.java.simpleName
    }

    /**
     * Cached key, null until setTSecretKey runs; exchangeSecretKey, getSecretKeyThroughSDK and
     * setSecretKey all write it, so it holds whichever of them ran last.
     */
    private var tSecretKey: ByteArray? = null
    /**
     * Created on demand by startScanning or buildDeviceBySerial; startScanning replaces it each
     * time, buildDeviceBySerial reuses any existing one.
     */
    private var scanService: ScanService? = null
    /**
     * Set by startScanning and cleared by stopScanning; it only decides whether stopScanning
     * writes its log line.
     */
    private var isScanning: Boolean = false
    /**
     * Current SDK device; replace it only through setDeviceObj so the state listener moves with
     * it.
     */
    private var deviceObj: Device? = null
    /**
     * Kept so setDeviceObj can detach the listener from the outgoing device and attach it to the
     * incoming one.
     */
    private var mDeviceStateListener: Device.DeviceListener? = null
    /**
     * Null before the first successful getDeviceConfig; setDeviceConfig does not update it, so the
     * cached getters keep earlier values until getDeviceConfig runs again.
     */
    private var mDeviceConfiguration: HashMap<DeviceConfigKey, DeviceConfigItem>? = null

    /**
     * Maps device state to an int: CONNECTING gives 1, CONNECTED or UPGRADING_FIRMWARE gives 2,
     * DISCONNECTING gives 3, and every other state gives 0; a null device also gives 0, after
     * logging an error.
     */
    private fun getGattState(device: Device?): Int {
        var result: Int

        if (device != null) {
            result = when (device.state) {
                Device.State.DISCONNECTING -> {
                    3
                }
                Device.State.CONNECTING -> 1
                Device.State.UPGRADING_FIRMWARE, Device.State.CONNECTED -> 2
                else -> 0
            }
        } else {
            result = 0
            FLogger.local.e(
                TAG, "Inside $TAG.getGattState - serial=$serial, shineDevice=NULL"
            )
        }
        return result
    }

    /**
     * Reads deviceObj at call time, so the answer follows whatever setDeviceObj installed last.
     */
    override fun getGattState(): Int {
        return getGattState(deviceObj)
    }

    /**
     * This, getFirmwareVersion and getLocale return an empty string when either the device or the
     * requested information field is null.
     */
    override fun getDeviceModel(): String {
        return deviceObj?.deviceInformation?.modelNumber ?: ""
    }

    override fun getFirmwareVersion(): String {
        return deviceObj?.deviceInformation?.firmwareVersion ?: ""
    }

    /**
     * Gives -1 when no configuration is cached or it has no BATTERY entry; otherwise the entry is
     * cast to BatteryConfig and its percentage converted with toInt. The cast throws if the entry
     * under BATTERY has another type.
     */
    override fun getBatteryLevel(): Int {
        return if (mDeviceConfiguration?.containsKey(DeviceConfigKey.BATTERY) == true) {
            (mDeviceConfiguration?.get(DeviceConfigKey.BATTERY) as BatteryConfig).percentage.toInt()
        } else {
            -1
        }
    }

    /**
     * NONE unless the cached configuration has a HEART_RATE_MODE entry, whose SDK mode is
     * converted through HeartRateMode.consume; the entry must be a HeartRateModeConfig or the cast
     * throws.
     */
    override fun getHeartRateMode(): HeartRateMode {
        return if (mDeviceConfiguration?.containsKey(DeviceConfigKey.HEART_RATE_MODE) == true) {
            HeartRateMode.consume((mDeviceConfiguration?.get(DeviceConfigKey.HEART_RATE_MODE) as HeartRateModeConfig).heartRateMode)
        } else {
            HeartRateMode.NONE
        }
    }

    /**
     * Constant 0; no device state is read.
     */
    override fun getHidState(): Int {
        return 0
    }

    /**
     * 255 whenever the device, its information or its micro-app version is null; otherwise the
     * major number converted to Short. getMicroAppMinorVersion does the same for the minor number.
     */
    override fun getMicroAppMajorVersion(): Short {
        return deviceObj?.deviceInformation?.microAppVersion?.major?.toShort()
            ?: 255.toShort()
    }

    override fun getMicroAppMinorVersion(): Short {
        return deviceObj?.deviceInformation?.microAppVersion?.minor?.toShort()
            ?: 255.toShort()
    }

    override fun getTSecretKey(): ByteArray? {
        return tSecretKey
    }

    /**
     * Public, so callers outside the key methods can overwrite or clear the cached key as well.
     */
    fun setTSecretKey(tSecretKey: ByteArray?) {
        this.tSecretKey = tSecretKey
    }

    override fun getLocale(): String {
        return deviceObj?.deviceInformation?.localeString ?: ""
    }

    /**
     * Three outcomes: a cached configuration with VIBE_STRENGTH yields that level; a cached
     * configuration without it, or no cached configuration at all, yields MEDIUM with the extra
     * true argument, which only these default paths pass. Every branch logs at error level, even
     * the normal one.
     */
    override fun getVibrationStrength(): VibrationStrengthObj {
        return mDeviceConfiguration?.let {
            if (it.containsKey(DeviceConfigKey.VIBE_STRENGTH)) {
                val vibeStrengthLevel =
                    (it[DeviceConfigKey.VIBE_STRENGTH] as VibeStrengthConfig).vibeStrengthLevel
                FLogger.local.e(
                    TAG,
                    "Device config not null, vibeStrengthConfig not null, return vibrationStrength: value = $vibeStrengthLevel"
                )
                VibrationStrengthObj.consumeSDKVibrationStrengthLevel(
                    vibeStrengthLevel
                )
            } else {
                FLogger.local.e(
                    TAG,
                    "Device config not null but vibeStrengthConfig is null, vibrationStrength return default value MEDIUM"
                )
                VibrationStrengthObj.consumeSDKVibrationStrengthLevel(
                    VibeStrengthConfig.VibeStrengthLevel.MEDIUM,
                    true
                )
            }
        } ?: run {
            FLogger.local.e(
                TAG,
                "Device config null, vibrationStrength return default value MEDIUM"
            )
            VibrationStrengthObj.consumeSDKVibrationStrengthLevel(VibeStrengthConfig.VibeStrengthLevel.MEDIUM, true)
        }
    }

    /**
     * Casts deviceObj itself to ChannelDataSender rather than asking getCapability. If the cast
     * fails, or sendOnChannel returns null, "not support" is logged. The command bytes go on
     * Channel.DC, and success or failure is only logged, with no callback.
     */
    fun sendCustomCommand(command: CustomRequest) {
        log(Session.OTHER, "Send Custom Command: $command")
        (deviceObj as? ChannelDataSender)?.let { sender ->
            sender.sendOnChannel(command.getCustomCommand(), Channel.DC)
                ?.onSuccess {
                    log(Session.OTHER, "Send Custom Command Success: $command")
                }
                ?.onError {
                    logSdkError(Session.OTHER, "Send Custom Command", ErrorCodeBuilder.Step.UNKNOWN, it)
                } ?: run {
                    log(Session.OTHER, "Send Custom Command not support")
                }
        } ?: run {
            log(Session.OTHER, "Send Custom Command not support")
        }
    }

    /**
     * Only CONNECTED counts as ready, so a device in UPGRADING_FIRMWARE is not ready here even
     * though getGattState reports 2 for it.
     */
    override fun isDeviceReady(): Boolean {
        deviceObj?.let {
            val isReady = it.state == Device.State.CONNECTED
            FLogger.local.d(
                TAG,
                ".isDeviceReady() - serial=$serial, state=${it.state}, ready=${if (!isReady) "NO" else "YES"}"
            )
            return isReady
        } ?: run {
            FLogger.local.e(
                TAG, "Is device ready $serial. FAILED: deviceObject is NULL"
            )
            return false
        }
    }

    /**
     * Null both when no device is installed and when the device lacks the requested capability.
     */
    override fun <T> isSupportedFeature(feature: Class<T>): T? {
        return deviceObj?.getCapability(feature)
    }

    /**
     * Stops any running scan before building the new ScanService, so only the newest one, with
     * this callback and timeout, is active. Found devices reach the callback through
     * BleScanServiceCallback, which rewrites their rssi.
     */
    fun startScanning(logSession: Session, timeout: Long, callback: ISessionSdkCallback) {
        log(logSession, "Start scanning...")
        isScanning = true
        scanService?.stopScan()
        scanService = ScanService(
            context,
            BleScanServiceCallback(callback),
            timeout
        )
        // Ties the scan's device log to this serial before the scan is started.
        scanService!!.setActiveDeviceLog(serial)
        scanService!!.startScanWithAutoStopTimer()
    }

    /**
     * Works even if no scan service exists; the log line appears only when startScanning had set
     * isScanning.
     */
    fun stopScanning(logSession: Session) {
        scanService?.stopScan()
        if (isScanning) {
            log(logSession, "Stop scanning for $serial")
        }
        isScanning = false
    }

    /**
     * Creates a callback-less ScanService only when none exists; an existing one, for example from
     * startScanning, is reused and the timeout argument goes unused. The returned Device is not
     * installed here, so call setDevice with it afterwards.
     */
    fun buildDeviceBySerial(serial: String, macAddress: String, timeout: Long): Device? {
        if (scanService == null) {
            scanService = ScanService(
                context,
                null,
                timeout
            )
        }
        return scanService!!.buildDeviceBySerial(serial, macAddress)
    }

    /**
     * Always returns true; installation goes through setDeviceObj.
     */
    fun setDevice(device: Device): Boolean {
        setDeviceObj(device)
        return true
    }

    /**
     * Disconnects through the Disconnectable capability; with no device installed it records an
     * app error under step DISCONNECT instead of throwing.
     */
    override fun closeConnection(logSession: Session, force: Boolean) {
        FLogger.local.d(TAG, "Close Connection, serial=$serial")
        deviceObj?.let {
            val disconnectable = it.getCapability(Disconnectable::class.java)
            disconnectable?.let { disconnect ->
                disconnect.disconnect()
                log(logSession, "Close Connection, serial=$serial, OK")
            } ?: run {
                log(logSession, "Device[$serial] does not support DisconnectingFeature")
            }
        } ?: run {
            logAppError(
                logSession,
                "closeConnection failed. DeviceObject is null. Connect has not been established.",
                ErrorCodeBuilder.Step.DISCONNECT,
                ErrorCodeBuilder.AppError.UNKNOWN
            )
        }
    }

    /**
     * Stores the listener for later device swaps and attaches it to the current device now, if one
     * is installed.
     */
    fun registerBluetoothStateCallback(deviceListener: Device.DeviceListener) {
        mDeviceStateListener = deviceListener
        deviceObj?.addListener(deviceListener)
    }

    /**
     * The parameter shadows the field: this.deviceObj is the outgoing device and deviceObj is the
     * incoming one until the assignment.
     */
    protected fun setDeviceObj(deviceObj: Device?) {
        // Detaching has to happen before the field is overwritten, because afterwards the old
        // device is no longer reachable here and would keep calling the listener.
        mDeviceStateListener?.let { listener -> this.deviceObj?.removeListener(listener) }
        this.deviceObj = deviceObj
        deviceObj?.let { it ->
            if (!TextUtils.isEmpty(it.deviceInformation.macAddress)) {
                it.deviceInformation.macAddress?.let { addr ->
                    macAddress = addr
                }
            }
            // Adds whatever mDeviceStateListener holds at this moment: none if
            // registerBluetoothStateCallback has not run yet.
            mDeviceStateListener?.let { listener -> it.addListener(listener) }
        }
    }

    /**
     * Sends the firmware image through the StringResponder capability and reports progress,
     * completion or failure to the callback. The returned task may be used to observe or cancel
     * the transfer.
     */
    fun doOTA(
        logSession: Session,
        firmwareData: ByteArray,
        callback: ISessionSdkCallback
    ): ProgressTask<String>? {
        log(logSession, "Do OTA")
        // deviceObj!! throws when no device is installed, so the elvis branch below runs only when
        // the capability is missing or the SDK call returns null; the same holds in every method
        // using this pattern.
        return deviceObj!!.let {
            // Progress is logged sparsely but always forwarded: 0.45 gives percent 45 and is not
            // logged, 0.5 gives 50 and is logged, 0.93 gives 93 and is logged because it is above
            // 90.
            it.getCapability(StringResponder::class.java)?.ota(firmwareData)?.onProgress { progress ->
                val percent = (progress * 100).toInt()
                if (percent % 10 == 0 || percent > 90) {
                    log(logSession, "Do OTA: percentage->$progress")
                }
                callback.onDataTransferProgressChange(progress)
            }?.onSuccess {
                log(logSession, "Do OTA Success $it")
                callback.onDataTransferCompleted()
            }?.onError {
                logSdkError(logSession, "Do OTA", ErrorCodeBuilder.Step.OTA, it)
                callback.onDataTransferFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support OTAFeature")
            null
        }
    }

    /**
     * Sends data through ByteResponder and passes the device's reply to
     * onExchangeSecretKeySuccess.
     */
    fun exchangeSecretKey(
        logSession: Session,
        data: ByteArray,
        callback: ISessionSdkCallback
    ): CancellableTask<ByteArray>? {
        log(logSession, "Exchange Secret Key")
        return deviceObj!!.let {
            it.getCapability(ByteResponder::class.java)?.respond(data)?.onSuccess {
                log(logSession, "Exchange Secret Key Success")
                // Caches the bytes that were sent, not the reply received in it.
                setTSecretKey(data)
                callback.onExchangeSecretKeySuccess(it)
            }?.onError {
                logSdkError(logSession, "Exchange Secret Key", ErrorCodeBuilder.Step.EXCHANGE_SECRET_KEY, it)
                callback.onExchangeSecretKeyFail(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support ExchangingSecretKeyFeature")
            null
        }
    }

    /**
     * Reads the key synchronously from the DataProvider capability, caches it and returns the
     * cached value; returns null when the capability is missing, and throws when no device is
     * installed.
     */
    fun getSecretKeyThroughSDK(logSession: Session): ByteArray? {
        log(logSession, "Get Secret Key Through SDK")
        deviceObj!!.getCapability(DataProvider::class.java)?.let {
            setTSecretKey(it.data)
            log(logSession, "Secret key from SDK ${getTSecretKey()}")
            return getTSecretKey()
        }
        log(logSession, "Device[$serial] does not support GettingSecretKeyFeature")
        return null
    }

    /**
     * Unlike most methods here, a missing device only logs an error rather than throwing; the key
     * is cached right after the setter call, with no confirmation from the device.
     */
    fun setSecretKey(logSession: Session, secretKey: ByteArray) {
        log(logSession, "Set Secret Key")
        deviceObj?.let {
            it.getCapability(SecretKeySetter::class.java)?.let { setter ->
                setter.setSecretKey(secretKey)
                setTSecretKey(secretKey)
            } ?: run {
                log(logSession, "Device[$serial] does not support GettingSecretKeyFeature")
            }
        } ?: run {
            FLogger.local.e(
                TAG,
                "Set Secret Key. FAILED: deviceObject is NULL"
            )
        }
    }

    /**
     * The Boolean result of checkBytes goes to onVerifySecretKeySuccess; the cached key is left
     * unchanged either way.
     */
    fun verifySecretKey(
        logSession: Session,
        secretKey: ByteArray,
        callback: ISessionSdkCallback
    ): CancellableTask<Boolean>? {
        log(logSession, "Verify Secret Key")
        return deviceObj!!.let {
            it.getCapability(BytesVerifier::class.java)?.checkBytes(secretKey)?.onSuccess {
                log(logSession, "Verify Secret Key Success")
                callback.onVerifySecretKeySuccess(it)
            }?.onError {
                logSdkError(logSession, "Verify Secret Key", ErrorCodeBuilder.Step.VERIFY_SECRET_KEY, it)
                callback.onVerifySecretKeyFail(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support VerifyingSecretKeyFeature")
            null
        }
    }

    /**
     * Returns the ConnectionStatus capability's isConnected value, or null when the device lacks
     * that capability.
     */
    fun enableMaintainConnection(logSession: Session): Boolean? {
        log(logSession, "Enable Maintain Connection")
        deviceObj!!.getCapability(ConnectionStatus::class.java)?.let {
            return it.isConnected
        }
        log(logSession, "Device[$serial] does not support EnablingMaintainConnectionFeature")
        return null
    }

    /**
     * Settings are converted with toSDKSetting before sending; the success callback carries no
     * data.
     */
    fun setWatchApps(
        logSession: Session,
        watchAppMappingSettings: WatchAppMappingSettings,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Set Watch Apps: $watchAppMappingSettings")
        return deviceObj!!.let {
            it.getCapability(WatchAppConfigRequester::class.java)?.sendWatchAppConfig(
                watchAppMappingSettings.toSDKSetting()
            )?.onSuccess {
                log(logSession, "Set Watch Apps Success")
                callback.onSetWatchAppSuccess()
            }?.onError {
                logSdkError(logSession, "Set Watch Apps", ErrorCodeBuilder.Step.SET_WATCH_APP, it)
                callback.onSetWatchAppFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingWatchAppFeature")
            null
        }
    }

    /**
     * Returns a ProgressTask, but only success and failure are forwarded; no progress handler is
     * attached here.
     */
    fun configureMicroApp(
        logSession: Session,
        mappings: List<MicroAppMapping>,
        callback: ISessionSdkCallback
    ): ProgressTask<Unit>? {
        log(logSession, "Configure MicroApp, mapping=$mappings")
        return deviceObj!!.let {
            // The list goes as one array; an empty list still makes the call, with no mappings.
            it.getCapability(MicroAppMappingSender::class.java)
                ?.sendMappings(mappings.toTypedArray())?.onSuccess {
                    log(logSession, "Configure MicroApp Success")
                    callback.onConfigureMicroAppSuccess()
                }?.onError { error ->
                    logSdkError(logSession, "Configure MicroApp Failed", ErrorCodeBuilder.Step.SET_MICRO_APP, error)
                    callback.onConfigureMicroAppFail(error.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support ConfiguringMicroAppFeature")
            null
        }
    }

    /**
     * The app-level calibration object is converted by DianaCalibrationObj.consume, which also
     * supplies the moving type; exactly one hand config is sent per call.
     */
    fun calibrationMoveHand(
        logSession: Session,
        handCalibrationObj: HandCalibrationObj,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        val dianaHandCalibrationObj = DianaCalibrationObj.consume(handCalibrationObj)
        val handMovingConfigs = arrayOf(
            HandMovingConfig(
                dianaHandCalibrationObj.handId,
                dianaHandCalibrationObj.degree,
                dianaHandCalibrationObj.handMovingDirection,
                dianaHandCalibrationObj.handMovingSpeed
            )
        )
        log(
            logSession,
            "Move Hand: handMovingType=${dianaHandCalibrationObj.handMovingType}, handMovingConfigs=$handMovingConfigs "
        )
        return deviceObj!!.let {
            it.getCapability(HandMovingSender::class.java)
                ?.sendHandMovingConfig(dianaHandCalibrationObj.handMovingType, handMovingConfigs)
                ?.onSuccess {
                    log(logSession, "Move Hand Success")
                    callback.onMoveHandSuccess()
                }?.onError {
                    logSdkError(logSession, "Move Hand", ErrorCodeBuilder.Step.MOVE_HAND, it)
                    callback.onMoveHandFailed(it.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support MovingHandsFeature")
            null
        }
    }

    /**
     * Gives hand control back after calibration through ReleasingHandsFeature; the outcome goes to
     * the release callbacks.
     */
    fun calibrationReleaseHandControl(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Release Hand Control")
        return deviceObj!!.let {
            it.getCapability(ReleasingHandsFeature::class.java)?.releaseHands()?.onSuccess {
                log(logSession, "Release Hand Control Success")
                callback.onReleaseHandControlSuccess()
            }?.onError {
                logSdkError(logSession, "Release Hand Control", ErrorCodeBuilder.Step.RELEASE_HAND, it)
                callback.onReleaseHandControlFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support ReleasingHandsFeature")
            null
        }
    }

    /**
     * Asks the device for hand control through RequestingHandsFeature before hands can be moved
     * for calibration.
     */
    fun calibrationRequestHandControl(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Request Hand Control")
        return deviceObj!!.let {
            it.getCapability(RequestingHandsFeature::class.java)?.requestHands()?.onSuccess {
                log(logSession, "Request Hand Control Success")
                callback.onRequestHandControlSuccess()
            }?.onError {
                logSdkError(logSession, "Request Hand Control", ErrorCodeBuilder.Step.REQUEST_HAND, it)
                callback.onRequestHandControlFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support RequestingHandsFeature")
            null
        }
    }

    /**
     * Stores the current hand positions as the calibration position through
     * SettingCalibrationPositionFeature.
     */
    fun calibrationApplyHandPosition(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Apply Hands Positions")
        return deviceObj!!.let {
            it.getCapability(SettingCalibrationPositionFeature::class.java)?.setCalibrationPosition()?.onSuccess {
                log(logSession, "Apply Hands Positions Success")
                callback.onApplyHandPositionSuccess()
            }?.onError {
                logSdkError(logSession, "Apply Hands Positions", ErrorCodeBuilder.Step.SET_CALIBRATION_POSITION, it)
                callback.onApplyHandPositionFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingCalibrationPositionFeature")
            null
        }
    }

    /**
     * Both outcomes use one callback method: (true, null) on success and (false, errorCode) on
     * failure.
     */
    fun playDeviceAnimation(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Play Device Animation")
        return deviceObj!!.let {
            it.getCapability(HandAnimationFeature::class.java)?.playAnimation()?.onSuccess {
                log(logSession, "Play Device Animation Success")
                callback.onPlayDeviceAnimation(true, null)
            }?.onError {
                logSdkError(logSession, "Play Device Animation", ErrorCodeBuilder.Step.PLAY_ANIMATION, it)
                callback.onPlayDeviceAnimation(false, it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support HandAnimationFeature")
            null
        }
    }

    /**
     * Moves HOUR, MINUTE and SUB_EYE to 0 degrees in one POSITION request, each by the shortest
     * path at full speed; failures are logged under the same MOVE_HAND step as
     * calibrationMoveHand.
     */
    fun calibrationResetHandToZeroDegree(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Reset Hands to 0 degrees.")
        val handMovingConfigs = arrayOf(
            HandMovingConfig(
                HandId.HOUR,
                0,
                HandMovingDirection.SHORTEST_PATH,
                HandMovingSpeed.FULL
            ),
            HandMovingConfig(
                HandId.MINUTE,
                0,
                HandMovingDirection.SHORTEST_PATH,
                HandMovingSpeed.FULL
            ),
            HandMovingConfig(
                HandId.SUB_EYE,
                0,
                HandMovingDirection.SHORTEST_PATH,
                HandMovingSpeed.FULL
            )
        )

        return deviceObj!!.let {
            it.getCapability(HandMovingSender::class.java)
                ?.sendHandMovingConfig(HandMovingType.POSITION, handMovingConfigs)
                ?.onSuccess {
                    log(logSession, "Reset Hands Success.")
                    callback.onResetHandsSuccess()
                }?.onError {
                    logSdkError(logSession, "Reset Hands to zero degree", ErrorCodeBuilder.Step.MOVE_HAND, it)
                    callback.onResetHandsFailed(it.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support MovingHandsFeature")
            null
        }
    }

    /**
     * The flag is sent as-is through BooleanSender; true and false share the same success and
     * failure callbacks.
     */
    fun setFrontLightEnable(
        logSession: Session,
        enable: Boolean,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Set Front Light Enable: $enable")
        return deviceObj!!.let {
            it.getCapability(BooleanSender::class.java)?.sendFlag(enable)?.onSuccess {
                log(logSession, "Set Front Light Enable Success")
                callback.onSetFrontLightSuccess()
            }?.onError {
                logSdkError(logSession, "Set Front Light Enable", ErrorCodeBuilder.Step.SET_FRONT_LIGHT_ENABLE, it)
                callback.onSetFrontLightFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingFrontLightFeature")
            null
        }
    }

    /**
     * The whole list is converted by toSDKV2Setting and sent in one request; an empty list still
     * makes the call.
     */
    fun setAlarms(
        logSession: Session,
        alarms: List<AlarmSetting>,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Set List Alarms: $alarms")
        return deviceObj!!.let {
            it.getCapability(AlarmSender::class.java)?.sendAlarms(alarms.toSDKV2Setting())?.onSuccess {
                log(logSession, "Set List Alarms Success")
                callback.onSetAlarmSuccess()
            }?.onError {
                logSdkError(logSession, "Set List Alarms", ErrorCodeBuilder.Step.SET_ALARM, it)
                callback.onSetAlarmFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingAlarmFeature")
            null
        }
    }

    /**
     * Converts each app filter to the SDK form, sends them all in one request and forwards
     * progress, success and failure to the callback.
     */
    fun setNotificationFilters(
        logSession: Session,
        notificationFilters: List<AppNotificationFilter>,
        callback: ISessionSdkCallback
    ): ProgressTask<Unit>? {
        // Within each bundle only filters up to the first one with an icon get icon data
        val sdkNotificationFilter = notificationFilters.groupBy { it.bundleCrc }.flatMap { map ->
            var isHourNotification = false
            // groupBy keeps the order in which each bundleCrc first appears and flatMap
            // concatenates the groups, so filters are reordered by bundle: [x(b1), y(b2), z(b1)]
            // becomes [x, z, y].
            map.value.map {
                if (it.handMovingConfig == null) {
                    // Passes true until a converted filter has an iconConfig; after that the flag
                    // is set and later filters in the bundle pass false. For example, A (gets
                    // icon) then B gives A true and B false.
                    return@map it.toSDKNotificationFilter(context, !isHourNotification).apply {
                        isHourNotification = isHourNotification || iconConfig != null
                    }
                }
                // Filters with a hand-moving config always pass false and never set the flag.
                return@map it.toSDKNotificationFilter(context, false)
            }
        }
        // The local log gets the full filter list; the remote log gets only the action name.
        FLogger.local.d(TAG, "Set Notification Filter: $notificationFilters")
        FLogger.remote.i(
            Component.BLE,
            logSession,
            serial,
            "BleAdapter",
            "Set Notification Filter"
        )
        // Each progress value is logged and forwarded to onSetNotificationFilterProgressChanged
        // before success or failure.
        return deviceObj!!.let {
            it.getCapability(NotificationFilterSender::class.java)
                ?.sendFilters(sdkNotificationFilter.toTypedArray())?.onProgress {
                    log(logSession, "Set Notification Filter Progress: $it")
                    callback.onSetNotificationFilterProgressChanged(it)
                }
                ?.onSuccess {
                    log(logSession, "Set Notification Filter Success")
                    callback.onSetNotificationFilterSuccess()
                }?.onError {
                    logSdkError(logSession, "Set Notification Filter", ErrorCodeBuilder.Step.SET_NOTIFICATION_FILTER, it)
                    callback.onSetNotificationFilterFailed(it.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingLocalizationFeature")
            null
        }
    }

    /**
     * No handlers are attached, so the caller must observe the returned task itself. The
     * notification content goes only to the local log, and the same holds for sendRespond,
     * sendTrackInfo and notifyMusicEvent.
     */
    fun sendNotification(
        logSession: Session,
        notification: NotificationBaseObj
    ): CancellableTask<Unit>? {
        FLogger.local.d(TAG, "Send Notification, notification=$notification")
        FLogger.remote.i(
            Component.BLE,
            logSession,
            serial,
            "BleAdapter",
            "Send Notification"
        )
        return deviceObj!!.let {
            it.getCapability(NotificationSender::class.java)
                ?.sendNotification(notification.toSDKNotification())
        } ?: run {
            log(logSession, "Device[$serial] does not support SendingAppNotificationFeature")
            null
        }
    }

    /**
     * Sends the given DeviceData as-is through DeviceDataSender.
     */
    fun sendRespond(logSession: Session, deviceData: DeviceData): CancellableTask<Unit>? {
        FLogger.local.d(TAG, "Send Respond, deviceData=$deviceData")
        FLogger.remote.i(
            Component.BLE,
            logSession,
            serial,
            "BleAdapter",
            "Send Respond"
        )
        return deviceObj!!.let {
            it.getCapability(DeviceDataSender::class.java)
                ?.sendDeviceData(deviceData)
        } ?: run {
            log(logSession, "Device[$serial] does not support SendingDataFeature")
            null
        }
    }

    /**
     * Sends the track info unchanged through TrackInfoSender.
     */
    fun sendTrackInfo(logSession: Session, trackInfo: TrackInfo): CancellableTask<Unit>? {
        FLogger.local.d(TAG, "Send Track Info, trackInfo=$trackInfo")
        FLogger.remote.i(
            Component.BLE,
            logSession,
            serial,
            "BleAdapter",
            "Send Track Info"
        )
        return deviceObj!!.let {
            it.getCapability(TrackInfoSender::class.java)?.sendTrackInfo(trackInfo)
        } ?: run {
            log(logSession, "Device[$serial] does not support SendingTrackInfoFeature")
            null
        }
    }

    /**
     * Sends the music event unchanged through MusicEventSender.
     */
    fun notifyMusicEvent(logSession: Session, musicEvent: MusicEvent): CancellableTask<Unit>? {
        FLogger.local.d(TAG, "Notify Music Event, musicEvent=$musicEvent")
        FLogger.remote.i(
            Component.BLE,
            logSession,
            serial,
            "BleAdapter",
            "Notify Music Event"
        )
        return deviceObj!!.let {
            it.getCapability(MusicEventSender::class.java)?.sendMusicEvent(musicEvent)
        } ?: run {
            log(logSession, "Device[$serial] does not support NotifyingMusicEventFeature")
            null
        }
    }

    /**
     * Settings are converted with toSDKSetting before sending through ComplicationSender.
     */
    fun setComplications(
        logSession: Session,
        complicationAppMappingSettings: ComplicationAppMappingSettings,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Set Complication: $complicationAppMappingSettings")
        return deviceObj!!.let {
            it.getCapability(ComplicationSender::class.java)?.sendComplicationConfig(
                complicationAppMappingSettings.toSDKSetting()
            )?.onSuccess {
                log(logSession, "Set Complication Success")
                callback.onSetComplicationSuccess()
            }?.onError {
                logSdkError(logSession, "Set Complication", ErrorCodeBuilder.Step.SET_COMPLICATION, it)
                callback.onSetComplicationFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingComplicationFeature")
            null
        }
    }

    /**
     * The config is converted with toSDKBackgroundImageConfig before sending.
     */
    fun setBackgroundImage(
        logSession: Session,
        backgroundConfig: BackgroundConfig,
        callback: ISessionSdkCallback
    ): CancellableTask<Unit>? {
        log(logSession, "Set Background Image: $backgroundConfig")
        return deviceObj!!.let {
            it.getCapability(BackgroundImageSender::class.java)?.sendBackgroundImage(
                backgroundConfig.toSDKBackgroundImageConfig()
            )?.onSuccess {
                log(logSession, "Set Background Image Success")
                callback.onSetBackgroundImageSuccess()
            }?.onError {
                logSdkError(logSession, "Set Background Image", ErrorCodeBuilder.Step.SET_BACKGROUND_IMAGE, it)
                callback.onSetBackgroundImageFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingBackgroundImageFeature")
            null
        }
    }

    /**
     * Sends the items through DeviceConfigKeyProvider; the returned key array is not passed to the
     * callback. The whole item array is serialized with Gson for the log.
     */
    fun setDeviceConfig(
        logSession: Session,
        deviceConfigItems: Array<DeviceConfigItem>,
        callback: ISessionSdkCallback
    ): CancellableTask<Array<DeviceConfigKey>>? {
        log(logSession, "Set Device Config: ${Gson().toJson(deviceConfigItems)}")
        return deviceObj!!.let {
            it.getCapability(DeviceConfigKeyProvider::class.java)?.getConfigKeys(deviceConfigItems)?.onSuccess {
                log(logSession, "Set Device Config Success")
                callback.onSetDeviceConfigSuccess()
            }?.onError { error ->
                logSdkError(logSession, "Set Device Config", ErrorCodeBuilder.Step.SET_CONFIG, error)
                callback.onSetDeviceConfigFailed(error.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingConfigurationsFeature")
            null
        }
    }

    /**
     * Exposes the installed device, or null when none is installed.
     */
    fun getDeviceObj(): Device? {
        return deviceObj
    }

    /**
     * Fetches the full configuration map and, on success, replaces the cached map that the
     * battery, heart rate and vibration getters read.
     */
    fun getDeviceConfig(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<HashMap<DeviceConfigKey, DeviceConfigItem>>? {
        log(logSession, "Get Device Configuration")
        return deviceObj!!.let { device ->
            device.getCapability(DeviceConfigProvider::class.java)?.getDeviceConfig()?.onSuccess {
                log(logSession, "Get Device Configuration Success")
                // Stored before the callback runs, so getters called from onGetDeviceConfigSuccess
                // already see this map.
                mDeviceConfiguration = it
                callback.onGetDeviceConfigSuccess(it)
            }?.onError { error ->
                logSdkError(logSession, "Get Device Configuration", ErrorCodeBuilder.Step.GET_CONFIG, error)
                callback.onGetDeviceConfigFailed(error.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support GettingConfigurationsFeature")
            null
        }
    }

    /**
     * The fetched information is dumped with Gson only to the local log, then handed to the
     * callback.
     */
    fun fetchDeviceInfo(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<DeviceInformation>? {
        log(logSession, "Fetch Device Information")
        return deviceObj!!.let {
            it.getCapability(DeviceInformationProvider::class.java)
                ?.fetchDeviceInformation()?.onSuccess {
                    log(logSession, "Fetch Device Information Success")
                    FLogger.local.d(TAG, ".fetchDeviceInfo(), data=${Gson().toJson(it)}")
                    callback.onFetchDeviceInfoSuccess(it)
                }?.onError {
                    logSdkError(logSession, "Fetch Device Information", ErrorCodeBuilder.Step.FETCH_DEVICE_INFORMATION, it)
                    callback.onFetchDeviceInfoFailed(it.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support FetchingDeviceInformationFeature")
            null
        }
    }

    /**
     * The integer from IntegerProvider is reported as the rssi to onReadRssiSuccess.
     */
    fun readRssi(logSession: Session, callback: ISessionSdkCallback): CancellableTask<Int>? {
        log(logSession, "Read Rssi")
        return deviceObj!!.let { device ->
            device.getCapability(IntegerProvider::class.java)?.getInteger()?.onSuccess {
                log(logSession, "Read Rssi Success, rssi=$it")
                callback.onReadRssiSuccess(it)
            }?.onError { error ->
                logSdkError(logSession, "Read Rssi", ErrorCodeBuilder.Step.READ_RSSI, error)
                callback.onReadRssiFailed(error.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support ReadingRSSIFeature")
            null
        }
    }

    /**
     * Erasing runs through the VoidTask capability; failures are logged under step CLEAN_DEVICE.
     */
    fun eraseDataFile(logSession: Session, callback: ISessionSdkCallback): CancellableTask<Unit>? {
        log(logSession, "Erase DataFiles")
        return deviceObj!!.let {
            it.getCapability(VoidTask::class.java)?.execute()?.onSuccess {
                log(logSession, "Erase DataFiles Success")
                callback.onEraseDataFilesSuccess()
            }?.onError {
                logSdkError(logSession, "Erase DataFiles", ErrorCodeBuilder.Step.CLEAN_DEVICE, it)
                callback.onEraseDataFilesFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support CleanUpDeviceFeature")
            null
        }
    }

    /**
     * The workout session is serialized with Gson for the log before it reaches the callback.
     */
    fun readCurrentWorkoutSession(
        logSession: Session,
        callback: ISessionSdkCallback
    ): CancellableTask<WorkoutSession>? {
        log(logSession, "Get Workout Session")
        return deviceObj!!.let {
            it.getCapability(WorkoutSessionProvider::class.java)?.getWorkoutSession()?.onSuccess {
                log(logSession, "Read Current Workout Session Success, session=${Gson().toJson(it)}")
                callback.onReadCurrentWorkoutSessionSuccess(it)
            }?.onError {
                logSdkError(logSession, "Read Current Workout Session", ErrorCodeBuilder.Step.READ_WORKOUT, it)
                callback.onReadCurrentWorkoutSessionFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support GettingWorkoutSessionFeature")
            null
        }
    }

    /**
     * Stopping is requested through ResultProvider.requestResult; the result value is not
     * forwarded.
     */
    fun stopCurrentWorkoutSession(logSession: Session, callback: ISessionSdkCallback): CancellableTask<Unit>? {
        log(logSession, "Stop Current Workout Session")
        return deviceObj!!.let {
            it.getCapability(ResultProvider::class.java)?.requestResult()?.onSuccess {
                log(logSession, "Stop Current Workout Session Success")
                callback.onStopCurrentWorkoutSessionSuccess()
            }?.onError {
                logSdkError(logSession, "Stop Current Workout Session", ErrorCodeBuilder.Step.STOP_WORKOUT, it)
                callback.onStopCurrentWorkoutSessionFailed(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support StoppingWorkoutSessionFeature")
            null
        }
    }

    /**
     * The biometric profile goes with the request; progress is forwarded first, then the
     * FitnessData array or the error code, with failures logged under step SYNC.
     */
    fun readDataFile(
        logSession: Session,
        biometricProfile: BiometricProfile,
        callback: ISessionSdkCallback
    ): ProgressTask<Array<FitnessData>>? {
        log(logSession, "Read DataFiles")
        return deviceObj!!.let {
            it.getCapability(FitnessDataRequester::class.java)
                ?.requestFitnessData(biometricProfile)?.onProgress {
                    log(logSession, "Read Data Files: progress=$it")
                    callback.onReadDataFilesProgressChanged(it)
                }
                ?.onSuccess {
                    log(logSession, "Read Data Files Success")
                    callback.onReadDataFilesSuccess(it)
                }?.onError {
                    logSdkError(logSession, "Read DataFiles", ErrorCodeBuilder.Step.SYNC, it)
                    callback.onReadDataFilesFailed(it.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support SynchronizationFeature")
            null
        }
    }

    /**
     * Takes the data before the session, unlike the other methods here; the data becomes a
     * localization file through toLocalizationFile.
     */
    fun setLocalizationData(
        localizationData: LocalizationData,
        logSession: Session,
        callback: ISessionSdkCallback
    ): ProgressTask<String>? {
        log(logSession, "Set Localization")
        return deviceObj!!.let {
            it.getCapability(LocalizationResponder::class.java)
                ?.parseLocalization(localizationData.toLocalizationFile())?.onSuccess {
                    log(logSession, "Set Localization Success")
                    callback.onSetLocalizationDataSuccess()
                }?.onError {
                    logSdkError(logSession, "Set Localization", ErrorCodeBuilder.Step.SET_LOCALIZATION, it)
                    callback.onSetLocalizationDataFail(it.errorCode)
                }
        } ?: run {
            log(logSession, "Device[$serial] does not support SettingLocalizationFeature")
            null
        }
    }

    /**
     * The phone's random bytes appear only in the local log; the remote log gets the action name,
     * while the device's reply bytes are logged through log and passed to
     * onAuthenticateDeviceSuccess.
     */
    fun startAuthenticate(
        logSession: Session,
        phoneRandomNumber: ByteArray,
        callback: ISessionSdkCallback
    ): CancellableTask<ByteArray>? {
        FLogger.local.d(TAG, "Start Authenticate phoneRandomNumber ${ConversionUtils.byteArrayToString(phoneRandomNumber)}")
        FLogger.remote.i(
            Component.BLE,
            logSession,
            serial,
            "BleAdapter",
            "Start Authenticate phoneRandomNumber"
        )
        return deviceObj!!.let {
            it.getCapability(StartingAuthenticateFeature::class.java)?.startAuthenticate(phoneRandomNumber)?.onSuccess {
                log(logSession, "Authenticate Success ${ConversionUtils.byteArrayToString(it)}")
                callback.onAuthenticateDeviceSuccess(it)
            }?.onError {
                logSdkError(logSession, "Authenticate", ErrorCodeBuilder.Step.START_AUTHEN, it)
                callback.onAuthenticateDeviceFail(it.errorCode)
            }
        } ?: run {
            log(logSession, "Device[$serial] does not support StartingAuthenticateFeature")
            null
        }
    }

    /**
     * Adapts ScanService events to the session callback; with a null callback every event is
     * dropped.
     */
    private inner class BleScanServiceCallback(val callback: ISessionSdkCallback?) : ScanService.Callback {
        /**
         * Example: a disconnected bonded device seen at -60 is reported as -999999, a connected
         * one as 0 whatever its rssi, and a disconnected unbonded one keeps -60.
         */
        override fun onDeviceFound(device: Device, rssi: Int) {
            // Connected devices are reported with 0, bonded ones with a fixed sentinel value
            val newRssi = if (device.state == Device.State.CONNECTED || device.state == Device.State.UPGRADING_FIRMWARE) {
                0
            } else {
                if (device.bondState == Device.BondState.BONDED) {
                    -999999
                } else {
                    rssi
                }
            }
            callback?.onDeviceFound(device, newRssi)
        }

        /**
         * Passes the scan error through unchanged.
         */
        override fun onScanFail(scanError: ScanError) {
            callback?.onScanFail(scanError)
        }
    }

    /**
     * Writes one error to up to three sinks: the per-device log from MFLogManager, only if one is
     * active for this serial; the local log; and the remote log with code and step.
     */
    fun error(
        logSession: Session,
        errorCode: String,
        step: ErrorCodeBuilder.Step,
        errorMessage: String
    ) {
        val activeDeviceLog = MFLogManager.getInstance(context).getActiveLog(serial)
        activeDeviceLog?.error("[$serial] $errorMessage")
        FLogger.local.d(
            TAG, "[$serial] error=$errorCode $errorMessage"
        )
        FLogger.remote.e(
            Component.BLE, logSession, serial, TAG, errorCode, step, errorMessage
        )
    }

    /**
     * Builds the error code from the step, the SDK component and the SDK error, then hands it to
     * error; the local line also shows the raw SDK error code.
     */
    fun logSdkError(
        logSession: Session,
        message: String,
        step: ErrorCodeBuilder.Step,
        sdkError: Error
    ) {
        FLogger.local.d(
            TAG, "[$serial] $message, sdkError=${sdkError.errorCode}"
        )
        error(
            logSession,
            ErrorCodeBuilder.build(
                step,
                ErrorCodeBuilder.Component.SDK,
                sdkError
            ),
            step,
            message
        )
    }

    /**
     * Same path as logSdkError, but the code is built from an app-level error value.
     */
    fun logAppError(
        logSession: Session,
        message: String,
        step: ErrorCodeBuilder.Step,
        error: ErrorCodeBuilder.AppError
    ) {
        FLogger.local.d(
            TAG, "[$serial] $message, appError=$error"
        )
        error(
            logSession,
            ErrorCodeBuilder.build(
                step,
                ErrorCodeBuilder.Component.SDK,
                error
            ),
            step,
            message
        )
    }
}
