/*
 * Models one Bluetooth LE watch as a single object per MAC address, with every feature call
 * running through the same steps. The method builds a phase and, under lock, asks canStartPhase
 * whether it may run. It then wires the phase's results into a returned task and starts a
 * MakeDeviceReadyPhase first when the device is not yet connected. Finally it starts the requested
 * phase. Device state lives in currentState and normally changes through updateState, which logs,
 * broadcasts, notifies the listener and runs per-state side effects. Peripheral callbacks drive
 * state changes and keep a streaming phase alive, and that phase's async events go to the event
 * manager. The nested Factory caches instances by MAC and keeps an encrypted serial-to-MAC map in
 * shared preferences.
 */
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
import com.solrerio.blesdk.device.logic.phase.ConnectHIDPhase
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
import com.solrerio.blesdk.obfuscated.FitnessSyncFlowPhase
import com.solrerio.blesdk.obfuscated.CleanUpDevicePhase
import com.solrerio.blesdk.obfuscated.DisconnectPhase
import com.solrerio.blesdk.obfuscated.StreamingPhase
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
import com.solrerio.blesdk.obfuscated.MarkerA
import com.solrerio.blesdk.obfuscated.MarkerB
import com.solrerio.blesdk.obfuscated.MarkerC
import com.solrerio.blesdk.obfuscated.MarkerD
import com.solrerio.blesdk.obfuscated.MarkerG
import com.solrerio.blesdk.obfuscated.MarkerInterfaceI
import com.solrerio.blesdk.obfuscated.MarkerInterfaceN
import com.solrerio.blesdk.obfuscated.MarkerInterfaceO
import com.solrerio.blesdk.obfuscated.MarkerInterfaceP
import com.solrerio.blesdk.obfuscated.SecretKeyFeature
import com.solrerio.blesdk.obfuscated.MicroAppMappingSender
import com.solrerio.blesdk.obfuscated.MusicEventSender
import com.solrerio.blesdk.obfuscated.NotificationFilterSender
import com.solrerio.blesdk.obfuscated.NotificationSender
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
import com.solrerio.blesdk.obfuscated.SendAppNotificationPhase
import com.solrerio.blesdk.obfuscated.Broadcaster
import com.solrerio.blesdk.obfuscated.CalibrationPositionRequest
import com.solrerio.blesdk.obfuscated.SetComplicationPhase
import com.solrerio.blesdk.obfuscated.SetDeviceConfigsPhase
import com.solrerio.blesdk.obfuscated.MicroAppConfigPhase
import com.solrerio.blesdk.obfuscated.CustomCommandRequest
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.LogContextManager
import com.solrerio.blesdk.obfuscated.SetFrontLightEnablePhase
import com.solrerio.blesdk.obfuscated.GetDataCollectionFilePhase
import com.solrerio.blesdk.obfuscated.GetDeviceConfigsPhase
import com.solrerio.blesdk.obfuscated.BackgroundDataCollectionPhase
import com.solrerio.blesdk.obfuscated.GetWorkoutSessionPhase
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.HardwareLogPhase
import com.solrerio.blesdk.obfuscated.BackgroundHardwareLogPhase
import com.solrerio.blesdk.obfuscated.PutLocalizationFilePhase
import com.solrerio.blesdk.obfuscated.MoveHandsRequest
import com.solrerio.blesdk.obfuscated.NotifyMusicEventPhase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.PlayAnimationPhase
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.Promise
import com.solrerio.blesdk.obfuscated.ReadRssiPhase
import com.solrerio.blesdk.obfuscated.ReleaseHandsRequest
import com.solrerio.blesdk.obfuscated.RequestHandsRequest
import com.solrerio.blesdk.obfuscated.ResourceAllocator
import com.solrerio.blesdk.obfuscated.ReconnectManager
import com.solrerio.blesdk.obfuscated.PhaseScheduler
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.SecretKeyStore
import com.solrerio.blesdk.obfuscated.SendDeviceDataPhase
import com.solrerio.blesdk.obfuscated.SetAlarmsPhase
import com.solrerio.blesdk.obfuscated.SyncInBackgroundPhase
import com.solrerio.blesdk.obfuscated.TextEncryptor
import com.solrerio.blesdk.obfuscated.SendTrackInfoPhase
import com.solrerio.blesdk.obfuscated.SetWatchAppPhase
import com.solrerio.blesdk.obfuscated.WatchParameterPhase
import com.solrerio.blesdk.obfuscated.SharedPreferenceUtilsKt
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

/**
 * Each of the many interfaces exposes one feature, and getCapability hands out this same object
 * typed as one of them when the device type lists that feature. The constructor is private, so
 * instances come from Factory.getDevice, which keeps one per MAC. Every caller holding a given
 * device therefore shares its listener slot, phase scheduler, lock and state.
 */
class DeviceImplementation private constructor(
    private val bluetoothDevice: BluetoothDevice,
    private val serialNumber: String
) : Device, MusicEventSender, ByteResponder, StartingAuthenticateFeature, AlarmSender, ConnectionStatus,
    StringResponder, BackgroundImageSender, VoidTask, IntegerProvider, ComplicationSender, Disconnectable,
    WatchAppConfigRequester, WorkoutSessionProvider, ChannelDataSender, ReleasingHandsFeature,
    NotificationSender, BooleanSender, DeviceConfigProvider, DeviceConfigKeyProvider, DataProvider,
    FitnessDataRequester, BytesVerifier, SecretKeySetter, SettingCalibrationPositionFeature,
    LocalizationResponder, MicroAppMappingSender, HandMovingSender, RequestingHandsFeature,
    NotificationFilterSender, HandAnimationFeature, TrackInfoSender, ResultProvider, DeviceDataSender,
    DeviceInformationProvider, MarkerA, MarkerB, MarkerC, MarkerD, MarkerG, MarkerInterfaceI, MarkerInterfaceN,
    MarkerInterfaceO, MarkerInterfaceP, SecretKeyFeature {
    /**
     * Event names this class writes to SdkLogger when the app calls in or the state changes; the
     * string actually logged is each entry's logName.
     */
    enum class DeviceSynchronousEventName {
        ENABLE_MAINTAINING_CONNECTION,
        ENABLE_MAINTAINING_HID_CONNECTION,
        APP_DISCONNECT,
        APP_DISCONNECT_HID,
        SET_SECRET_KEY,
        DEVICE_STATE_CHANGED;

        internal val logName: String = name.toLowerCase(Locale.US)
    }

    /**
     * Handed to every phase this class creates. Both members are getters, so a phase reads the
     * live scheduler and whatever deviceInformation is current at the moment it asks, including
     * replacements made after the phase was built.
     */
    internal val phaseListener = object : Phase.PhaseDelegate {
        override val phaseManager: PhaseScheduler
            get() = this@DeviceImplementation.phaseManager

        override val deviceInformation: DeviceInformation
            get() = this@DeviceImplementation.deviceInformation
    }
    /**
     * Shared handler from HandlerFactory; notifyStateChanged posts listener calls to
     * HandlerFactory.INSTANCE.handler directly rather than through this field.
     */
    internal val handler: Handler = HandlerFactory.INSTANCE.handler
    /**
     * Peripheral obtained from its factory for this BluetoothDevice. Every phase and request below
     * talks to the device through it, and its MAC keys the secret key store and SdkLogger entries.
     */
    internal val peripheral = Peripheral.Factory.getPeripheral(bluetoothDevice)
    /**
     * Set when a MakeDeviceReadyPhase prepares to start, and cleared when that phase succeeds or
     * fails or when cancelStreaming runs. Feature methods read it so that no second connection
     * phase is started, and internalDisconnect skips its DisconnectPhase while it is set. It is
     * read and written both inside and outside lock.
     */
    internal var isMakingDeviceReady = false
    /**
     * Accessed under lock through setHidEnabled and isHidEnabled; the peripheral listener clears
     * it whenever the peripheral reports DISCONNECTED.
     */
    private var hidEnabled = false
    /**
     * Scheduler for this device's phases, built with a fresh resource pool; cancelStreaming swaps
     * in a new pool on disconnect. canStartPhase, canStartStreaming, hasNonStreamingPhase and the
     * peripheral listener all query it for active, waiting or all phases.
     */
    private val phaseManager = PhaseScheduler(ResourceAllocator.Builder().build())
    /**
     * Receives every async event from the streaming phase, paired with this device, through
     * streamingEventListener.
     */
    private val eventManager = DeviceEventManager()

    /**
     * Registered on the peripheral in init; it turns low-level peripheral callbacks into HID
     * broadcasts and Device.State changes for this object.
     */
    private val peripheralListener = object : Peripheral.EventListener {
        override fun onHidStateChanged(
            peripheral: Peripheral,
            previousHIDState: Peripheral.HIDState,
            newHIDState: Peripheral.HIDState
        ) {
            // Only callbacks about this device's own peripheral, compared with equals, are
            // converted to Device.HIDState values and broadcast.
            if (peripheral == this@DeviceImplementation.getPeripheral()) {
                this@DeviceImplementation.notifyHidStateChanged(
                    Device.HIDState.fromPeripheral(previousHIDState),
                    Device.HIDState.fromPeripheral(newHIDState)
                )
            }
        }

        // Runs on every peripheral state change. Steps that do not depend on the new state come
        // first: a disconnect clears the HID flag, and streaming is started if possible. The
        // mapping to Device.State is skipped entirely while an OTA phase is known to the
        // scheduler, because ota() drives the state itself, so the link changes of an upgrade do
        // not show up as CONNECTING or DISCONNECTING.
        @Suppress("ControlFlowWithEmptyBody")
        override fun onStateChanged(peripheral: Peripheral, newState: Peripheral.State) {
            if (newState == Peripheral.State.DISCONNECTED) {
                // A dropped link ends any HID session, so the flag is cleared before anything else
                // reacts to the change.
                this@DeviceImplementation.setHidEnabled(false)
            }
            // Checked on every callback, not only on CONNECTED. It holds when the peripheral is
            // connected and no streaming phase is active, so a streaming phase that ended while
            // the link stayed up is restarted on the next state callback.
            if (this@DeviceImplementation.canStartStreaming()) {
                this@DeviceImplementation.startStreaming()
            }
            // getAllPhases is used rather than the active list, so an OTA phase counts here
            // whether it is active or still waiting.
            val ota = phaseManager.getAllPhases().firstOrNull { it.id == PhaseId.OTA }
            if (ota == null) {
                when (newState) {
                    Peripheral.State.CONNECTING ->
                        this@DeviceImplementation.updateState(Device.State.CONNECTING)
                    // Peripheral CONNECTED is not mapped. Device.State.CONNECTED is set only when
                    // MakeDeviceReadyPhase or OtaPhase succeeds, so a device counts as connected
                    // only once it is ready, not merely when the link comes up.
                    Peripheral.State.CONNECTED -> {
                    }
                    Peripheral.State.DISCONNECTING -> {
                        this@DeviceImplementation.updateState(Device.State.DISCONNECTING)
                    }
                    Peripheral.State.DISCONNECTED -> {
                        // While a MakeDeviceReadyPhase is known to the scheduler, DISCONNECTED is
                        // left to that phase, whose error callback in makeDeviceReady sets it.
                        // Without a connection phase, a link drop moves the device straight to
                        // DISCONNECTED, which in turn clears information and stops pending phases.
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
     * Installed on each streaming phase by startStreaming; every async event that phase receives
     * is passed to the event manager together with this device.
     */
    private val streamingEventListener: (AsyncEvent) -> Unit = { asyncEvent ->
        this@DeviceImplementation.eventManager.processDeviceEvent(this@DeviceImplementation, asyncEvent)
    }

    /**
     * Error listener read only by notifyError, which calls it when it is non-null and otherwise
     * drops the error.
     */
    private var deviceListener: Device.DeviceErrorListener? = null

    /**
     * Random id attached to this device's SdkLogger request entries. resetSessionId replaces it
     * each time makeDeviceReady starts a new connection phase, so entries from one connection
     * attempt share an id.
     */
    private var sessionId: String = UUID.randomUUID().toString()
    /**
     * Guards currentState, hidEnabled and the check-then-start sequence of every feature method,
     * so canStartPhase and phase.start() see a consistent state. It is internal, so other code in
     * the module can synchronize on the same object.
     */
    internal val lock = Any()
    /**
     * Starts with name and MAC from the peripheral and the serial given to the constructor. A full
     * DeviceInformation arrives when a make-ready or OTA phase succeeds. The object is replaced as
     * a whole by those phases, by refreshDeviceInformation, by parseLocalization and by Factory;
     * setWatchParameterFile is the only code that writes into it in place.
     */
    private var currentDeviceInformation = DeviceInformation(
        peripheral.deviceName,
        peripheral.macAddress,
        serialNumber,
        "",
        ""
    )
    /**
     * Every new instance starts DISCONNECTED. The value is read through state and written by
     * setState, which updateState calls under lock.
     */
    private var currentState: Device.State = Device.State.DISCONNECTED
    /**
     * Single listener slot: addListener overwrites it, so only the most recently added listener
     * receives state changes and events.
     */
    private var listener: Device.DeviceListener? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Because this block
     * comes after peripheralListener and currentDeviceInformation, both already exist when they
     * are used here.
     */
    init {
        // From this point, peripheral callbacks can reach this object and may arrive before
        // construction returns to Factory.
        peripheral.addEventListener(peripheralListener)
        // Publishes the starting information to the log context under its MAC, so log lines carry
        // device context before any connection.
        initialize(deviceInformation)
    }

    /**
     * Plain write with no locking, logging, broadcast or side effects. updateState calls it inside
     * lock and then performs all of those.
     */
    fun setState(value: Device.State) {
        currentState = value
    }

    /**
     * Both the debug log and the SdkLogger entry carry only the CRC32 of the key, never the key
     * bytes, so entries can be matched to a key without exposing it. The key is then saved under
     * the peripheral's MAC.
     */
    override fun setSecretKey(secretKey: ByteArray) {
        log(
            LogLevel.DEBUG,
            TAG,
            "setSecretKey: secretKeyCrc = ${Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32)}."
        )
        // The request entry uses a fresh random request id plus the current sessionId, so it can
        // be grouped with the other entries of the same connection attempt.
        SdkLogger.log(
            SdkLogEntry(
                DeviceSynchronousEventName.SET_SECRET_KEY.logName,
                EventType.REQUEST,
                peripheral.macAddress,
                DeviceSynchronousEventName.SET_SECRET_KEY.logName,
                UUID.randomUUID().toString(),
                true,
                sessionId,
                null,
                null,
                JSONObject().put(
                    JSONKey.SECRET_KEY_CRC,
                    Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32)
                ),
                384,
                null
            )
        )

        // Saved after logging; getData reads it back under the same MAC.
        SecretKeyStore.saveSecretKey(peripheral.macAddress, secretKey)
    }

    /**
     * Looks up the store entry for this MAC on every call and returns its key, which is null when
     * the entry holds none.
     */
    override fun getData(): ByteArray? =
        SecretKeyStore.getEntry(peripheral.macAddress).secretKey

    fun getListener(): Device.DeviceListener? {
        return listener
    }

    /**
     * Replaces any previous listener rather than adding to a list.
     */
    override fun addListener(listener: Device.DeviceListener) {
        this.listener = listener
    }

    /**
     * Compares by identity, so removing a listener that is not the current one leaves the slot
     * untouched. For example, adding A, adding B and then removing A keeps B.
     */
    override fun removeListener(listener: Device.DeviceListener) {
        if (this.listener === listener) {
            this.listener = null
        }
    }

    /**
     * Converted from the peripheral's bond state on every read, not cached.
     */
    override val bondState: Device.BondState
        get() = Device.BondState.fromPeripheral(peripheral.bondState)

    /**
     * Returns the field without taking lock; updateState does its read-and-swap under lock.
     */
    override val state: Device.State
        get() = currentState

    /**
     * Returns whatever object is current at the call, so a caller holding an earlier value does
     * not see later replacements.
     */
    override val deviceInformation: DeviceInformation
        get() = currentDeviceInformation

    /**
     * Read live from the peripheral and independent of the hidEnabled flag.
     */
    fun getHidState(): Device.HIDState {
        return Device.HIDState.fromPeripheral(peripheral.hidState)
    }

    fun getPeripheral(): Peripheral {
        return peripheral
    }

    /**
     * Sends an app-wide intent with the device itself as an extra. This works because the class is
     * Parcelable, and a receiver that unparcels it gets an instance through Factory.getDevice.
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
        Broadcaster.broadcast(intent)
    }

    /**
     * Only broadcasts; unlike notifyStateChanged, it never calls the Device.DeviceListener.
     */
    private fun notifyHidStateChanged(previousHIDState: Device.HIDState, newHidState: Device.HIDState) {
        broadcastHidStateChange(previousHIDState, newHidState)
    }

    /**
     * The lock covers only reading the old state and writing the new one; logging, notification
     * and side effects run after it is released. Nothing happens when the state is unchanged. For
     * example, two CONNECTING updates in a row log, broadcast and refresh information once.
     */
    internal fun updateState(newDeviceState: Device.State) {
        val previousDeviceState: Device.State
        synchronized(lock) {
            previousDeviceState = state
            setState(newDeviceState)
        }
        // The guard also keeps the CONNECTED side effects from running twice when both a
        // make-ready and an OTA success report CONNECTED.
        if (previousDeviceState != newDeviceState) {
            SdkLogger.log(
                SdkLogEntry(
                    DeviceSynchronousEventName.DEVICE_STATE_CHANGED.logName,
                    EventType.DEVICE_EVENT,
                    peripheral.macAddress,
                    "",
                    "",
                    true,
                    JSONObject().put(JSONKey.PREV_STATE, previousDeviceState.logName)
                        .put(JSONKey.NEW_STATE, newDeviceState.logName)
                )
            )
            notifyStateChanged(previousDeviceState, state)
            // Side effects depend on the new state. DISCONNECTED cuts information back to name,
            // MAC and serial and stops every non-streaming phase. CONNECTING and
            // UPGRADING_FIRMWARE only cut back information. CONNECTED re-registers the information
            // with the log context and asks the scheduler to start its waiting phases. Any other
            // state has no side effect.
            when (newDeviceState) {
                Device.State.DISCONNECTED -> {
                    refreshDeviceInformation()
                    cancelStreaming()
                }
                Device.State.CONNECTING -> refreshDeviceInformation()
                Device.State.CONNECTED -> {
                    initialize(deviceInformation)
                    // Now that the device is ready, the scheduler is asked to start the phases it
                    // holds as waiting.
                    startGetConnectedDevicesTask()
                }
                Device.State.UPGRADING_FIRMWARE -> refreshDeviceInformation()
                else -> {
                }
            }
        }
    }

    /**
     * Logs with the BluetoothDevice rather than deviceInformation and broadcasts the transition on
     * the calling thread; notifyStateChanged calls it before posting the listener call.
     */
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
        Broadcaster.broadcast(intent)
    }

    /**
     * The broadcast is sent on the calling thread. The listener call is posted to the shared
     * handler, so Device.DeviceListener runs later, on the handler's thread, and reads no state of its
     * own beyond the two values captured here.
     */
    fun notifyStateChanged(previousState: Device.State, newState: Device.State) {
        // The broadcast goes out synchronously before the listener call is queued, so intent
        // receivers learn of a change no later than the listener.
        broadcastStateChange(previousState, newState)
        // Handler messages run in posting order, so a listener sees transitions in the order
        // updateState reported them. The listener call always runs after the current updateState
        // call, including its side effects, has finished.
        HandlerFactory.INSTANCE.handler.post {
            this@DeviceImplementation.getListener()?.onDeviceStateChanged(this@DeviceImplementation, previousState, newState)
        }
    }

    /**
     * Accessed through lock so that a value cleared on a peripheral callback thread is visible to
     * callers on other threads.
     */
    fun setHidEnabled(enabled: Boolean) {
        synchronized(lock) {
            hidEnabled = enabled
        }
    }

    fun isHidEnabled(): Boolean {
        synchronized(lock) {
            return hidEnabled
        }
    }

    /**
     * Publishes the given information to the log context under its MAC; it is called from init and
     * on every move to CONNECTED, so the context always holds the latest ready-time values.
     */
    fun initialize(information: DeviceInformation) {
        LogContextManager.INSTANCE.putDeviceInformation(information.macAddress, information)
    }

    /**
     * Only resumes the scheduler's waiting phases; updateState calls it on every move to
     * CONNECTED.
     */
    fun startGetConnectedDevicesTask() {
        phaseManager.startWaitingPhases()
    }

    /**
     * Calls the listener directly on the calling thread, unlike notifyStateChanged, which posts to
     * the handler. Nothing happens when no listener is set.
     */
    fun notifyEvent(event: DeviceEvent) {
        getListener()?.onEventReceived(this@DeviceImplementation, event)
    }

    /**
     * Runs first in every feature method's done callback. It looks through the nested results and
     * disconnects for one failure shape only: a phase REQUEST_ERROR caused by a request
     * COMMAND_ERROR, caused by a command GATT_ERROR whose GATT code is GATT_NULL or START_FAIL.
     * Example: a phase failing through that chain with START_FAIL triggers internalDisconnect,
     * while the same chain ending in any other GATT code, or any other phase result code, leaves
     * the connection alone.
     */
    internal fun handlePhaseResult(phaseResult: Phase.Result) {
        if (phaseResult.resultCode == Phase.Result.ResultCode.REQUEST_ERROR && phaseResult.requestResult.resultCode == Request.Result.ResultCode.COMMAND_ERROR && phaseResult.requestResult.commandResult.resultCode == BluetoothCommand.Result.ResultCode.GATT_ERROR && (phaseResult.requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL || phaseResult.requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.START_FAIL)) {
            internalDisconnect()
        }
    }

    /**
     * Forwards to the error listener when one is set; otherwise the error is silently dropped.
     */
    fun notifyError(error: com.solrerio.blesdk.error.Error) {
        deviceListener?.onError(this@DeviceImplementation, error)
    }

    /**
     * With withDevice true, the default, the message is prefixed with the MAC and serial from the
     * current information, for example "<mac>(<serial>) - disconnect invoked.". Pass false for
     * messages that should go out unprefixed.
     */
    fun log(level: LogLevel, tag: String, message: String, withDevice: Boolean = true) {
        DebugLogDispatcher.dispatch(
            level.priority,
            tag,
            if (withDevice) "${deviceInformation.macAddress}(${deviceInformation.serialNumber}) - $message" else message
        )
    }

    /**
     * True while ReconnectManager counts this device as one it keeps reconnecting. disconnect and
     * isConnected add and remove that membership.
     */
    override val isActive: Boolean
        get() =
        ReconnectManager.isReconnectDevice(this)

    /**
     * When the device is not being kept connected, the result is true and the link is dropped at
     * once. Otherwise the result is whatever ReconnectManager.removeDevice returns, and the link
     * is dropped only if that was true. The attempt and its result always go to SdkLogger.
     */
    override fun disconnect(): Boolean {
        log(LogLevel.DEBUG, TAG, "disconnect invoked.")
        val result = if (!isActive) true else {
            ReconnectManager.removeDevice(this)
        }
        SdkLogger.log(
            SdkLogEntry(
                DeviceSynchronousEventName.APP_DISCONNECT.logName,
                EventType.REQUEST,
                peripheral.macAddress,
                DeviceSynchronousEventName.APP_DISCONNECT.logName,
                UUID.randomUUID().toString(),
                result,
                sessionId,
                null,
                null,
                null,
                896,
                null
            )
        )
        if (result) {
            // internalDisconnect stops pending phases and, unless the device is already
            // DISCONNECTED or a connection phase is running, starts a DisconnectPhase.
            internalDisconnect()
        }
        return result
    }

    /**
     * Enrolls this device with ReconnectManager when it is not already enrolled and returns that
     * call's result. When it is already enrolled, it returns true without adding it again. The
     * outcome is logged under ENABLE_MAINTAINING_CONNECTION, and the link itself is neither
     * checked nor changed here.
     */
    override fun isConnected(): Boolean {
        log(LogLevel.DEBUG, TAG, "enableMaintainingConnection invoked.")
        val result: Boolean = if (!isActive) {
            ReconnectManager.addDevice(this)
        } else {
            true
        }
        SdkLogger.log(
            SdkLogEntry(
                DeviceSynchronousEventName.ENABLE_MAINTAINING_CONNECTION.logName,
                EventType.REQUEST,
                peripheral.macAddress,
                DeviceSynchronousEventName.ENABLE_MAINTAINING_CONNECTION.logName,
                UUID.randomUUID().toString(),
                result,
                sessionId,
                null,
                null,
                null,
                896,
                null
            )
        )
        return result
    }

    /**
     * Only this method has a shortcut: a CONNECTED device gets a task already resolved with the
     * cached information at progress 1, and no phase is built. Otherwise it follows the
     * check-and-start steps shared by every feature method below, which are described on this
     * method's lines.
     */
    override fun fetchDeviceInformation(): ProgressTask<DeviceInformation> {
        log(LogLevel.DEBUG, TAG, "fetchDeviceInformation invoked.")
        // A device is only CONNECTED after a make-ready or OTA phase installed full information,
        // so the cached value is current in that state.
        if (state == Device.State.CONNECTED) {
            return ProgressTask<DeviceInformation>().apply {
                updateProgress(1f)
                resolve(deviceInformation)
            }
        }

        // The phase is built outside lock, and only the check, the wiring and the starts below run
        // under it.
        val phase = FetchDeviceInformationPhase(peripheral, phaseListener)
        // Holding lock makes the check, the callback wiring and the starts one step, so two
        // threads cannot both pass canStartPhase against the same state and start conflicting
        // phases.
        synchronized(lock) {
            // Null means the phase may run. Otherwise the result is BLUETOOTH_OFF or DEVICE_BUSY,
            // the only codes canStartPhase returns.
            val error = canStartPhase(phase)
            val task = ProgressTask<DeviceInformation>()
            if (error != null) {
                // A refused phase is never started; it is stopped with BLUETOOTH_OFF when
                // Bluetooth is off and NOT_ALLOW_TO_START otherwise. The task is rejected with the
                // matching FeatureError and returned already settled.
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                // Cancelling the returned task stops the phase with INTERRUPTED.
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                // Two done callbacks split the outcome. This one lets handlePhaseResult decide on
                // a forced disconnect and rejects the task for any non-success code, while the
                // next resolves the task on success. Exactly one of reject or resolve applies to
                // each result code.
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    // On success the phase's defaultResult is cast to DeviceInformation and
                    // resolves the task.
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as DeviceInformation)
                    }
                }
                // Checked again under lock. If the device is not connected and no connection phase
                // is running, a MakeDeviceReadyPhase is started first, with AUTO_CONNECT from
                // BlePhaseConfig and a CONNECTION_TIME_OUT of 30000. Its promise is discarded, so
                // the task's outcome comes only from the requested phase.
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                // Started after makeDeviceReady has started its own phase, so the connection
                // attempt is already under way when this phase is handed over.
                phase.start()
            }
            // Returned while the phase may still be running; callers get the result, progress or
            // error through the task.
            return task
        }
    }

    /**
     * Same check-and-start steps as fetchDeviceInformation but without the connected shortcut, so
     * every call reads the configuration from the device. It resolves with the phase's map from
     * config key to item.
     */
    override fun getDeviceConfig(): ProgressTask<HashMap<DeviceConfigKey, DeviceConfigItem>> {
        log(LogLevel.DEBUG, TAG, "getConfigurations invoked.")
        val phase = GetDeviceConfigsPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<HashMap<DeviceConfigKey, DeviceConfigItem>>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        @Suppress("UNCHECKED_CAST")
                        task.resolve(it.defaultResult as HashMap<DeviceConfigKey, DeviceConfigItem>)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Reads the current workout session through GetWorkoutSessionPhase. The declared type is
     * CancellableTask, but the object returned is the ProgressTask built below.
     */
    override fun getWorkoutSession(): CancellableTask<WorkoutSession> {
        log(LogLevel.DEBUG, TAG, "getCurrentWorkoutSession invoked.")
        val phase = GetWorkoutSessionPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<WorkoutSession>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as WorkoutSession)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Grants a feature view only when the current device type lists that class. Example: asking
     * for MusicEventSender returns this object cast to MusicEventSender if supportedFeature
     * contains MusicEventSender::class.java, and null otherwise. The cast is unchecked because T
     * is erased, and callers receive this same instance typed as the feature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getCapability(feature: Class<T>): T? {
        return if (deviceInformation.deviceType.supportedFeature.contains(feature)) {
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
     * Asks the device to verify the given key through VerifySecretKeyPhase and resolves with the
     * phase's Boolean; only the key's CRC32 is logged, as in setSecretKey.
     */
    override fun checkBytes(secretKey: ByteArray): CancellableTask<Boolean> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as Boolean)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends one music event through NotifyMusicEventPhase and resolves with Unit once that phase
     * succeeds.
     */
    override fun sendMusicEvent(musicEvent: MusicEvent): CancellableTask<Unit> {
        log(LogLevel.DEBUG, TAG, "musicEvent invoked: $musicEvent")
        val phase = NotifyMusicEventPhase(peripheral, phaseListener, musicEvent)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Runs ConnectHIDPhase with the caller's options, which default to an empty map. It uses the
     * shared steps, so on a disconnected device a connection phase is started first.
     */
    fun connectHid(
        options: HashMap<ConnectHIDPhase.ConnectHIDOption, Any?> = HashMap()
    ): CancellableTask<Unit> {
        log(LogLevel.DEBUG, TAG, "connectHid invoked: options=$options.")
        val phase = ConnectHIDPhase(peripheral, phaseListener, options)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Runs CleanUpDevicePhase through the shared steps and resolves with Unit on success.
     */
    override fun execute(): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "cleanUp invoked.")
        val phase = CleanUpDevicePhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Logs through DebugLogDispatcher directly, so the line carries no MAC prefix, then runs
     * SyncInBackgroundPhase through the shared steps.
     */
    fun syncInBackground(): CancellableTask<Unit> {
        DebugLogDispatcher.i(
            DeviceImplementation::class.java.simpleName,
            "syncInBackground invoked."
        )
        val phase = SyncInBackgroundPhase(peripheral, phaseListener, null, 4, null)
        // The synchronized block yields the task as its value instead of returning from inside it;
        // callers see the same result either way.
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask
    }

    /**
     * Runs StopCurrentWorkoutSessionPhase, which ends the workout session running on the device,
     * and resolves with Unit on success.
     */
    override fun requestResult(): CancellableTask<Unit> {
        log(LogLevel.DEBUG, TAG, "stopCurrentWorkoutSession invoked.")
        val phase = StopCurrentWorkoutSessionPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Runs the key exchange with the given encrypted random numbers. The random numbers are logged
     * in hex, and the resulting key is not logged here.
     */
    override fun respond(bothSidesEncryptedRandomNumbers: ByteArray): CancellableTask<ByteArray> {
        log(
            LogLevel.DEBUG,
            TAG,
            "exchangeSecretKey invoked: bothSidesEncryptedRandomNumbers = ${bothSidesEncryptedRandomNumbers.toHexString()}"
        )
        val phase = ExchangeSecretKeyPhase(peripheral, phaseListener, bothSidesEncryptedRandomNumbers)
        // Registered before the lock block. On success the exchanged key is stored for this MAC
        // through setSecretKey, so getData returns it, and the same bytes also resolve the task.
        phase.addOnSuccess { executedPhase ->
            val secretKey = executedPhase.defaultResult as ByteArray
            if (secretKey != null) {
                this@DeviceImplementation.setSecretKey(secretKey)
            }
        }
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<ByteArray>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as ByteArray)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Reads the RSSI through ReadRssiPhase and resolves with the phase's Int.
     */
    override fun getInteger(): CancellableTask<Int> {
        log(LogLevel.DEBUG, TAG, "readRssi invoked.")
        val phase = ReadRssiPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Int>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as Int)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Starts authentication with the pre-shared key type and the phone's random number, which is
     * logged in hex, and resolves with the bytes the phase returns.
     */
    override fun startAuthenticate(phoneRandomNumber: ByteArray): CancellableTask<ByteArray> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as ByteArray)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends raw bytes on the chosen channel. The bytes are logged in hex.
     */
    override fun sendOnChannel(commandData: ByteArray, channel: Channel): CancellableTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "sendCustomCommand invoked: commandData=${commandData.toHexString()}, channel=$channel"
        )
        // The request targets the GATT characteristic mapped to the channel and runs as a
        // single-request phase tagged SEND_CUSTOM_COMMAND, so canStartPhase and the scheduler
        // treat it like any other feature.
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends one ReleaseHandsRequest as a single-request phase tagged RELEASE_HANDS; resolves with
     * Unit.
     */
    override fun releaseHands(): CancellableTask<Unit> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends one RequestHandsRequest as a single-request phase tagged REQUEST_HANDS; resolves with
     * Unit.
     */
    override fun requestHands(): CancellableTask<Unit> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends the moving type and every hand config in a single MoveHandsRequest tagged MOVE_HANDS,
     * so all hands move in one request rather than one phase per hand.
     */
    override fun sendHandMovingConfig(
        handMovingType: HandMovingType,
        handMovingConfigs: Array<HandMovingConfig>
    ): CancellableTask<Unit> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Runs PlayAnimationPhase through the shared steps and resolves with Unit.
     */
    override fun playAnimation(): CancellableTask<Unit> {
        log(LogLevel.DEBUG, TAG, "playAnimation invoked.")
        val phase = PlayAnimationPhase(peripheral, phaseListener)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends one CalibrationPositionRequest as a single-request phase tagged
     * SET_CALIBRATION_POSITION; resolves with Unit.
     */
    override fun setCalibrationPosition(): CancellableTask<Unit> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Called by updateState when the state becomes DISCONNECTED. Every phase except streaming ones
     * is stopped with CONNECTION_DROPPED, the scheduler gets a fresh resource pool, and
     * isMakingDeviceReady is cleared so the next feature call may start a new connection phase.
     */
    fun cancelStreaming() {
        phaseManager.stopAllPhasesExcept(
            Phase.Result.ResultCode.CONNECTION_DROPPED,
            arrayOf(PhaseId.STREAMING)
        )
        phaseManager.updateResourcePool(ResourceAllocator.Builder().build())
        isMakingDeviceReady = false
    }

    /**
     * Sends the whole alarm array in one SetAlarmsPhase and resolves with Unit; the alarms are
     * logged with Arrays.toString.
     */
    override fun sendAlarms(alarms: Array<Alarm>): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setAlarms invoked: ${Arrays.toString(alarms)}")
        val phase = SetAlarmsPhase(peripheral, phaseListener, alarms, 0, "", 24, null)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Filters the items before any Bluetooth or state check, keeping only keys listed in the
     * current information's supportedDeviceConfigKeys, and resolves with the keys actually sent.
     */
    override fun getConfigKeys(configs: Array<DeviceConfigItem>): ProgressTask<Array<DeviceConfigKey>> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setConfigurations invoked: ${configs.joinToString { it.key.toString() }}"
        )
        val deviceConfigs = mutableListOf<DeviceConfigItem>()
        configs.forEach {
            // Example: items for keys A, B and C on a device supporting A and C send A and C and
            // resolve with [A, C]; B is dropped without any error.
            if (deviceInformation.supportedDeviceConfigKeys.contains(it.key)) {
                deviceConfigs.add(it)
            }
        }
        // When nothing is left after filtering, the method resolves at once with an empty array
        // and never checks Bluetooth or contacts the device.
        if (deviceConfigs.isEmpty()) {
            return ProgressTask<Array<DeviceConfigKey>>().apply {
                resolve(arrayOf())
            }
        }
        val phase = SetDeviceConfigsPhase(
            peripheral,
            phaseListener,
            deviceConfigs.toTypedArray()
        )
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Array<DeviceConfigKey>>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        // Built from the filtered list, so the keys come back in input order and
                        // unsupported keys never appear.
                        task.resolve(deviceConfigs.map { config -> config.key }.toTypedArray())
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends all notification filters in one SetNotificationFilterPhase and resolves with Unit.
     */
    override fun sendFilters(notificationFilters: Array<NotificationFilter>): ProgressTask<Unit> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends all micro-app mappings in one MicroAppConfigPhase and resolves with Unit.
     */
    override fun sendMappings(mappings: Array<MicroAppMapping>): ProgressTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "configureMicroApp invoked: mappings = " +
                    mappings.joinToString { it.toString() }
        )
        val phase = MicroAppConfigPhase(peripheral, phaseListener, mappings)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Acknowledges an async event to the device through SendAsyncEventAckPhase. The event is
     * logged as JSON with indent 2 and without the MAC prefix.
     */
    fun sendAsyncEventAck(asyncEvent: AsyncEvent): CancellableTask<Unit> {
        DebugLogDispatcher.i(
            DeviceImplementation::class.java.simpleName,
            "sendAsyncEventAck invoked: ${asyncEvent.toJSONString(2)}"
        )
        val phase = SendAsyncEventAckPhase(peripheral, phaseListener, asyncEvent)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends the firmware image through OtaPhase and resolves with the phase's String result.
     * Moving to UPGRADING_FIRMWARE when the phase prepares to start cuts information back to name,
     * MAC and serial. It also makes canStartPhase refuse every other feature with DEVICE_BUSY
     * until the state changes again.
     */
    override fun ota(firmwareData: ByteArray): ProgressTask<String> {
        log(LogLevel.DEBUG, TAG, "ota invoked: file size: ${firmwareData.size}")
        val phase = OtaPhase(peripheral, phaseListener, firmwareData)
        // Captured by the callbacks below; it separates an upgrade that actually began from one
        // that never got as far as preparing to start.
        var otaStarted = false
        // Registered before the shared logging callback, and it changes the state when the phase
        // is about to start, not when start() is called.
        phase.addOnPrepareToStart {
            otaStarted = true
            updateState(Device.State.UPGRADING_FIRMWARE)
        }
        // Success installs the new information before moving to CONNECTED, so the CONNECTED side
        // effects cache the post-upgrade information. Errors after the upgrade started end in
        // DISCONNECTED; a refused OTA leaves the state as it is.
        phase.addOnSuccess { executedPhase ->
            this@DeviceImplementation.currentDeviceInformation = (executedPhase as OtaPhase).deviceInformation
            this@DeviceImplementation.updateState(Device.State.CONNECTED)
        }
        phase.addOnError { if (otaStarted) updateState(Device.State.DISCONNECTED) }
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<String>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as String)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask
    }

    /**
     * Reads the data collection file. triggerByAsyncEvent selects which phase class is used, and
     * phasePriority defaults to LOW for async-triggered calls and NORMAL otherwise.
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
        // Async-triggered calls always set SKIP_ERASE false and SKIP_ERASE_CACHE_AFTER_SUCCESS
        // true whatever skipErase says, and they keep the phase's own priority. Other calls apply
        // skipErase to both options and set phasePriority. Example: getDataCollectionFile(true)
        // gives a background phase with both options true at NORMAL priority.
        val phase: Phase =
            if (triggerByAsyncEvent) {
                GetDataCollectionFilePhase(
                    peripheral,
                    phaseListener,
                    hashMapOf(
                        GetFilePhase.GetFileOption.SKIP_ERASE to false,
                        GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS to true
                    )
                )
            } else {
                BackgroundDataCollectionPhase(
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
            val task = ProgressTask<Array<ByteArray>>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        @Suppress("UNCHECKED_CAST")
                        task.resolve(it.defaultResult as Array<ByteArray>)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask
    }

    /**
     * Mirrors getDataCollectionFile with the hardware log phases. The only difference in options
     * is that the async-triggered branch sets SKIP_ERASE_CACHE_AFTER_SUCCESS to false, not true.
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
                // Like the data collection branch, this ignores skipErase and phasePriority; only
                // the background phase below receives them.
                HardwareLogPhase(
                    peripheral,
                    phaseListener,
                    hashMapOf(
                        GetFilePhase.GetFileOption.SKIP_ERASE to false,
                        GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS to false
                    )
                )
            } else {
                BackgroundHardwareLogPhase(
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
            val task = ProgressTask<Array<ByteArray>>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        @Suppress("UNCHECKED_CAST")
                        task.resolve(it.defaultResult as Array<ByteArray>)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask
    }

    /**
     * Sends the background image config through SetBackgroundImagePhase and resolves with Unit;
     * the config is logged as JSON.
     */
    override fun sendBackgroundImage(backgroundImageConfig: BackgroundImageConfig): ProgressTask<Unit> {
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
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends one app notification through SendAppNotificationPhase and resolves with Unit.
     */
    override fun sendNotification(appNotification: AppNotification): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "sendAppNotification invoked: $appNotification")
        val phase = SendAppNotificationPhase(peripheral, phaseListener, appNotification, 0, "", 24, null)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends the track info through SendTrackInfoPhase and resolves with Unit.
     */
    override fun sendTrackInfo(trackInfo: TrackInfo): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "sendTrackInfo invoked: $trackInfo")
        val phase = SendTrackInfoPhase(peripheral, phaseListener, trackInfo, 0, "", 24, null)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Picks the file type from the runtime class of deviceData: the seven types in the first group
     * go as UI_SCRIPT, and the four in the second as MICRO_APP. Example: RingMyPhoneMicroAppData
     * goes as MICRO_APP, and RingPhoneData goes as UI_SCRIPT.
     */
    override fun sendDeviceData(deviceData: DeviceData): ProgressTask<Unit> {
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
                // Any other DeviceData subtype returns a task already rejected with
                // INVALID_PARAMETERS, before Bluetooth, state or connection are considered.
                reject(
                    FeatureError(
                        FeatureErrorCode.INVALID_PARAMETERS, null, 2, null
                    )
                )
            }
        }
        val phase = SendDeviceDataPhase(peripheral, phaseListener, deviceData, fileType)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Uploads the localization file through PutLocalizationFilePhase and resolves with the phase's
     * String result.
     */
    override fun parseLocalization(localizationFile: LocalizationFile): ProgressTask<String> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setLocalizationFile invoked: " +
                    "localizationFile = ${localizationFile.toJSONString(2)}"
        )
        val phase = PutLocalizationFilePhase(peripheral, phaseListener, localizationFile)
        phase.addOnSuccess {
            // The information is replaced by a copy carrying the new locale and its version.
            this@DeviceImplementation.currentDeviceInformation =
                deviceInformation.copy(
                    localeString = localizationFile.localeString,
                    localeVersion = localizationFile.fileVersion
                )
        }
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<String>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(it.defaultResult as String)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Uploads the watch parameter file through WatchParameterPhase and resolves with Unit.
     */
    fun setWatchParameterFile(watchParameterFile: WatchParameterFile): ProgressTask<Unit> {
        log(
            LogLevel.DEBUG,
            TAG,
            "setWatchParameterFile invoked: " +
                    "watchParameterFile = ${watchParameterFile.toJSONString(2)}"
        )
        val phase = WatchParameterPhase(peripheral, phaseListener, watchParameterFile)
        // On success the file's version is written under WATCH_PARAMETERS_FILE into the
        // filesVersion map of the information object current at that moment. It mutates that
        // object in place, so a later replacement of the object, such as a disconnect refresh or a
        // make-ready or OTA success, keeps the entry only if the new object carries it.
        phase.addOnSuccess {
            this@DeviceImplementation.deviceInformation.filesVersion[FileType.WATCH_PARAMETERS_FILE] =
                watchParameterFile.watchParameterVersion
        }
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sets the front light on or off through SetFrontLightEnablePhase and resolves with Unit.
     */
    override fun sendFlag(isOn: Boolean): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setFrontLight invoked: $isOn")
        val phase = SetFrontLightEnablePhase(peripheral, phaseListener, isOn, "", 8, null)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends the watch app config through SetWatchAppPhase and resolves with Unit; the config is
     * logged as JSON.
     */
    override fun sendWatchAppConfig(config: WatchAppConfig): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setWatchApp invoked: ${config.toJSONString(2)}}")
        val phase = SetWatchAppPhase(peripheral, phaseListener, config, "", 8, null)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Sends the complication config through SetComplicationPhase and resolves with Unit; the
     * config is logged as JSON.
     */
    override fun sendComplicationConfig(config: ComplicationConfig): ProgressTask<Unit> {
        log(LogLevel.DEBUG, TAG, "setComplication invoked: ${config.toJSONString(2)}}")
        val phase = SetComplicationPhase(peripheral, phaseListener, config, "", 8, null)
        synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Unit>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        task.resolve(Unit)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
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
     * Runs the fitness sync flow with the given biometric profile and resolves with the
     * FitnessData array the phase produces.
     */
    override fun requestFitnessData(biometricProfile: BiometricProfile): ProgressTask<Array<FitnessData>> {
        log(LogLevel.DEBUG, TAG, "sync invoked: ${biometricProfile.toJSONString(2)}")
        val phase = FitnessSyncFlowPhase(peripheral, phaseListener, biometricProfile)
        val phaseTask = synchronized(lock) {
            val error = canStartPhase(phase)
            val task = ProgressTask<Array<FitnessData>>()
            if (error != null) {
                phase.stopWithResultCode(
                    if (error == FeatureErrorCode.BLUETOOTH_OFF) Phase.Result.ResultCode.BLUETOOTH_OFF else Phase.Result.ResultCode.NOT_ALLOW_TO_START
                )
                task.reject(FeatureError(error, null, 2, null))
            } else {
                task.onCancel { phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED) }
                phase.addOnPrepareToStart { log(LogLevel.DEBUG, TAG, "${it.id} started.") }
                phase.addOnDone {
                    handlePhaseResult(it.phaseResult)
                    if (it.phaseResult.resultCode != Phase.Result.ResultCode.SUCCESS) {
                        task.reject(FeatureError.Companion.create(it.phaseResult, HashMap()))
                    }
                }
                phase.addOnDone {
                    if (it.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                        @Suppress("UNCHECKED_CAST")
                        task.resolve(it.defaultResult as Array<FitnessData>)
                    }
                }
                if (state != Device.State.CONNECTED && !isMakingDeviceReady) {
                    makeDeviceReady(
                        hashMapOf(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L
                        )
                    )
                }
                phase.start()
            }
            task
        }
        return phaseTask
    }

    /**
     * Starts a streaming phase directly, without lock or canStartPhase, so Bluetooth state and
     * upgrades do not block it. The peripheral listener calls it only when canStartStreaming
     * holds, and the error callback below calls it again.
     */
    private fun startStreaming() {
        val phase = StreamingPhase(peripheral, phaseListener)
        phase.setActionOnEventReceived(streamingEventListener)
        phase.addOnSuccess { }
        // Any error other than INTERRUPTED or CONNECTION_DROPPED starts a fresh streaming phase at
        // once. Those two codes end streaming until a later peripheral state callback finds
        // canStartStreaming true.
        phase.addOnError {
            if ((it.phaseResult.resultCode != Phase.Result.ResultCode.INTERRUPTED) && (it.phaseResult.resultCode != Phase.Result.ResultCode.CONNECTION_DROPPED)) {
                startStreaming()
            }
        }
        phase.start()
    }

    /**
     * True when the scheduler's waiting list holds any phase that is not a StreamingPhase; active
     * phases are not considered.
     */
    fun hasNonStreamingPhase(): Boolean =
        phaseManager.getWaitingPhases().any { it !is StreamingPhase }

    /**
     * Stops every non-streaming phase with INTERRUPTED, then drops the link. The DisconnectPhase
     * bypasses canStartPhase.
     */
    fun internalDisconnect() {
        log(LogLevel.DEBUG, TAG, "internalDisconnect invoked.")
        phaseManager.stopAllPhasesExcept(
            Phase.Result.ResultCode.INTERRUPTED,
            arrayOf(PhaseId.STREAMING)
        )
        // Skipped when the device is already DISCONNECTED or while a connection phase is in
        // progress; in those cases only the stop above takes effect.
        if (state != Device.State.DISCONNECTED && !isMakingDeviceReady) {
            val phase = DisconnectPhase(
                peripheral,
                phaseListener
            )
            // A done callback, so the state becomes DISCONNECTED whatever result the disconnect
            // phase ends with.
            phase.addOnDone { updateState(Device.State.DISCONNECTED) }
            phase.start()
        }
    }

    /**
     * Returns a promise for a ready device.
     */
    internal fun makeDeviceReady(
        options: HashMap<MakeDeviceReadyPhase.MakeDeviceReadyOption, Any>
    ): Promise<DeviceInformation, Phase.Result> {
        log(LogLevel.DEBUG, TAG, "makeDeviceReady invoked: options=$options.")
        var phase: MakeDeviceReadyPhase? = null
        // Cancelling the promise stops the phase only if this call built one; in the
        // already-connected and already-running cases phase stays null and cancelling does
        // nothing.
        val makeDeviceReady = Promise<DeviceInformation, Phase.Result>().onCancel {
            phase?.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
        }
        // There are three outcomes. An already CONNECTED device succeeds at once with the current
        // information. When no connection is in progress, a new MakeDeviceReadyPhase is built and
        // started. When one is already in progress, the promise fails with NOT_ALLOW_TO_START
        // rather than joining the running attempt.
        if (state == Device.State.CONNECTED) {
            makeDeviceReady.succeed(deviceInformation)
        } else if (!isMakingDeviceReady) {
            // Each new connection attempt gets a fresh log session id before its phase is built.
            resetSessionId()
            val makeDeviceReadyPhase = MakeDeviceReadyPhase(
                peripheral,
                phaseListener,
                options
            )
            phase = makeDeviceReadyPhase
            // The flag and the CONNECTING state are set only when the phase prepares to start, and
            // only if the device has not become connected in the meantime.
            makeDeviceReadyPhase.addOnPrepareToStart {
                if (state != Device.State.CONNECTED) {
                    isMakingDeviceReady = true
                    updateState(Device.State.CONNECTING)
                }
            }
            makeDeviceReadyPhase.addOnSuccess { executedPhase ->
                isMakingDeviceReady = false
                // The information is replaced before the state moves to CONNECTED. The CONNECTED
                // branch of updateState caches deviceInformation by MAC and resumes the phase
                // manager, so the reverse order would cache and expose the previous information.
                currentDeviceInformation = executedPhase.defaultResult as DeviceInformation
                updateState(Device.State.CONNECTED)
                makeDeviceReady.succeed(deviceInformation)
            }
            // On failure the flag is cleared before the move to DISCONNECTED, so code reacting to
            // that state may start a new connection attempt; the promise then fails with the phase
            // result.
            makeDeviceReadyPhase.addOnError {
                isMakingDeviceReady = false
                updateState(Device.State.DISCONNECTED)
                makeDeviceReady.fail(it.phaseResult)
            }
            makeDeviceReadyPhase.start()
        } else {
            log(
                LogLevel.DEBUG,
                TAG,
                "makeDeviceReady: isMakingDeviceReady=true, not start another making device ready."
            )
            // The feature methods in this class check isMakingDeviceReady before calling, so they
            // do not reach this branch.
            makeDeviceReady.fail(
                Phase.Result(PhaseId.MAKE_DEVICE_READY, Phase.Result.ResultCode.NOT_ALLOW_TO_START)
            )
        }

        return makeDeviceReady
    }

    /**
     * Besides changing the id used in this device's SdkLogger entries, it hands the new id to the
     * log context under the current MAC.
     */
    fun resetSessionId() {
        sessionId = UUID.randomUUID().toString()
        LogContextManager.INSTANCE.setSessionId(deviceInformation.macAddress, sessionId)
    }

    /**
     * Writes only the BluetoothDevice and the serial number. DeviceCreator reads them back in the
     * same order and goes through Factory, so unparceling yields the instance cached for that MAC,
     * with its live state, when one exists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeParcelable(bluetoothDevice, flags)
        parcel?.writeString(serialNumber)
    }

    override fun describeContents(): Int = 0

    /**
     * Keeps only name, MAC and serial and drops everything learned from the device. updateState
     * calls it on DISCONNECTED, CONNECTING and UPGRADING_FIRMWARE, so details from before cannot
     * be read while the device is in those states.
     */
    fun refreshDeviceInformation() {
        currentDeviceInformation = DeviceInformation(
            this.deviceInformation.name,
            this.deviceInformation.macAddress,
            this.deviceInformation.serialNumber
        )
    }

    /**
     * Decides whether a phase may start, with cases tested in order. Bluetooth off refuses
     * everything, including exempt phases. Streaming, make-ready and fetch-information phases are
     * always allowed. OTA is checked against active phases. Every other phase is refused only
     * during a firmware upgrade.
     */
    internal fun canStartPhase(phase: Phase): FeatureErrorCode? {
        // Read from the adapter on every call, so a phase refused while Bluetooth was off can
        // start on a later call once it is on again.
        val isBluetoothOn = BluetoothLeAdapter.getBluetoothState() == BluetoothLeAdapter.State.ENABLED
        return when {
            !isBluetoothOn -> FeatureErrorCode.BLUETOOTH_OFF
            // These exemptions come before the upgrade check, so streaming, connecting and
            // fetching information still work while the state is UPGRADING_FIRMWARE.
            phase.id == PhaseId.STREAMING -> null
            phase.id == PhaseId.MAKE_DEVICE_READY -> null
            phase.id == PhaseId.FETCH_DEVICE_INFORMATION -> null
            // Busy while another non-streaming phase above low priority is running.
            phase.id == PhaseId.OTA -> if (phaseManager.getActivePhases().any {
                    it.id != PhaseId.STREAMING && it.id != PhaseId.MAKE_DEVICE_READY && it.priority > Priority.LOW
                }) FeatureErrorCode.DEVICE_BUSY else null
            // Example: during an upgrade, sendAlarms gets DEVICE_BUSY while fetchDeviceInformation
            // is allowed. An OTA request never reaches this line, because its own case above
            // judges it by active phases alone.
            state == Device.State.UPGRADING_FIRMWARE -> FeatureErrorCode.DEVICE_BUSY
            else -> null
        }
    }

    /**
     * True only when the peripheral itself reports CONNECTED and no streaming phase is active; the
     * device state does not matter, so streaming can run before the device counts as ready.
     */
    private fun canStartStreaming(): Boolean =
        peripheral.state == Peripheral.State.CONNECTED && phaseManager.getActivePhases()
            .firstOrNull { it.id == PhaseId.STREAMING } == null

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = DeviceCreator()

        /**
         * Tag for this class's debug log lines; Factory uses its own tag.
         */
        private const val TAG = "DeviceImplementation"
    }

    /**
     * Rebuilds a device from a parcel written by writeToParcel.
     */
    class DeviceCreator : Parcelable.Creator<DeviceImplementation> {
        override fun createFromParcel(source: Parcel): DeviceImplementation {
            // Reads in the order writeToParcel wrote, device first and then serial; either being
            // null throws from !!. Going through Factory.getDevice means the cached instance is
            // returned when one exists, and a valid serial from the parcel can fill in a cached
            // device's missing one.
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

        /**
         * Required by Parcelable.Creator; returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DeviceImplementation?> = arrayOfNulls(size)
    }

    /**
     * Process-wide registry holding one DeviceImplementation per MAC, plus a serial-to-MAC map
     * that is loaded from shared preferences the first time Factory is used and written back by
     * saveMacSerialMap.
     */
    object Factory {
        const val TAG: String = "DeviceImplementation.Factory"

        /**
         * Instances keyed by MAC; getDevice does every read and write of this map while holding
         * the map's monitor.
         */
        private val devicesByAddress = Hashtable<String, DeviceImplementation>()

        /**
         * Serial number to MAC. Only pairs passing cacheSerialNumber's checks get in; re-caching a
         * serial with another MAC replaces the old pair, and several serials may point to one MAC.
         */
        private val macBySerialNumber = Hashtable<String, String>()

        /**
         * Runs when Factory is first accessed, so persisted pairs are available before any lookup
         * or device creation.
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
            DebugLogDispatcher.debug(TAG, "getDevice: MAC: ${bluetoothDevice.address}, serial number: $serialNumber")
            // Lookup, construction and insertion all happen under the map's monitor, so two
            // callers asking for the same address concurrently get the same instance.
            synchronized(devicesByAddress) {
                val cachingDevice = devicesByAddress[bluetoothDevice.address]
                return if (cachingDevice == null) {
                    DeviceImplementation(
                        bluetoothDevice,
                        serialNumber
                    ).apply {
                        devicesByAddress[this.deviceInformation.macAddress] = this
                        // Only a valid serial is added to the serial map; a device created with an
                        // invalid one is still cached by MAC.
                        if (DeviceInformation.isValidSerialNumber(serialNumber)) {
                            cacheSerialNumber(serialNumber, this.deviceInformation.macAddress)
                        }
                    }
                } else {
                    // A cached device can learn its serial later. When its current serial is
                    // invalid and the caller supplies a valid one, the information is copied with
                    // the new serial and the pair is cached. Example: a device first created with
                    // an invalid serial and later requested with a valid one picks up the valid
                    // serial. A device that already has a valid serial keeps it even if a
                    // different valid one is passed.
                    if (!DeviceInformation.isValidSerialNumber(cachingDevice.deviceInformation.serialNumber) && DeviceInformation.isValidSerialNumber(
                            serialNumber
                        )
                    ) {
                        cachingDevice.currentDeviceInformation =
                            cachingDevice.deviceInformation.copy(serialNumber = serialNumber)
                        devicesByAddress[cachingDevice.deviceInformation.macAddress] =
                                cachingDevice
                        cacheSerialNumber(serialNumber, cachingDevice.deviceInformation.macAddress)
                    }
                    cachingDevice
                }
            }
        }

        /**
         * Plain lookup under the map's monitor; null when the serial was never cached.
         */
        fun getMacAddressBySerialNumber(serialNumber: String): String? {
            synchronized(macBySerialNumber) {
                return macBySerialNumber[serialNumber]
            }
        }

        /**
         * Pairs are dropped without notice when the serial fails isValidSerialNumber or the MAC
         * fails BluetoothAdapter.checkBluetoothAddress. That check accepts only upper-case,
         * colon-separated addresses, so a lower-case MAC is never cached.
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

        /**
         * Reverse lookup by linear scan, comparing MACs case-insensitively, so a lower-case query
         * finds an upper-case stored MAC. When several serials share one MAC, whichever the
         * Hashtable iterates first is returned; null when none match.
         */
        fun getSerialNumberByMac(macAddress: String): String? {
            synchronized(macBySerialNumber) {
                macBySerialNumber.entries.map { Pair(it.key, it.value) }.forEach { (key, value) ->
                    if (value.equals(macAddress, true)) {
                        return key
                    }
                }
                return null
            }
        }

        /**
         * Restores pairs saved by saveMacSerialMap: it reads an encrypted string from a dedicated
         * preference file, decrypts it and parses a JSON array of objects with mac_address and
         * serial_number fields.
         */
        fun loadMacSerialMap() {
            SharedPreferenceUtilsKt.getSharedPreferences(SharedPreferenceFileName.MAC_ADDRESS_SERIAL_NUMBER_MAP_PREFERENCE)
                ?.getString("com.solrerio.blesdk.device.cache", null)?.let {
                    // A missing preference file, a missing key or a null decryption result leaves
                    // the map unchanged.
                    TextEncryptor.decrypt(it)?.also { decrypted ->
                        try {
                            val array = JSONArray(decrypted)
                            for (i in 0 until array.length()) {
                                val obj = array.getJSONObject(i)
                                val macAddress = obj.getString("mac_address")
                                val serialNumber = obj.getString("serial_number")
                                // Each stored pair is validated again through cacheSerialNumber,
                                // so persisted entries that fail the checks are not restored.
                                cacheSerialNumber(serialNumber, macAddress)
                            }
                        } catch (e: Exception) {
                            SdkLogger.logException(e)
                        }
                    }
                }
        }

        /**
         * The snapshot is built while holding the map's monitor, and encryption and the write
         * happen after the monitor is released. The field names written here match those
         * loadMacSerialMap reads, and the string goes under the same preference key.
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
            // SharedPreferences.apply updates memory at once and writes to disk in the background,
            // so this returns without waiting for the write.
            val encrypted = TextEncryptor.encrypt(array.toString())
            SharedPreferenceUtilsKt.getSharedPreferences(SharedPreferenceFileName.MAC_ADDRESS_SERIAL_NUMBER_MAP_PREFERENCE)
                ?.edit()
                ?.putString("com.solrerio.blesdk.device.cache", encrypted)
                ?.apply()
        }
    }
}
