/*
 * Runs the BLE session that switches the active device. It verifies the stored secret key and,
 * when that is missing or not accepted, falls back to a key exchange. It then stops any current
 * workout, transfers data, asks the session callback to link the device with the server, and
 * finally transfers settings. Each state picks its successor with
 * enterStateAsync(createConcreteState(...)), and failures end in stop with an error code, some of
 * them through CloseConnectionState, which closes the connection first. Server and key-exchange
 * replies arrive on the session and are passed on only when the current state has the matching
 * type.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import android.os.Bundle
import android.os.Parcelable

import com.solrerio.blesdk.device.FeatureErrorCode
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.IExchangeKeySession
import com.evlaria.frameworks.buttonservice.communite.ble.ISwitchDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BaseSwitchActiveDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseExchangeSecretKeySubFlow
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferDataSubFlow
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferSettingsSubFlow
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.LocalizationData
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils

/**
 * The IExchangeKeySession and ISwitchDeviceSession callbacks are the overrides at the end of the
 * class, which route replies to the active inner state.
 */
class SwitchActiveDeviceSession(
  userProfile: UserProfile,
  bleAdapter: BleAdapterImpl,
  bleSessionCallback: BleSession.BleSessionCallback?,
  communicationResultCallback: BleCommunicator.CommunicationResultCallback?
) : BaseSwitchActiveDeviceSession(userProfile, bleAdapter, bleSessionCallback, communicationResultCallback), IExchangeKeySession, ISwitchDeviceSession {
  // settings
  private var multiAlarmSettings: List<AlarmSetting>? = null
  /**
   * These settings fields stay null, or 0 for the offset, until initSettings fills them. They are
   * read only when a TransferSettingsSubFlow is constructed, so a later change does not reach a
   * sub flow that already exists.
   */
  private var complicationAppMappingSettings: ComplicationAppMappingSettings? = null
  private var watchAppMappingSettings: WatchAppMappingSettings? = null
  private var backgroundConfig: BackgroundConfig? = null
  private var notificationFilterSettings: AppNotificationFilterSettings? = null
  private var localizationData: LocalizationData? = null
  private var microAppMappings: List<MicroAppMapping>? = null
  private var secondTimezoneOffset = 0

  /**
   * The copy gets the same constructor arguments and device, but its settings fields start at
   * their defaults again and none of this session's state is carried over.
   */
  override fun copyObject(): BleSession? {
    val newSession = SwitchActiveDeviceSession(userProfile, bleAdapter, bleSessionCallback, communicationResultCallback)
    newSession.setDevice(getDevice())
    return newSession
  }

  /**
   * The base setup runs first. Alarms and the second timezone are read without the serial, while
   * every other setting is read for this device's serial.
   */
  override fun initSettings() {
    super.initSettings()
    multiAlarmSettings = DevicePreferenceUtils.getAutoListAlarm(context)
    complicationAppMappingSettings = DevicePreferenceUtils.getAutoComplicationAppSettings(context, serial)
    watchAppMappingSettings = DevicePreferenceUtils.getAutoWatchAppSettings(context, serial)
    backgroundConfig = DevicePreferenceUtils.getAutoBackgroundImageConfig(context, serial)
    notificationFilterSettings = DevicePreferenceUtils.getAutoNotificationFiltersConfig(context, serial)
    localizationData = DevicePreferenceUtils.getAutoLocalizationDataSettings(context, serial)
    microAppMappings = MicroAppMapping.convertToMicroAppMapping(DevicePreferenceUtils.getAutoMapping(context, serial))
    secondTimezoneOffset = DevicePreferenceUtils.getAutoSecondTimezone(context)
  }

  /**
   * Every createConcreteState call in this class uses one of these keys, so adding a state means
   * registering its class name here as well.
   */
  override fun initStateMap() {
    super.initStateMap()
    sessionStateMap[BleSessionAbs.SessionState.VERIFY_SECRET_KEY] = VerifySecretKeySessionState::class.java.name
    sessionStateMap[BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW] = DianaExchangeSecretKeySubFlow::class.java.name
    sessionStateMap[BleSessionAbs.SessionState.STOP_CURRENT_WORKOUT_STATE] = StopCurrentWorkoutState::class.java.name
    sessionStateMap[BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW] = TransferDataSubFlow::class.java.name
    sessionStateMap[BleSessionAbs.SessionState.LINK_SERVER] = LinkServerState::class.java.name
    sessionStateMap[BleSessionAbs.SessionState.TRANSFER_SETTINGS_SUB_FLOW] = TransferSettingsSubFlow::class.java.name
    sessionStateMap[BleSessionAbs.SessionState.CLOSE_CONNECTION_STATE] = CloseConnectionState::class.java.name
  }

  // check valid secret key
  private inner class VerifySecretKeySessionState : BleStateAbs(TAG) {
    /**
     * The pending verify request is kept so that onTimeout can cancel it.
     */
    private var task: CancellableTask<Boolean>? = null
    override fun onEnter(): Boolean {
      super.onEnter()
      val currentSecretKey = bleAdapter.tSecretKey
      FLogger.local.d(TAG, "enter VerifySecretKeySessionState currentSecretKey $currentSecretKey")
      // With no stored key there is nothing to verify, so the session goes straight to the key
      // exchange.
      if (currentSecretKey == null) {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
      } else {
        task = bleAdapter.verifySecretKey(logSession, currentSecretKey, this)
        // A null task means no verify request was started, which is handled like a missing key.
        if (task == null) {
          enterStateAsync(createConcreteState(BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
        } else {
          startTimeout()
        }
      }
      // Returns true on every branch; what happens next is decided by the async transitions or the
      // callbacks below.
      return true
    }

    /**
     * Cancels the pending verify request after the base timeout handling has run.
     */
    override fun onTimeout() {
      super.onTimeout()
      task?.cancel()
    }

    /**
     * Only REQUEST_UNSUPPORTED ends the session, passing that same code to stop. Any other error
     * is treated as a bad key and leads to a fresh exchange.
     */
    override fun onVerifySecretKeyFail(error: CodedLoggable) {
      stopTimeout()
      FLogger.local.d(TAG, "Error code " + error.code)
      if (error.code == FeatureErrorCode.REQUEST_UNSUPPORTED.code) {
        this@SwitchActiveDeviceSession.stop(FeatureErrorCode.REQUEST_UNSUPPORTED.code)
        return
      }
      enterStateAsync(createConcreteState(BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
    }

    /**
     * A valid key skips the exchange and joins the path the exchange also leads to, stopping the
     * workout.
     */
    override fun onVerifySecretKeySuccess(isValid: Boolean) {
      stopTimeout()
      FLogger.local.d(TAG, "onVerifySecretKeySuccess isValid $isValid")
      if (isValid) {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.STOP_CURRENT_WORKOUT_STATE))
      } else {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
      }
    }
  }

  private inner class StopCurrentWorkoutState : BleStateAbs(TAG) {
    /**
     * The pending stop request is kept so that onTimeout can cancel it.
     */
    private var task: CancellableTask<Unit>? = null
    override fun onEnter(): Boolean {
      super.onEnter()
      task = bleAdapter.stopCurrentWorkoutSession(logSession, this)
      // A null task means no stop request was sent, so this step is skipped.
      if (task == null) {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW))
      } else {
        startTimeout()
      }
      return true
    }

    override fun onTimeout() {
      super.onTimeout()
      task?.cancel()
    }

    override fun onStopCurrentWorkoutSessionFailed(error: CodedLoggable) {
      stopTimeout()
      // The check needs both the type and the exact value, so any other CodedLoggable goes to the
      // stop branch, even if its code equals REQUEST_UNSUPPORTED.
      if (error is FeatureErrorCode && error == FeatureErrorCode.REQUEST_UNSUPPORTED) {
        this@SwitchActiveDeviceSession.log(
          "Stop current workout request is unsupported. Skip it."
        )
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW))
      } else {
        // failure code for a workout that could not be stopped
        this@SwitchActiveDeviceSession.stop(1509)
      }
    }

    override fun onStopCurrentWorkoutSessionSuccess() {
      stopTimeout()
      enterStateAsync(createConcreteState(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW))
    }

  }

  /**
   * The exchange runs in LINK mode, while the server link request below uses SWITCH_DEVICE.
   */
  private inner class DianaExchangeSecretKeySubFlow : BaseExchangeSecretKeySubFlow(CommunicateMode.LINK, TAG, this@SwitchActiveDeviceSession, mfLog, logSession, serial, bleAdapter, bleSessionCallback) {
    override fun onStop(errorCode: Int) {
      // Error code 0 and REQUEST_UNSUPPORTED both continue to STOP_CURRENT_WORKOUT_STATE; every
      // other code ends the session with that code.
      if (errorCode != FeatureErrorCode.REQUEST_UNSUPPORTED.code && errorCode != 0) {
        this@SwitchActiveDeviceSession.stop(errorCode)
      } else {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.STOP_CURRENT_WORKOUT_STATE))
      }
    }
  }

  private inner class TransferDataSubFlow : BaseTransferDataSubFlow(TAG, this@SwitchActiveDeviceSession, mfLog, logSession, serial, bleAdapter, userProfile, bleSessionCallback, false) {
    override fun onStop(errorCode: Int) {
      // Any non-zero result closes the connection rather than stopping directly, and reports 1927
      // instead of the sub flow's own code.
      if (errorCode != 0) {
        // The hard cast relies on initStateMap mapping CLOSE_CONNECTION_STATE to
        // CloseConnectionState; any other mapping would throw here.
        val closeState = createConcreteState(BleSessionAbs.SessionState.CLOSE_CONNECTION_STATE) as CloseConnectionState
        // failure code for a failed data transfer
        closeState.failureCode = 1927
        enterStateAsync(closeState)
        return
      }
      enterStateAsync(createConcreteState(BleSessionAbs.SessionState.LINK_SERVER))
    }
  }

  /**
   * The settings fields are passed by value when this object is constructed, so initSettings has
   * to have run before this state is created.
   */
  private inner class TransferSettingsSubFlow : BaseTransferSettingsSubFlow(
    TAG, this@SwitchActiveDeviceSession, mfLog,
    logSession, true, serial, bleAdapter, userProfile, multiAlarmSettings, complicationAppMappingSettings, watchAppMappingSettings,
    backgroundConfig, notificationFilterSettings, localizationData, microAppMappings, secondTimezoneOffset
  ) {
    /**
     * As the last step, every result, 0 included, ends the session with the sub flow's code.
     */
    override fun onStop(errorCode: Int) {
      this@SwitchActiveDeviceSession.stop(errorCode)
    }
  }

  private inner class CloseConnectionState : BleStateAbs(TAG) {
    /**
     * Starts at 0 and is set by the caller before it enters this state, as both failure paths do.
     */
    var failureCode = 0
    override fun onEnter(): Boolean {
      super.onEnter()
      // The connection is closed before stop reports failureCode.
      bleAdapter.closeConnection(logSession, true)
      this@SwitchActiveDeviceSession.stop(failureCode)
      return true
    }
  }

  /**
   * This state waits for the link result and moves on only when onLinkServerCompleted is called.
   */
  private inner class LinkServerState : BleStateAbs(TAG) {
    override fun onEnter(): Boolean {
      super.onEnter()
      // The bundle carries a profile cloned from the adapter under the key "device". If the
      // callback is null, no request is made and the state stays put.
      bleSessionCallback?.onAskForLinkServer(CommunicateMode.SWITCH_DEVICE, Bundle().apply {
        putParcelable("device", EvlariaDeviceProfile.cloneFrom(bleAdapter) as Parcelable?)
      })
      return true
    }

    /**
     * The code argument is not used; only success chooses between transferring settings and
     * closing with 1334.
     */
    fun onLinkServerCompleted(success: Boolean, code: Int) {
      if (success) {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.TRANSFER_SETTINGS_SUB_FLOW))
      } else {
        // This path uses a safe cast, so a wrongly mapped state would not throw here but would be
        // entered without failureCode being set.
        val failureState = createConcreteState(BleSessionAbs.SessionState.CLOSE_CONNECTION_STATE)
        // failure code for a failed link to the server
        (failureState as? CloseConnectionState)?.failureCode = 1334
        enterStateAsync(failureState)
      }
    }
  }

  /**
   * A result that arrives while another state is current is dropped.
   */
  override fun onLinkServerSuccess(success: Boolean, code: Int) {
    (currentState as? LinkServerState)?.onLinkServerCompleted(success, code)
  }

  /**
   * The random key is forwarded only while the key exchange sub flow is current; at any other time
   * it is logged and ignored.
   */
  override fun onReceiveRandomKey(randomKey: ByteArray?, code: Int) {
    val state = currentState
    FLogger.local.d(TAG, "onReceiveRandomKey randomKey $randomKey state $state")
    (state as? DianaExchangeSecretKeySubFlow)?.onReceiveRandomKey(randomKey, code)
  }

  /**
   * The server key is forwarded the same way, only to an active DianaExchangeSecretKeySubFlow.
   */
  override fun onReceiveServerSecretKey(serverSecretKey: ByteArray?, code: Int) {
    val state = currentState
    FLogger.local.d(TAG, "onReceiveServerSecretKey secretKey $serverSecretKey state $state")
    (state as? DianaExchangeSecretKeySubFlow)?.onReceiveServerSecretKey(serverSecretKey, code)
  }
}
