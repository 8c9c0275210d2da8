package com.solrerio.blesdk.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.device.asyncevent.AsyncEvent
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.device.data.alarm.Alarm
import com.solrerio.blesdk.device.data.background.BackgroundImageConfig
import com.solrerio.blesdk.device.data.calibration.HandMovingConfig
import com.solrerio.blesdk.device.data.calibration.HandMovingType
import com.solrerio.blesdk.device.data.complication.ComplicationConfig
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.enumerate.Channel
import com.solrerio.blesdk.device.data.enumerate.Priority
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.data.music.MusicEvent
import com.solrerio.blesdk.device.data.music.TrackInfo
import com.solrerio.blesdk.device.data.notification.AppNotification
import com.solrerio.blesdk.device.data.notification.NotificationFilter
import com.solrerio.blesdk.device.data.watchapp.WatchAppConfig
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.device.event.DeviceEvent
import com.solrerio.blesdk.device.event.DeviceEventManager
import com.solrerio.blesdk.device.logic.PhaseManager
import com.solrerio.blesdk.device.logic.phase.CleanUpDevicePhase
import com.solrerio.blesdk.device.logic.phase.ConnectHIDPhase
import com.solrerio.blesdk.device.logic.phase.DisconnectPhase
import com.solrerio.blesdk.device.logic.phase.ExchangeSecretKeyPhase
import com.solrerio.blesdk.device.logic.phase.FetchDeviceInformationPhase
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase
import com.solrerio.blesdk.device.logic.phase.OtaPhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.phase.SendAsyncEventAckPhase
import com.solrerio.blesdk.device.logic.phase.SetBackgroundImagePhase
import com.solrerio.blesdk.device.logic.phase.SetNotificationFilterPhase
import com.solrerio.blesdk.device.logic.phase.SingleRequestPhase
import com.solrerio.blesdk.device.logic.phase.StartAuthenticationPhase
import com.solrerio.blesdk.device.logic.phase.StopCurrentWorkoutSessionPhase
import com.solrerio.blesdk.device.logic.phase.StreamingPhase
import com.solrerio.blesdk.device.logic.phase.SyncFlowPhase
import com.solrerio.blesdk.device.logic.phase.VerifySecretKeyPhase
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.model.devicedata.BuddyChallengeWatchAppData
import com.solrerio.blesdk.model.devicedata.ChanceOfRainComplicationData
import com.solrerio.blesdk.model.devicedata.CommuteTimeETAMicroAppData
import com.solrerio.blesdk.model.devicedata.CommuteTimeTravelMicroAppData
import com.solrerio.blesdk.model.devicedata.CommuteTimeWatchAppData
import com.solrerio.blesdk.model.devicedata.DeviceData
import com.solrerio.blesdk.model.devicedata.IFTTTWatchAppData
import com.solrerio.blesdk.model.devicedata.MicroAppErrorData
import com.solrerio.blesdk.model.devicedata.RingMyPhoneMicroAppData
import com.solrerio.blesdk.model.devicedata.RingPhoneData
import com.solrerio.blesdk.model.devicedata.WeatherComplicationData
import com.solrerio.blesdk.model.devicedata.WeatherWatchAppData
import com.solrerio.blesdk.model.file.LocalizationFile
import com.solrerio.blesdk.model.file.WatchParameterFile
import com.solrerio.blesdk.model.microapp.MicroAppMapping
import com.solrerio.blesdk.obfuscated.AlarmFeature
import com.solrerio.blesdk.obfuscated.AppNotificationFeature
import com.solrerio.blesdk.obfuscated.AppNotificationPhase
import com.solrerio.blesdk.obfuscated.AsyncEventAckFeature
import android.os.AsyncTask
import com.solrerio.blesdk.obfuscated.AuthenticationFeature
import com.solrerio.blesdk.obfuscated.BackgroundImageFeature
import com.solrerio.blesdk.obfuscated.BondStateFeature
import com.solrerio.blesdk.obfuscated.BroadcastSender
import com.solrerio.blesdk.obfuscated.CalibrationPositionFeature
import com.solrerio.blesdk.obfuscated.CalibrationPositionRequest
import com.solrerio.blesdk.obfuscated.CleanUpFeature
import com.solrerio.blesdk.obfuscated.ComplicationFeature
import com.solrerio.blesdk.obfuscated.ComplicationPhase
import com.solrerio.blesdk.obfuscated.ConfigurationsPhase
import com.solrerio.blesdk.obfuscated.ConfigureMicroAppPhase
import com.solrerio.blesdk.obfuscated.ConnectHidFeature
import com.solrerio.blesdk.obfuscated.CustomCommandFeature
import com.solrerio.blesdk.obfuscated.CustomCommandRequest
import com.solrerio.blesdk.obfuscated.DataCollectionFileFeature
import com.solrerio.blesdk.obfuscated.DebugLogger
import com.solrerio.blesdk.obfuscated.DeviceCache
import com.solrerio.blesdk.obfuscated.DeviceDataFeature
import com.solrerio.blesdk.obfuscated.DeviceEventFeature
import com.solrerio.blesdk.obfuscated.DeviceStateFeature
import com.solrerio.blesdk.obfuscated.DisconnectFeature
import com.solrerio.blesdk.obfuscated.ExchangeSecretKeyFeature
import com.solrerio.blesdk.obfuscated.FetchDeviceInformationFeature
import com.solrerio.blesdk.obfuscated.FrontLightFeature
import com.solrerio.blesdk.obfuscated.FrontLightPhase
import com.solrerio.blesdk.obfuscated.GetConfigurationsFeature
import com.solrerio.blesdk.obfuscated.GetDataCollectionFilePhase
import com.solrerio.blesdk.obfuscated.GetDeviceConfigsPhase
import com.solrerio.blesdk.obfuscated.GetFilePhaseWithPriority
import com.solrerio.blesdk.obfuscated.GetSecretKeyFeature
import com.solrerio.blesdk.obfuscated.GetWorkoutSessionPhase
import com.solrerio.blesdk.obfuscated.HandlerProvider
import com.solrerio.blesdk.obfuscated.HardwareLogFeature
import com.solrerio.blesdk.obfuscated.HardwareLogPhase
import com.solrerio.blesdk.obfuscated.HardwareLogPhaseWithPriority
import com.solrerio.blesdk.obfuscated.HidStateFeature
import com.solrerio.blesdk.obfuscated.LocalizationFileFeature
import com.solrerio.blesdk.obfuscated.LocalizationPhase
import com.solrerio.blesdk.obfuscated.MaintainingConnectionFeature
import com.solrerio.blesdk.obfuscated.MicroAppFeature
import com.solrerio.blesdk.obfuscated.MoveHandsFeature
import com.solrerio.blesdk.obfuscated.MoveHandsRequest
import com.solrerio.blesdk.obfuscated.MusicEventFeature
import com.solrerio.blesdk.obfuscated.MusicEventPhase
import com.solrerio.blesdk.obfuscated.NotificationFilterFeature
import com.solrerio.blesdk.obfuscated.OtaFeature
import com.solrerio.blesdk.obfuscated.PhaseSupportChecker
import com.solrerio.blesdk.obfuscated.PlayAnimationFeature
import com.solrerio.blesdk.obfuscated.PlayAnimationPhase
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.Promise
import com.solrerio.blesdk.obfuscated.ReadRssiFeature
import com.solrerio.blesdk.obfuscated.ReadRssiPhase
import com.solrerio.blesdk.obfuscated.ReleaseHandsFeature
import com.solrerio.blesdk.obfuscated.ReleaseHandsRequest
import com.solrerio.blesdk.obfuscated.RequestHandsFeature
import com.solrerio.blesdk.obfuscated.RequestHandsRequest
import com.solrerio.blesdk.obfuscated.ResourceQuota
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.SecretKeyStore
import com.solrerio.blesdk.obfuscated.SendDataPhase
import com.solrerio.blesdk.obfuscated.SetAlarmsPhase
import com.solrerio.blesdk.obfuscated.SetConfigurationsFeature
import com.solrerio.blesdk.obfuscated.SetSecretKeyFeature
import com.solrerio.blesdk.obfuscated.StopWorkoutSessionFeature
import com.solrerio.blesdk.obfuscated.StreamingFeature
import com.solrerio.blesdk.obfuscated.SyncFeature
import com.solrerio.blesdk.obfuscated.SyncInBackgroundFeature
import com.solrerio.blesdk.obfuscated.SyncInBackgroundPhase
import com.solrerio.blesdk.obfuscated.TextEncryptor
import com.solrerio.blesdk.obfuscated.TrackInfoFeature
import com.solrerio.blesdk.obfuscated.TrackInfoPhase
import com.solrerio.blesdk.obfuscated.VerifySecretKeyFeature
import com.solrerio.blesdk.obfuscated.WatchAppFeature
import com.solrerio.blesdk.obfuscated.WatchAppPhase
import com.solrerio.blesdk.obfuscated.WatchParameterFileFeature
import com.solrerio.blesdk.obfuscated.WatchParameterPhase
import com.solrerio.blesdk.obfuscated.WorkoutSessionFeature
import com.solrerio.blesdk.obfuscated.getSharedPreferences
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.setting.SharedPreferenceFileName
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.fitness.FitnessData
import org.json.JSONArray
import org.json.JSONObject
import java.util.Arrays
import java.util.HashMap
import java.util.Hashtable
import java.util.Locale
import java.util.UUID

class DeviceImplementation private constructor(
    private val bluetoothDevice: BluetoothDevice,
    private val serialNumber: String
) : Device, MusicEventFeature, ExchangeSecretKeyFeature, HardwareLogFeature, HidStateFeature, AlarmFeature,
    MaintainingConnectionFeature, OtaFeature, AuthenticationFeature, BackgroundImageFeature, BondStateFeature,
    CleanUpFeature, ReadRssiFeature, ComplicationFeature, ConnectHidFeature, DataCollectionFileFeature,
    DeviceStateFeature, DisconnectFeature, WatchAppFeature, WatchParameterFileFeature, WorkoutSessionFeature,
    CustomCommandFeature, ReleaseHandsFeature, AppNotificationFeature, FrontLightFeature, GetConfigurationsFeature,
    SetConfigurationsFeature, GetSecretKeyFeature, SyncFeature, VerifySecretKeyFeature, SetSecretKeyFeature,
    DeviceEventFeature, CalibrationPositionFeature, LocalizationFileFeature, MicroAppFeature, MoveHandsFeature,
    RequestHandsFeature, NotificationFilterFeature, PlayAnimationFeature, SyncInBackgroundFeature, TrackInfoFeature,
    StopWorkoutSessionFeature, DeviceDataFeature, StreamingFeature, AsyncEventAckFeature,
    FetchDeviceInformationFeature {
    /**
     * Names of SDK log events that are not tied to a phase.
     */
    enum class DeviceSynchronousEventName {
        ENABLE_MAINTAINING_CONNECTION,
        ENABLE_MAINTAINING_HID_CONNECTION,
        APP_DISCONNECT,
        APP_DISCONNECT_HID,
        SET_SECRET_KEY,
        DEVICE_STATE_CHANGED;

        /**
         * Locale.US keeps the lowercased name stable on every device locale. For example,
         * SET_SECRET_KEY becomes set_secret_key even where the default locale has different case
         * rules for I.
         */
        internal val logName: String = name.toLowerCase(Locale.US)
    }

    /**
     * Phases read the information through this delegate at call time, so they see replacements
     * made by make-ready, OTA or localization.
     */
    private val phaseListener = object : Phase.PhaseDelegate {
        override fun getPhaseManager(): PhaseManager = phaseManager

        override fun getDeviceInformation(): DeviceInformation = this@DeviceImplementation.getDeviceInformation()
    }
    private val handler: Handler = HandlerProvider.getHandler()
    private val peripheral = Peripheral.Factory.getPeripheral(bluetoothDevice)
    private var isMakingDeviceReady = false
    private var hidEnabled = false
    /**
     * Starts with a default quota; cancelStreaming puts back a fresh default one.
     */
    private val phaseManager = PhaseManager(ResourceQuota.Builder().build())
    private val eventManager = DeviceEventManager()

    private val peripheralListener = object : Peripheral.PeripheralEventListener {
        override fun handleHidState(
            peripheral: Peripheral,
            previousHIDState: Peripheral.HIDState,
            newHIDState: Peripheral.HIDState
        ) {
            if (peripheral == this@DeviceImplementation.getPeripheral()) {
                this@DeviceImplementation.notifyHidStateChanged(
                    Device.HIDState.from(previousHIDState),
                    Device.HIDState.from(newHIDState)
                )
            }
        }

        @Suppress("ControlFlowWithEmptyBody")
        override fun handleAdapterState(peripheral: Peripheral, newState: Peripheral.State) {
            // HID is marked off on every link drop, whether or not OTA or make-ready is running,
            // so isHidEnabled does not stay true across a disconnect.
            if (newState == Peripheral.State.DISCONNECTED) {
                this@DeviceImplementation.setHidEnabled(false)
            }
            // Streaming is (re)started on any adapter state callback once the peripheral is
            // connected and no streaming phase is active. Apart from its own restart on error,
            // this callback is what starts streaming.
            if (this@DeviceImplementation.canStartStreaming()) {
                this@DeviceImplementation.startStreaming()
            }
            // While an OTA phase is registered, peripheral state changes are not mapped onto the
            // device state at all. The OTA phase's own listeners move the state to
            // UPGRADING_FIRMWARE and then to CONNECTED or DISCONNECTED, so a link drop during the
            // upgrade is not reported as DISCONNECTED from here.
            val ota = phaseManager.getAllPhases().firstOrNull { it.id == PhaseId.OTA }
            if (ota == null) {
                when (newState) {
                    Peripheral.State.CONNECTING ->
                        this@DeviceImplementation.updateState(Device.State.CONNECTING)
                    // A peripheral-level CONNECTED never becomes Device.State.CONNECTED here. That
                    // state is set only when MakeDeviceReadyPhase or OtaPhase succeeds, so
                    // listeners see CONNECTED only after the device information has been replaced.
                    Peripheral.State.CONNECTED -> {
                    }
                    Peripheral.State.DISCONNECTING -> {
                        this@DeviceImplementation.updateState(Device.State.DISCONNECTING)
                    }
                    Peripheral.State.DISCONNECTED -> {
                        // While a make-ready phase is registered, a drop is left to that phase's
                        // error listener. That listener clears isMakingDeviceReady and sets
                        // DISCONNECTED itself, so the change is reported from one place.
                        val makeReady = phaseManager.getAllPhases().firstOrNull { it.id == PhaseId.MAKE_DEVICE_READY }
                        if (makeReady == null) {
                            this@DeviceImplementation.updateState(Device.State.DISCONNECTED)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Every event from the streaming phase is handed to the event manager, together with this
     * device.
     */
    private val streamingEventListener: (AsyncEvent) -> Unit = { asyncEvent ->
        this@DeviceImplementation.eventManager.processDeviceEvent(this@DeviceImplementation, asyncEvent)
    }

    private var deviceListener: Device.ErrorListener? = null

    /**
     * Attached to request log entries. It is replaced, and cached by MAC, each time a new
     * make-ready run starts.
     */
    private var sessionId: String = UUID.randomUUID().toString()
    /**
     * Guards the check-and-start sequence of the feature methods.
     */
    private val lock = Any()
    /**
     * The last two fields start empty until make-ready, OTA or a refresh replaces the information.
     */
    private var deviceInformation = DeviceInformation(
        peripheral.name,
        peripheral.address,
        serialNumber,
        "",
        ""
    )
    private var state: Device.State = Device.State.DISCONNECTED
    private var listener: Device.Listener? = null

    /**
     * The peripheral listener is registered before the information is cached, so state changes
     * from then on reach this instance.
     */
    init {
        peripheral.addEventListener(peripheralListener)
        initialize(getDeviceInformation())
    }

    /**
     * Raw setter with no log, broadcast or listener call. updateState is the reporting path.
     */
    fun setState(value: Device.State) {
        state = value
    }

    /**
     * Persists the key under the peripheral's MAC. Only a CRC32 of the key is written to the debug
     * log and the SDK log.
     */
    override fun setSecretKey(secretKey: ByteArray) {
        log(
            LogLevel.DEBUG,
            TAG,
            "setSecretKey: secretKeyCrc = ${Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32)}."
        )
        // Logged as a REQUEST with success fixed to true, before the store call runs.
        SdkLogger.log(
            SdkLogEntry(
                DeviceSynchronousEventName.SET_SECRET_KEY.logName,
                EventType.REQUEST,
                peripheral.address,
                DeviceSynchronousEventName.SET_SECRET_KEY.logName,
                UUID.randomUUID().toString(),
                true,
                sessionId,
                info = JSONObject().put(
                    JSONKey.SECRET_KEY_CRC,
                    Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32)
                )
            )
        )

        SecretKeyStore.saveSecretKey(peripheral.address, secretKey)
    }

    /**
     * Null when no key is stored for this MAC.
     */
    override fun getSecretKey(): ByteArray? =
        SecretKeyStore.getEntry(peripheral.address).secretKey

    fun getListener(): Device.Listener? {
        return listener
    }

    override fun setListener(listener: Device.Listener?) {
        this.listener = listener
    }

    override fun getBondState(): Device.BondState {
        return Device.BondState.from(peripheral.bondState)
    }

    override fun getState(): Device.State {
        return state
    }

    override fun getDeviceInformation() = deviceInformation

    fun getHidState(): Device.HIDState {
        return Device.HIDState.from(peripheral.hidState)
    }

    fun getPeripheral(): Peripheral {
        return peripheral
    }

    /**
     * The device itself goes into the intent as a Parcelable. Unparcelling goes back through
     * Factory.getDevice, so in the same process receivers get the cached instance.
     */
    fun broadcastHidStateChange(
        previousHIDState: Device.HIDState,
        newHidState: Device.HIDState
    ) {
        val intent = Intent().apply {
            action = "com.solrerio.blesdk.device.DeviceImplementation.action.HID_STATE_CHANGED"
            putExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.DEVICE", this@DeviceImplementation)
            putExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.PREVIOUS_HID_STATE", previousHIDState)
            putExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.NEW_HID_STATE", newHidState)
        }
        BroadcastSender.send(intent)
    }

    private fun notifyHidStateChanged(previousHIDState: Device.HIDState, newHidState: Device.HIDState) {
        broadcastHidStateChange(previousHIDState, newHidState)
    }

    /**
     * The only state setter that logs and notifies. The swap happens first. Logging, broadcast,
     * the listener call and the per-state side effects then run only when the state actually
     * changed, so a repeated CONNECTED does not re-cache information or resume phases a second
     * time.
     */
    private fun updateState(newDeviceState: Device.State) {
        val previousDeviceState: Device.State
        synchronized(getState()) {
            previousDeviceState = getState()
            setState(newDeviceState)
        }
        if (previousDeviceState != newDeviceState) {
            SdkLogger.log(
                SdkLogEntry(
                    DeviceSynchronousEventName.DEVICE_STATE_CHANGED.logName,
                    EventType.DEVICE_EVENT,
                    peripheral.address,
                    "",
                    "",
                    true,
                    JSONObject().put(JSONKey.PREV_STATE, previousDeviceState.logName)
                        .put(JSONKey.NEW_STATE, newDeviceState.logName)
                )
            )
            notifyStateChanged(previousDeviceState, getState())
            when (newDeviceState) {
                // Reaching DISCONNECTED keeps only name, MAC and serial in the information and
                // clears phases with CONNECTION_DROPPED. It also clears isMakingDeviceReady and
                // restores a default resource quota, so the next feature call may start a new
                // connection.
                Device.State.DISCONNECTED -> {
                    refreshDeviceInformation()
                    cancelStreaming()
                }
                // CONNECTING, like UPGRADING_FIRMWARE below, resets the information. Fields
                // learned on an earlier connection or firmware are therefore not served while a
                // new one is being set up.
                Device.State.CONNECTING -> refreshDeviceInformation()
                // On CONNECTED the information is cached by MAC and the phase manager is resumed.
                Device.State.CONNECTED -> {
                    initialize(getDeviceInformation())
                    startGetConnectedDevicesTask()
                }
                Device.State.UPGRADING_FIRMWARE -> refreshDeviceInformation()
                else -> {
                }
            }
        }
    }

    fun broadcastStateChange(previousState: Device.State, newState: Device.State) {
        log(
            LogLevel.DEBUG,
            TAG,
            "broadcastDeviceStateChange: device=$bluetoothDevice, previousState=$previousState, newState=$newState"
        )
        val intent = Intent().apply {
            action = "com.solrerio.blesdk.device.DeviceImplementation.action.STATE_CHANGED"
            putExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.DEVICE", this@DeviceImplementation)
            putExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.PREVIOUS_STATE", previousState)
            putExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.NEW_STATE", newState)
        }
        BroadcastSender.send(intent)
    }

    /**
     * The broadcast is sent on the calling thread. The listener call is posted to the shared
     * handler, so Device.Listener runs later, on the handler's thread, and reads no state of its
     * own beyond the two values captured here.
     */
    fun notifyStateChanged(previousState: Device.State, newState: Device.State) {
        broadcastStateChange(previousState, newState)
        HandlerProvider.getHandler().post {
            this@DeviceImplementation.getListener()?.onDeviceStateChanged(this@DeviceImplementation, previousState, newState)
        }
    }

    fun setHidEnabled(enabled: Boolean) {
        synchronized(hidEnabled) {
            hidEnabled = enabled
        }
    }

    fun isHidEnabled(): Boolean {
        synchronized(hidEnabled) {
            return hidEnabled
        }
    }

    fun initialize(information: DeviceInformation) {
        DeviceCache.putDeviceInformation(information.macAddress, information)
    }

    /**
     * Resumes the phase manager; called when the state reaches CONNECTED.
     */
    fun startGetConnectedDevicesTask() {
        phaseManager.resumePhases()
    }

    fun notifyEvent(event: DeviceEvent) {
        getListener()?.onEventReceived(this@DeviceImplementation, event)
    }

    /**
     * Only a request that failed at the GATT layer with GATT_NULL or START_FAIL makes the device
     * disconnect. Every other failure reaches the caller's task only. Each feature phase's first
     * done listener runs this before rejecting its task.
     */
    private fun handlePhaseResult(phaseResult: Phase.Result) {
        if (phaseResult.resultCode == Phase.Result.ResultCode.REQUEST_ERROR && phaseResult.requestResult.resultCode == Request.Result.ResultCode.COMMAND_ERROR && phaseResult.requestResult.commandResult.resultCode == BluetoothCommand.Result.ResultCode.GATT_ERROR && (phaseResult.requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL || phaseResult.requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.START_FAIL)) {
            internalDisconnect()
        }
    }

    /**
     * Errors go to the ErrorListener slot, separate from the state and event listener.
     */
    fun notifyError(error: com.solrerio.blesdk.error.Error) {
        deviceListener?.onErrorReceived(this@DeviceImplementation, error)
    }

    /**
     * By default the message is prefixed with MAC(serial) from the current information.
     */
    fun log(level: LogLevel, tag: String, message: String, withDevice: Boolean = true) {
        DebugLogger.log(
            level.priority,
            tag,
            if (withDevice) "${getDeviceInformation().macAddress}(${getDeviceInformation().serialNumber}) - $message" else message
        )
    }

    override fun isActive(): Boolean =
        ConnectionManager.isActive(this)

    /**
     * Returns true without calling ConnectionManager when not active. Otherwise it returns whether
     * maintaining could be stopped. The link is torn down only when that result is true, and the
     * call is logged either way.
     */
    override fun disconnect(): Boolean {
        log(LogLevel.DEBUG, TAG, "disconnect invoked.")
        val result = if (!isActive()) true else {
            ConnectionManager.stopMaintainingConnection(this)
        }
        SdkLogger.log(
            SdkLogEntry(
                DeviceSynchronousEventName.APP_DISCONNECT.logName,
                EventType.REQUEST,
                peripheral.address,
                DeviceSynchronousEventName.APP_DISCONNECT.logName,
                UUID.randomUUID().toString(),
                result,
                sessionId
            )
        )
        if (result) {
            internalDisconnect()
        }
        return result
    }

    /**
     * When already active it returns true without calling ConnectionManager again. It does not
     * connect by itself.
     */
    override fun enableMaintainingConnection(): Boolean {
        log(LogLevel.DEBUG, TAG, "enableMaintainingConnection invoked.")
        val result: Boolean = if (!isActive()) {
            ConnectionManager.startMaintainingConnection(this)
        } else {
            true
        }
        SdkLogger.log(
            SdkLogEntry(
                DeviceSynchronousEventName.ENABLE_MAINTAINING_CONNECTION.logName,
                EventType.REQUEST,
                peripheral.address,
                DeviceSynchronousEventName.ENABLE_MAINTAINING_CONNECTION.logName,
                UUID.randomUUID().toString(),
                result,
                sessionId
            )
        )
        return result
    }

    /**
     * Returns the device information, reading it from the device only when not connected.
     */
    override fun fetchDeviceInformation(): ProgressTask<DeviceInformation> {
        log(LogLevel.DEBUG, TAG, "fetchDeviceInformation invoked.")
        // Already connected: resolves at once with the cached information at full progress, with
        // no phase and no device traffic.
        if (getState() == Device.State.CONNECTED) {
            return ProgressTask<DeviceInformation>().apply {
                updateProgress(1f)
                resolve(getDeviceInformation())
            }
        }

        val phase = FetchDeviceInformationPhase(peripheral, phaseListener)
        // The Bluetooth check, the listener wiring and the start all run under one lock, so one
        // caller's check cannot interleave with another caller's start. Every feature method below
        // repeats this same sequence.
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<DeviceInformation>()
            if (error != null) {
                // A refused phase is still stopped, with BLUETOOTH_OFF or NOT_ALLOW_TO_START, so
                // it ends with a result. The task is rejected with the FeatureErrorCode itself
                // rather than REQUEST_ERROR.
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                // Cancelling the caller's task ends the phase with INTERRUPTED. That is a
                // phase-level code, so handlePhaseResult never disconnects because of a cancel.
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                // There are two done listeners. This one runs the disconnect check and rejects any
                // non-SUCCESS result with REQUEST_ERROR, carrying the phase result. The next one
                // resolves on SUCCESS. Exactly one of them settles the task.
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as FetchDeviceInformationPhase).getFetchedDeviceInformation())
                    }
                }
                // When the device is not connected and no make-ready run is underway, a connection
                // is started first, with auto-connect and a 30000 ms (30 s) timeout. Its promise
                // is ignored here. The task settles only from this feature phase's own result, and
                // the later CONNECTED transition resumes the phase manager.
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun getConfigurations(): ProgressTask<HashMap<DeviceConfigKey, DeviceConfigItem>> {
        log(LogLevel.DEBUG, TAG, "getConfigurations invoked.")
        val phase = GetDeviceConfigsPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<HashMap<DeviceConfigKey, DeviceConfigItem>>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as GetDeviceConfigsPhase).getDeviceConfigs())
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun getCurrentWorkoutSession(): AsyncTask<WorkoutSession> {
        log(LogLevel.DEBUG, TAG, "getCurrentWorkoutSession invoked.")
        val phase = GetWorkoutSessionPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<WorkoutSession>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as GetWorkoutSessionPhase).getWorkoutSession())
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * The object implements every feature interface. The device type's supported-feature list is
     * therefore the only gate: listed classes get this object back, unlisted ones get null. The
     * cast is unchecked because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> asFeature(feature: Class<T>): T? {
        return if (getDeviceInformation().deviceType.supportedFeature.contains(feature)) {
            log(LogLevel.DEBUG, TAG, "asFeature invoked: feature=${feature.simpleName} success.")
            this as T
        } else {
            log(
                LogLevel.DEBUG,
                TAG,
                "asFeature invoked: feature=${feature.simpleName} unsupported, return null."
            )
            null
        }
    }

    /**
     * Resolves with the phase's validity answer. A failed phase rejects instead of resolving
     * false.
     */
    override fun verifySecretKey(secretKey: ByteArray): AsyncTask<Boolean> {
        log(
            LogLevel.DEBUG,
            TAG,
            "verifySecretKey invoked: secretKeyCrc = ${Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32)}"
        )
        val phase = VerifySecretKeyPhase(peripheral, phaseListener, secretKey)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Boolean>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as VerifySecretKeyPhase).isSecretKeyValid())
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun notifyMusicEvent(musicEvent: MusicEvent): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "musicEvent invoked: $musicEvent")
        val phase = MusicEventPhase(peripheral, phaseListener, musicEvent)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    fun internalConnectHID(
        options: HashMap<ConnectHIDPhase.ConnectHIDOption, Any> = HashMap()
    ): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "internalConnectHID invoked: options=$options.")
        val phase = ConnectHIDPhase(peripheral, phaseListener, options)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun cleanUp(): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "cleanUp invoked.")
        val phase = CleanUpDevicePhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Runs a background sync. The successful phase is mapped to Unit, so callers learn only
     * success or failure.
     */
    fun syncInBackground(): AsyncTask<Unit> {
        DebugLogger.info(
            DeviceImplementation::class.java.simpleName,
            "syncInBackground invoked."
        )
        val phase = SyncInBackgroundPhase(peripheral, phaseListener)
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Phase>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask.map { Unit }
    }

    override fun stopCurrentWorkoutSession(): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "stopCurrentWorkoutSession invoked.")
        val phase = StopCurrentWorkoutSessionPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Exchanges the secret key and resolves with the key the phase produced.
     */
    override fun exchangeSecretKey(bothSidesEncryptedRandomNumbers: ByteArray): AsyncTask<ByteArray> {
        log(
            LogLevel.DEBUG,
            TAG,
            "exchangeSecretKey invoked: bothSidesEncryptedRandomNumbers = ${bothSidesEncryptedRandomNumbers.toHexString()}"
        )
        val phase = ExchangeSecretKeyPhase(peripheral, phaseListener, bothSidesEncryptedRandomNumbers)
        // Registered before the start checks. On success the produced key is persisted through
        // setSecretKey; when the phase yields no key, the stored key is left as it was.
        phase.addOnSuccessListener { executedPhase ->
            val secretKey = (executedPhase as ExchangeSecretKeyPhase).currentSecretKey()
            if (secretKey != null) {
                this@DeviceImplementation.setSecretKey(secretKey)
            }
        }
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<ByteArray>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        // A success without a key resolves with an empty array, not with a
                        // rejection.
                        task.resolve((it as ExchangeSecretKeyPhase).currentSecretKey() ?: ByteArray(0))
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun readRssi(): AsyncTask<Int> {
        log(LogLevel.DEBUG, TAG, "readRssi invoked.")
        val phase = ReadRssiPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Int>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as ReadRssiPhase).getRssi())
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Always requests PRE_SHARED_KEY authentication and resolves with the encrypted random numbers
     * returned by the phase.
     */
    override fun startAuthentication(phoneRandomNumber: ByteArray): AsyncTask<ByteArray> {
        log(
            LogLevel.DEBUG,
            TAG,
            "startAuthentication invoked: phoneRandomNumber = ${phoneRandomNumber.toHexString()}"
        )
        val phase = StartAuthenticationPhase(
            peripheral,
            phaseListener,
            AuthenticationKeyType.PRE_SHARED_KEY,
            phoneRandomNumber
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<ByteArray>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as StartAuthenticationPhase).getEncryptedRandomNumbers())
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * The channel selects the GATT characteristic. The SEND_CUSTOM_COMMAND id is what
     * canStartPhase and the phase manager see.
     */
    override fun sendCustomCommand(commandData: ByteArray, channel: Channel): AsyncTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "sendCustomCommand invoked: commandData=${commandData.toHexString()}, channel=$channel"
        )
        val phase = SingleRequestPhase(
            peripheral,
            phaseListener,
            PhaseId.SEND_CUSTOM_COMMAND,
            CustomCommandRequest(peripheral, commandData, channel.gattCharacteristicId)
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * A single request wrapped as its own phase id, so it goes through the same start rules as the
     * full phases.
     */
    override fun releaseHands(): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "releaseHands invoked.")
        val phase = SingleRequestPhase(
            peripheral,
            phaseListener,
            PhaseId.RELEASE_HANDS,
            ReleaseHandsRequest(peripheral)
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Same single-request wrapping as releaseHands, under REQUEST_HANDS.
     */
    override fun requestHands(): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "requestHands invoked.")
        val phase = SingleRequestPhase(
            peripheral,
            phaseListener,
            PhaseId.REQUEST_HANDS,
            RequestHandsRequest(peripheral)
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Sends one request carrying the moving type and every hand config together.
     */
    override fun moveHands(
        handMovingType: HandMovingType,
        handMovingConfigs: Array<HandMovingConfig>
    ): AsyncTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "moveHands invoked: " +
                    "movingType: $handMovingType};" +
                    "handConfigs: ${Arrays.toString(handMovingConfigs)}"
        )
        val phase = SingleRequestPhase(
            peripheral,
            phaseListener,
            PhaseId.MOVE_HANDS,
            MoveHandsRequest(peripheral, handMovingType, handMovingConfigs)
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun playAnimation(): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "playAnimation invoked.")
        val phase = PlayAnimationPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Single request under SET_CALIBRATION_POSITION.
     */
    override fun setCalibrationPosition(): AsyncTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setCalibrationPosition invoked.")
        val phase = SingleRequestPhase(
            peripheral,
            phaseListener,
            PhaseId.SET_CALIBRATION_POSITION,
            CalibrationPositionRequest(peripheral)
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Runs on every change to DISCONNECTED. Besides clearing phases with CONNECTION_DROPPED, it
     * restores a default quota.
     */
    fun cancelStreaming() {
        phaseManager.clearAllPhases(
            Phase.Result.ResultCode.CONNECTION_DROPPED,
            arrayOf(PhaseId.STREAMING)
        )
        phaseManager.setResourceQuota(ResourceQuota.Builder().build())
        // Without this reset, a drop during make-ready would leave every later feature call
        // skipping makeDeviceReady.
        isMakingDeviceReady = false
    }

    override fun setAlarms(alarms: Array<Alarm>): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setAlarms invoked: ${Arrays.toString(alarms)}")
        val phase = SetAlarmsPhase(peripheral, phaseListener, alarms)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Sends only the configurations whose key appears in supportedDeviceConfigKeys. Unsupported
     * items are dropped without an error.
     */
    override fun setConfigurations(configs: Array<DeviceConfigItem>): ProgressTask<Array<DeviceConfigKey>> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setConfigurations invoked: ${configs.joinToString { it.key.toString() }}"
        )
        val deviceConfigs = mutableListOf<DeviceConfigItem>()
        configs.forEach {
            if (getDeviceInformation().supportedDeviceConfigKeys.contains(it.key)) {
                deviceConfigs.add(it)
            }
        }
        // If nothing is supported, it resolves at once with an empty array: no phase, no
        // connection attempt.
        if (deviceConfigs.isEmpty()) {
            return ProgressTask<Array<DeviceConfigKey>>().apply {
                resolve(arrayOf())
            }
        }
        val phase = ConfigurationsPhase(
            peripheral,
            phaseListener,
            deviceConfigs.toTypedArray()
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Array<DeviceConfigKey>>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        // Resolves with the keys actually sent. For example, three items of which
                        // one is unsupported resolve with the two remaining keys.
                        task.resolve(deviceConfigs.map { config -> config.key }.toTypedArray())
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun setNotificationFilter(notificationFilters: Array<NotificationFilter>): ProgressTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setNotificationFilter invoked: ${notificationFilters.joinToString { it.toString() }}"
        )
        val phase = SetNotificationFilterPhase(peripheral, phaseListener, notificationFilters)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun configureMicroApp(mappings: Array<MicroAppMapping>): ProgressTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "configureMicroApp invoked: mappings = " +
                    mappings.joinToString { it.toString() }
        )
        val phase = ConfigureMicroAppPhase(peripheral, phaseListener, mappings)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    fun sendAsyncEventAck(asyncEvent: AsyncEvent): AsyncTask<Unit> {
        DebugLogger.info(
            DeviceImplementation::class.java.simpleName,
            "sendAsyncEventAck invoked: ${asyncEvent.toJSONString(2)}"
        )
        val phase = SendAsyncEventAckPhase(peripheral, phaseListener, asyncEvent)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Runs a firmware upgrade and resolves with the firmware version reported in the new device
     * information.
     */
    override fun ota(firmwareData: ByteArray): ProgressTask<String> {
        log(LogLevel.DEBUG, TAG, "ota invoked: file size: ${firmwareData.size}")
        val phase = OtaPhase(peripheral, phaseListener, firmwareData)
        // From prepare onward the state is UPGRADING_FIRMWARE. Other feature phases then get
        // DEVICE_BUSY, and peripheral state changes are no longer mapped.
        phase.addOnPrepareListener { updateState(Device.State.UPGRADING_FIRMWARE) }
        // Success installs the new information before moving to CONNECTED, so the CONNECTED side
        // effects cache the post-upgrade information. Errors end in DISCONNECTED.
        phase.addOnSuccessListener { executedPhase ->
            this@DeviceImplementation.deviceInformation = (executedPhase as OtaPhase).getNewDeviceInformation()
            this@DeviceImplementation.updateState(Device.State.CONNECTED)
        }
        phase.addOnErrorListener { updateState(Device.State.DISCONNECTED) }
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Phase>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask.map { (it as OtaPhase).getNewDeviceInformation().firmwareVersion }
    }

    /**
     * Reads data-collection files and resolves with one byte array per file. Priority defaults to
     * LOW when triggered by an async event, NORMAL otherwise.
     */
    fun getDataCollectionFile(
        skipErase: Boolean,
        triggerByAsyncEvent: Boolean = false,
        phasePriority: Priority = if (triggerByAsyncEvent) Priority.LOW else Priority.NORMAL
    ): ProgressTask<Array<ByteArray>> {
        log(
            LogLevel.DEBUG,
            TAG,
            "getDataCollectionFile invoked: skip erase=$skipErase, " +
                    "phasePriority=$phasePriority, " +
                    "triggerByAsyncEvent=$triggerByAsyncEvent"
        )
        val phase: Phase =
            if (triggerByAsyncEvent) {
                // When triggered by an async event, skipErase and phasePriority do not apply: the
                // files are always erased, and the erase cache is skipped after success.
                GetDataCollectionFilePhase(
                    peripheral,
                    phaseListener,
                    hashMapOf(
                        GetFilePhase.GetFileOption.SKIP_ERASE to false,
                        GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS to true
                    )
                )
            } else {
                // On a direct call both options follow skipErase. True keeps the files on the
                // device and keeps the erase cache.
                GetFilePhaseWithPriority(
                    peripheral,
                    phaseListener,
                    hashMapOf(
                        GetFilePhase.GetFileOption.SKIP_ERASE to skipErase,
                        GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS to skipErase
                    )
                ).apply {
                    priority = phasePriority
                }
            }
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Phase>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask.map { (it as GetFilePhase).getFileData() }
    }

    /**
     * Reads hardware-log files, with the same skipErase and priority rules as
     * getDataCollectionFile except for the async-triggered options.
     */
    fun getHardwareLog(
        skipErase: Boolean,
        triggerByAsyncEvent: Boolean = false,
        phasePriority: Priority = if (triggerByAsyncEvent) Priority.LOW else Priority.NORMAL
    ): ProgressTask<Array<ByteArray>> {
        log(
            LogLevel.DEBUG,
            TAG,
            "getHardwareLog invoked: skip erase=$skipErase, phasePriority=$phasePriority, " +
                    "triggerByAsyncEvent=$triggerByAsyncEvent"
        )
        val phase: Phase =
            if (triggerByAsyncEvent) {
                // Unlike data-collection files, an async-triggered hardware-log fetch sets both
                // options false.
                HardwareLogPhase(
                    peripheral,
                    phaseListener,
                    hashMapOf(
                        GetFilePhase.GetFileOption.SKIP_ERASE to false,
                        GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS to false
                    )
                )
            } else {
                HardwareLogPhaseWithPriority(
                    peripheral,
                    phaseListener,
                    hashMapOf(
                        GetFilePhase.GetFileOption.SKIP_ERASE to skipErase,
                        GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS to skipErase
                    )
                ).apply {
                    priority = phasePriority
                }
            }
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Phase>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask.map { (it as GetFilePhase).getFileData() }
    }

    override fun setBackgroundImage(backgroundImageConfig: BackgroundImageConfig): ProgressTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setBackgroundImage invoked: ${backgroundImageConfig.toJSONString(2)}."
        )
        val phase =
            SetBackgroundImagePhase(peripheral, phaseListener, backgroundImageConfig)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun sendAppNotification(appNotification: AppNotification): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "sendAppNotification invoked: $appNotification")
        val phase = AppNotificationPhase(peripheral, phaseListener, appNotification)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun sendTrackInfo(trackInfo: TrackInfo): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "sendTrackInfo invoked: $trackInfo")
        val phase = TrackInfoPhase(peripheral, phaseListener, trackInfo)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Only the listed data types are accepted. Complication and watch-app data go as UI_SCRIPT,
     * micro-app data as MICRO_APP.
     */
    override fun sendData(deviceData: DeviceData): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "sendData invoked: ${deviceData.toJSONString(2)}")
        val fileType: FileType = when (deviceData) {
            is ChanceOfRainComplicationData,
            is WeatherComplicationData,
            is RingPhoneData,
            is WeatherWatchAppData,
            is CommuteTimeWatchAppData,
            is BuddyChallengeWatchAppData,
            is IFTTTWatchAppData -> FileType.UI_SCRIPT
            is RingMyPhoneMicroAppData,
            is CommuteTimeTravelMicroAppData,
            is CommuteTimeETAMicroAppData,
            is MicroAppErrorData -> FileType.MICRO_APP
            else -> return ProgressTask<Unit>().apply {
                // Any other type is rejected with INVALID_PARAMETERS before a phase is built, so
                // no connection is attempted.
                reject(
                    FeatureError(
                        FeatureErrorCode.INVALID_PARAMETERS
                    )
                )
            }
        }
        val phase = SendDataPhase(peripheral, phaseListener, deviceData, fileType)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Installs a localization file and resolves with its locale string.
     */
    override fun setLocalizationFile(localizationFile: LocalizationFile): ProgressTask<String> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setLocalizationFile invoked: " +
                    "localizationFile = ${localizationFile.toJSONString(2)}"
        )
        val phase = LocalizationPhase(peripheral, phaseListener, localizationFile)
        phase.addOnSuccessListener { executedPhase ->
            val localizationPhase = executedPhase as LocalizationPhase
            // The information is replaced by a copy carrying the new supported language first. The
            // version is then recorded on whatever getDeviceInformation() returns after that copy.
            this@DeviceImplementation.deviceInformation =
                getDeviceInformation().copy(
                    supportedLanguage = localizationPhase.getLocalizationFile().localeString
                )
            this@DeviceImplementation.getDeviceInformation().currentFilesVersion.put(
                1794.toShort(),
                localizationPhase.getLocalizationFile().fileVersion
            )
        }
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<String>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve((it as LocalizationPhase).getLocalizationFile().localeString)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun setWatchParameterFile(watchParameterFile: WatchParameterFile): ProgressTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setWatchParameterFile invoked: " +
                    "watchParameterFile = ${watchParameterFile.toJSONString(2)}"
        )
        val phase = WatchParameterPhase(peripheral, phaseListener, watchParameterFile)
        // The installed version is recorded under the watch-parameter file handle mask, keyed the
        // same way as other file versions.
        phase.addOnSuccessListener { executedPhase ->
            val watchParameterPhase = executedPhase as WatchParameterPhase
            this@DeviceImplementation.getDeviceInformation().currentFilesVersion.put(
                FileType.WATCH_PARAMETERS_FILE.fileHandleMask,
                watchParameterPhase.getWatchParameterFile().watchParameterVersion
            )
        }
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun setFrontLightEnabled(isOn: Boolean): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setFrontLight invoked: $isOn")
        val phase = FrontLightPhase(peripheral, phaseListener, isOn)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun setWatchApp(config: WatchAppConfig): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setWatchApp invoked: ${config.toJSONString(2)}}")
        val phase = WatchAppPhase(peripheral, phaseListener, config)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    override fun setComplication(config: ComplicationConfig): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setComplication invoked: ${config.toJSONString(2)}}")
        val phase = ComplicationPhase(peripheral, phaseListener, config)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            return task
        }
    }

    /**
     * Runs the sync flow and resolves with the fitness data the phase collected.
     */
    override fun sync(biometricProfile: BiometricProfile): ProgressTask<Array<FitnessData>> {
        log(LogLevel.DEBUG, TAG, "sync invoked: ${biometricProfile.toJSONString(2)}")
        val phase = SyncFlowPhase(peripheral, phaseListener, biometricProfile)
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Phase>()
            if (error != null) {
                phase.stop(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error))
            } else {
                task.onCancel { phase.stop(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareListener { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDoneListener {
                    handlePhaseResult(it.result)
                    if (it.result.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError(FeatureErrorCode.REQUEST_ERROR, it.result))
                    }
                }
                phase.addOnDoneListener {
                    if (it.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it)
                    }
                }
                if (getState() != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.shouldAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask.map { (it as SyncFlowPhase).getFitnessData() }
    }

    /**
     * Starts the event stream without going through canStartPhase or the lock. Any ending other
     * than INTERRUPTED or CONNECTION_DROPPED starts a fresh streaming phase at once. To end
     * streaming on purpose, the phase must be stopped with one of those two codes, or it comes
     * straight back. A successful ending does not restart it.
     */
    private fun startStreaming() {
        val phase = StreamingPhase(peripheral, phaseListener)
        phase.addOnEventListener(streamingEventListener)
        phase.addOnSuccessListener { }
        phase.addOnErrorListener {
            if ((it.result.resultCode != Phase.Result.ResultCode.INTERRUPTED) && (it.result.resultCode != Phase.Result.ResultCode.CONNECTION_DROPPED)) {
                startStreaming()
            }
        }
        phase.start()
    }

    /**
     * Looks at pending phases only; an active non-streaming phase does not count.
     */
    fun hasNonStreamingPhase(): Boolean =
        phaseManager.getPendingPhases().any { it !is StreamingPhase }

    /**
     * Stops phases with INTERRUPTED, passing STREAMING. A DisconnectPhase runs only when the
     * device is not already DISCONNECTED and no make-ready run is underway. During make-ready, the
     * link is left to that phase.
     */
    fun internalDisconnect() {
        log(LogLevel.DEBUG, TAG, "internalDisconnect invoked.")
        phaseManager.stopAllPhases(
            Phase.Result.ResultCode.INTERRUPTED,
            arrayOf(PhaseId.STREAMING)
        )
        if (getState() != Device.State.DISCONNECTED && !isMakingDeviceReady) {
            val phase = DisconnectPhase(
                peripheral,
                phaseListener
            )
            // DISCONNECTED is set when the phase finishes, whatever its result.
            phase.addOnDoneListener { updateState(Device.State.DISCONNECTED) }
            phase.start()
        }
    }

    /**
     * Connects and prepares the device, with three outcomes. If already CONNECTED, it resolves at
     * once with the cached information and starts no phase. If no run is underway, it starts a new
     * MakeDeviceReadyPhase under a fresh session id. If a run is already underway, it rejects with
     * NOT_ALLOW_TO_START rather than joining that run, so a second caller gets no result from the
     * first run.
     */
    fun makeDeviceReady(
        options: HashMap<MakeDeviceReadyPhase.MakeDeviceReadyOption, Any>
    ): Promise<DeviceInformation, Phase.Result> {
        log(LogLevel.DEBUG, TAG, "makeDeviceReady invoked: options=$options.")
        var phase: MakeDeviceReadyPhase? = null
        // The phase is captured through this var, so cancelling the promise stops it only when one
        // was created. In the CONNECTED and already-underway cases there is nothing to stop.
        val makeDeviceReady = Promise<DeviceInformation, Phase.Result>().onCancel {
            phase?.stop(Phase.Result.ResultCode.INTERRUPTED)
        }
        // A connected device skips the new session id as well as the phase.
        if (getState() == Device.State.CONNECTED) {
            makeDeviceReady.resolve(getDeviceInformation())
        } else if (!isMakingDeviceReady) {
            resetSessionId()
            val makeDeviceReadyPhase = MakeDeviceReadyPhase(
                peripheral,
                phaseListener,
                options
            )
            phase = makeDeviceReadyPhase
            // isMakingDeviceReady is set when the phase prepares, not when it is started, and only
            // if the device is not already connected. It is cleared on success, on error, and by
            // cancelStreaming when the state reaches DISCONNECTED.
            makeDeviceReadyPhase.addOnPrepareListener {
                if (getState() != Device.State.CONNECTED) {
                    isMakingDeviceReady = true
                    updateState(Device.State.CONNECTING)
                }
            }
            makeDeviceReadyPhase.addOnSuccessListener { executedPhase ->
                isMakingDeviceReady = false
                // The information is replaced before the state moves to CONNECTED. The CONNECTED
                // branch of updateState caches getDeviceInformation() by MAC and resumes the phase
                // manager, so the reverse order would cache and expose the previous information.
                deviceInformation = (executedPhase as MakeDeviceReadyPhase).getDeviceInfo()
                updateState(Device.State.CONNECTED)
                makeDeviceReady.resolve(getDeviceInformation())
            }
            // Failure first clears the flag, then reports DISCONNECTED, which resets the
            // information and clears phases. Only then is the promise rejected with the phase's
            // own result.
            makeDeviceReadyPhase.addOnErrorListener {
                isMakingDeviceReady = false
                updateState(Device.State.DISCONNECTED)
                makeDeviceReady.reject(it.result)
            }
            makeDeviceReadyPhase.start()
        } else {
            log(
                LogLevel.DEBUG,
                TAG,
                "makeDeviceReady: isMakingDeviceReady=true, not start another making device ready."
            )
            // A refused second run produces a synthetic MAKE_DEVICE_READY result; no phase object
            // exists for it.
            makeDeviceReady.reject(
                Phase.Result(PhaseId.MAKE_DEVICE_READY, Phase.Result.ResultCode.NOT_ALLOW_TO_START)
            )
        }

        return makeDeviceReady
    }

    /**
     * The new id is also cached by MAC, so it is shared with DeviceCache users.
     */
    fun resetSessionId() {
        sessionId = UUID.randomUUID().toString()
        DeviceCache.putSessionId(getDeviceInformation().macAddress, sessionId)
    }

    /**
     * Writes only the BluetoothDevice and the serial number, in the order createFromParcel reads
     * them. State, listeners and information are not parcelled; they live on the cached instance.
     * A null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeParcelable(bluetoothDevice, flags)
        parcel?.writeString(serialNumber)
    }

    override fun describeContents(): Int = 0

    /**
     * Keeps name, MAC and serial. Every other field goes back to the DeviceInformation
     * constructor's defaults.
     */
    fun refreshDeviceInformation() {
        deviceInformation = DeviceInformation(
            this.getDeviceInformation().name,
            this.getDeviceInformation().macAddress,
            this.getDeviceInformation().serialNumber
        )
    }

    /**
     * Decides whether a feature phase may start, and null means allowed. The branches are ordered.
     * Bluetooth off refuses every phase, streaming included. Streaming, make-ready and
     * device-information fetches are then always allowed, even during a firmware upgrade. OTA is
     * checked against the active phases. Every other phase is refused only while the state is
     * UPGRADING_FIRMWARE. No other busy check is made here, so ordinary phases go to the phase
     * manager even while others are running.
     */
    private fun canStartPhase(phase: Phase): FeatureErrorCode? {
        val isBluetoothOn = BluetoothLeAdapter.getState() == BluetoothLeAdapter.State.ENABLED
        // OTA example: with only a LOW-priority hardware-log fetch active, OTA may start; with a
        // NORMAL-priority one active, it gets DEVICE_BUSY. If the UPGRADING_FIRMWARE check sat
        // above the three always-allowed ids, make-ready and streaming would be refused during an
        // upgrade.
        return when {
            !isBluetoothOn -> FeatureErrorCode.BLUETOOTH_OFF
            phase.id == PhaseId.STREAMING -> null
            phase.id == PhaseId.MAKE_DEVICE_READY -> null
            phase.id == PhaseId.FETCH_DEVICE_INFORMATION -> null
            // Busy while another non-streaming phase above low priority is running.
            phase.id == PhaseId.OTA -> if (phaseManager.getActivePhases().any {
                    it.id != PhaseId.STREAMING && it.id != PhaseId.MAKE_DEVICE_READY && it.priority > Priority.LOW
                }) FeatureErrorCode.DEVICE_BUSY else null
            getState() == Device.State.UPGRADING_FIRMWARE -> FeatureErrorCode.DEVICE_BUSY
            else -> null
        }
    }

    /**
     * True only when the peripheral is connected and no streaming phase is active, which keeps at
     * most one stream running.
     */
    private fun canStartStreaming(): Boolean =
        peripheral.state == Peripheral.State.CONNECTED && phaseManager.getActivePhases()
            .firstOrNull { it.id == PhaseId.STREAMING } == null

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = DeviceCreator()

        private const val TAG = "DeviceImplementation"
    }

    class DeviceCreator : Parcelable.Creator<DeviceImplementation> {
        /**
         * Reads in write order. A parcel missing either value throws at the !! assertions instead
         * of building a device.
         */
        override fun createFromParcel(source: Parcel): DeviceImplementation {
            source.run {
                val bluetoothDevice: BluetoothDevice =
                    readParcelable(BluetoothDevice::class.java.classLoader)!!
                val serialNumber = readString()!!
                return Factory.getDevice(
                    bluetoothDevice,
                    serialNumber
                )
            }
        }

        override fun newArray(size: Int): Array<DeviceImplementation?> = arrayOfNulls(size)
    }

    /**
     * Keeps one DeviceImplementation per MAC and a serial-to-MAC map that can be persisted.
     */
    object Factory {
        const val TAG: String = "DeviceImplementation.Factory"

        private val devicesByAddress = Hashtable<String, DeviceImplementation>()

        private val macBySerialNumber = Hashtable<String, String>()

        /**
         * The persisted serial map is loaded the first time Factory is used.
         */
        init {
            loadMacSerialMap()
        }

        /**
         * Return a cached device or create a new device instance
         */
        fun getDevice(
            bluetoothDevice: BluetoothDevice,
            serialNumber: String = ""
        ): DeviceImplementation {
            DebugLogger.debug(TAG, "getDevice: MAC: ${bluetoothDevice.address}, serial number: $serialNumber")
            // Lookup, creation and serial upgrade all happen under the map's lock, so two callers
            // with the same MAC get one instance. The constructor, and with it listener
            // registration, runs inside the lock.
            synchronized(devicesByAddress) {
                val cachingDevice = devicesByAddress[bluetoothDevice.address]
                return if (cachingDevice == null) {
                    DeviceImplementation(
                        bluetoothDevice,
                        serialNumber
                    ).apply {
                        devicesByAddress[this.getDeviceInformation().macAddress] = this
                        // Invalid serials, including the default argument, are never added to the
                        // serial map.
                        if (DeviceInformation.isValidSerialNumber(serialNumber)) {
                            cacheSerialNumber(serialNumber, this.getDeviceInformation().macAddress)
                        }
                    }
                } else {
                    // An existing instance takes a new serial only when its own serial is invalid
                    // and the new one is valid. A valid cached serial is never overwritten.
                    if (!DeviceInformation.isValidSerialNumber(cachingDevice.getDeviceInformation().serialNumber) && DeviceInformation.isValidSerialNumber(
                            serialNumber
                        )
                    ) {
                        cachingDevice.deviceInformation =
                            cachingDevice.getDeviceInformation().copy(serialNumber = serialNumber)
                        devicesByAddress[cachingDevice.getDeviceInformation().macAddress] =
                                cachingDevice
                        cacheSerialNumber(serialNumber, cachingDevice.getDeviceInformation().macAddress)
                    }
                    cachingDevice
                }
            }
        }

        fun getMacAddressBySerialNumber(serialNumber: String): String? {
            synchronized(macBySerialNumber) {
                return macBySerialNumber[serialNumber]
            }
        }

        /**
         * The pair is stored only when the serial is valid and the MAC passes
         * BluetoothAdapter.checkBluetoothAddress. Anything else is dropped without an error.
         * Nothing is persisted until saveMacSerialMap.
         */
        fun cacheSerialNumber(serialNumber: String, macAddress: String) {
            if (DeviceInformation.isValidSerialNumber(serialNumber) && BluetoothAdapter.checkBluetoothAddress(
                    macAddress
                )
            ) {
                synchronized(macBySerialNumber) {
                    macBySerialNumber[serialNumber] = macAddress
                }
            }
        }

        fun getSerialNumberByMac(macAddress: String): String? {
            synchronized(macBySerialNumber) {
                // Entries are copied to a list before the scan. The MAC comparison ignores case.
                // If several serials map to one MAC, the one returned depends on Hashtable
                // iteration order.
                macBySerialNumber.entries.map { Pair(it.key, it.value) }.forEach { (key, value) ->
                    if (value.equals(macAddress, true)) {
                        return key
                    }
                }
                return null
            }
        }

        /**
         * Reads the encrypted JSON array of {mac_address, serial_number} objects. A missing
         * preference file, a missing value or a failed decrypt loads nothing.
         */
        fun loadMacSerialMap() {
            getSharedPreferences(SharedPreferenceFileName.MAC_ADDRESS_SERIAL_NUMBER_MAP_PREFERENCE)
                ?.getString("com.solrerio.blesdk.device.cache", null)?.let {
                    TextEncryptor.decrypt(it)?.also { decrypted ->
                        try {
                            // Every entry goes through cacheSerialNumber, so invalid pairs are
                            // skipped. A JSON error is logged, and entries read before it stay
                            // cached.
                            val array = JSONArray(decrypted)
                            for (i in 0 until array.length()) {
                                val obj = array.getJSONObject(i)
                                val macAddress = obj.getString("mac_address")
                                val serialNumber = obj.getString("serial_number")
                                cacheSerialNumber(serialNumber, macAddress)
                            }
                        } catch (e: Exception) {
                            SdkLogger.logException(e)
                        }
                    }
                }
        }

        /**
         * Overwrites the whole stored map with the current contents. The snapshot is taken under
         * the lock; encryption and the write happen outside it.
         */
        fun saveMacSerialMap() {
            val array = JSONArray()
            synchronized(macBySerialNumber) {
                macBySerialNumber.forEach {
                    val obj = JSONObject()
                    try {
                        obj.put("serial_number", it.key)
                        obj.put("mac_address", it.value)
                    } catch (e: Exception) {
                        SdkLogger.logException(e)
                    }
                    array.put(obj)
                }
            }
            val encrypted = TextEncryptor.encrypt(array.toString())
            // SharedPreferences.apply() commits to memory at once and writes to disk
            // asynchronously.
            getSharedPreferences(SharedPreferenceFileName.MAC_ADDRESS_SERIAL_NUMBER_MAP_PREFERENCE)
                ?.edit()
                ?.putString("com.solrerio.blesdk.device.cache", encrypted)
                ?.apply()
        }
    }
}
