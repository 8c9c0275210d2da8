/*
 * Binds one watch, identified by serial and MAC address, to the BLE command machinery inherited
 * from BleCommunicatorAbs, through a BleAdapterImpl built in the constructor. Short outbound items
 * (music responses, notifications, device-app responses) go onto the quick command queue. The base
 * class later hands each one back to onQuickCommandAction, which routes it by type to a sender
 * that checks its expiry, sends it through the adapter and, on error, re-queues it from a
 * main-thread coroutine. Longer operations are wrapped in session objects and passed to
 * queueSessionAndStart, and key-exchange and workout callbacks are forwarded to whichever session
 * is current. Inbound watch events arrive in handleEventReceived, which records requests in
 * mDeviceAppRequests so that a later response with the same event id can be matched to them.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.device

import android.content.Context
import android.os.Bundle
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.DeviceEvent
import com.solrerio.blesdk.device.event.notification.AlarmSyncNotification
import com.solrerio.blesdk.device.event.notification.AppNotificationControlNotification
import com.solrerio.blesdk.device.event.notification.DeviceConfigSyncNotification
import com.solrerio.blesdk.device.event.notification.DeviceNotification
import com.solrerio.blesdk.device.event.notification.MusicControlNotification
import com.solrerio.blesdk.device.event.notification.NotificationFilterSyncNotification
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.solrerio.blesdk.device.event.request.MicroAppRequest
import com.solrerio.blesdk.device.event.request.RingPhoneRequest
import com.solrerio.blesdk.model.devicedata.DeviceData
import com.solrerio.fitness.FitnessData
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator
import com.evlaria.frameworks.buttonservice.communite.ble.IExchangeKeySession
import com.evlaria.frameworks.buttonservice.communite.ble.IReadWorkoutStateSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.CalibrationDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.ClearLinkMappingSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.ConnectDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.OtaSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.PairingNewDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.ReadCurrentWorkoutSessionSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoBackgroundImageConfigSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoBiometricDataSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoComplicationSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoLocalizationDataSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoMappingsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoMultiAlarmsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoNotificationFiltersConfigSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoSecondTimezoneSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetAutoWatchAppsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetBackgroundImageConfigSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetComplicationSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetFrontLightEnableSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetHeartRateModeSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetImplicitDeviceConfigSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetImplicitDisplayUnitSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetInactiveNudgeConfigSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetLinkMappingsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetMultiAlarmsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetNotificationFiltersConfigSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetPresetAppsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetSecondTimezoneSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetWatchAppsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.StopCurrentWorkoutSessionSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SwitchActiveDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SyncSession
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleCommunicatorAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.FirmwareData
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData
import com.evlaria.frameworks.buttonservice.model.LocalizationData
import com.evlaria.frameworks.buttonservice.model.UserBiometricData
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicResponse
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicTrackInfoResponse
import com.evlaria.frameworks.buttonservice.model.watchapp.response.NotifyMusicEventResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance per device. The same serial goes to both the adapter and the base class, and
 * communicationResultCallback is the channel used to report watch requests and notifications
 * upward.
 */
class DeviceCommunicator(
    context: Context,
    serial: String,
    macAddress: String,
    communicationResultCallback: BleCommunicator.CommunicationResultCallback,
) : BleCommunicatorAbs(
    BleAdapterImpl(context, serial, macAddress),
    context,
    serial,
    communicationResultCallback
) {
  /**
   * Holds the latest request from the watch for each event id name. handleEventReceived writes it
   * and sendDeviceAppResponseFromQueue reads it to build a matching reply. A new request with the
   * same name replaces the old one. The map is private and nothing in this class removes entries,
   * so a stored request stays available for any number of later responses.
   */
  private val mDeviceAppRequests = HashMap<String, DeviceRequest>()

  override fun startSendMusicAppResponse(musicResponse: MusicResponse) {
    // Enqueues under the instance monitor, the same lock each quick-queue sender holds while
    // sending, so an enqueue from another thread waits until a send in progress has finished.
    synchronized(this) {
      addToQuickCommandQueue(musicResponse)
    }
  }

  /**
   * Enqueues a notification. sendNotificationFromQueue also uses this as its retry path, so a
   * failed notification goes back through the quick command queue instead of being resent
   * directly.
   */
  fun sendDianaNotification(newNotification: NotificationBaseObj) {
    synchronized(this) {
      addToQuickCommandQueue(newNotification)
    }
  }

  override fun startSendNotification(newNotification: NotificationBaseObj): Boolean {
    // Always reports true because enqueuing has no failure result here; the real send outcome is
    // only logged later by sendNotificationFromQueue.
    sendDianaNotification(newNotification)
    return true
  }

  /**
   * Starts the expiry countdown and records forceUpdate before enqueuing, because
   * sendDeviceAppResponseFromQueue reads both when the item is dequeued. The failure path of
   * sendResponseToWatch calls this again with the stored flag, so a retry keeps the original
   * force-update mode.
   */
  override fun startSendDeviceAppResponse(deviceAppResponse: DeviceAppResponse, forceUpdate: Boolean) {
    deviceAppResponse.lifeTimeObject.startExpireTimeCountDown()
    deviceAppResponse.isForceUpdate = forceUpdate
    addToQuickCommandQueue(deviceAppResponse)
  }

  /**
   * Sends SDK data that was already built through the adapter and logs the outcome. Null data
   * means the response could not be converted, either because its type did not fit the stored
   * request or because no force-update data was available; that case is logged as an unknown app
   * error and not retried. On an SDK error the same response is re-queued, and whether it is sent
   * again depends on its lifetime still being unexpired when it is dequeued.
   */
  private fun sendResponseToWatch(deviceAppResponse: DeviceAppResponse, data: DeviceData?) {
    FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG,
        "Send respond: $deviceAppResponse")
    if (data != null) {
      FLogger.local.d(TAG,
          "device with serial = ${bleAdapter.serial} .sendDeviceAppResponseFromQueue() = ${deviceAppResponse}")
      // sendRespond may return null; the safe calls then skip both handlers, so nothing is logged
      // as success or failure and nothing is retried.
      bleAdapter.sendRespond(FLogger.Session.HANDLE_WATCH_REQUEST, data)?.onSuccess {
        FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG,
            "Send respond: ${deviceAppResponse.deviceEventId.name} Success")
        FLogger.local.d(TAG,
            "device with serial = ${bleAdapter.serial} .sendDeviceAppResponseFromQueue() = ${deviceAppResponse}, result success")
      }?.onError { error ->
        FLogger.remote.e(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG,
            ErrorCodeBuilder.build(ErrorCodeBuilder.Step.SEND_RESPOND, ErrorCodeBuilder.Component.SDK, error),
            ErrorCodeBuilder.Step.SEND_RESPOND,
            "Send respond: ${deviceAppResponse.deviceEventId.name} Failed")
        FLogger.local.d(TAG,
            "device with serial = ${bleAdapter.serial} .sendDeviceAppResponseFromQueue() = ${deviceAppResponse}, push back by result error=${error.errorCode}")
        // The retry is launched, not called inline, so it runs on the main dispatcher after this
        // error handler has returned.
        CoroutineScope(Dispatchers.Main).launch {
          startSendDeviceAppResponse(deviceAppResponse, deviceAppResponse.isForceUpdate)
        }
      }
    } else {
      FLogger.remote.e(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG,
          ErrorCodeBuilder.build(ErrorCodeBuilder.Step.SEND_RESPOND, ErrorCodeBuilder.Component.SDK, ErrorCodeBuilder.AppError.UNKNOWN),
          ErrorCodeBuilder.Step.SEND_RESPOND,
          "Send respond: ${deviceAppResponse.deviceEventId.name} Failed. device request type is not match with device response")
      FLogger.local.e(
          TAG, " .sendDeviceAppResponseFromQueue(), device request type is not match with device response" +
          " or could not get DeviceData from DeviceAppResponse when forceUpdate")
    }
  }

  /**
   * Silently drops a response whose lifetime has expired. Otherwise, a force-update response
   * builds its own payload. A normal response needs the stored watch request with the same event
   * id name, plus the adapter's micro-app version, to build a reply against.
   */
  private fun sendDeviceAppResponseFromQueue(deviceAppResponse: DeviceAppResponse) {
    synchronized(this) {
      if (!deviceAppResponse.lifeTimeObject.isExpire) {
        // forced updates are sent without a pending device request
        if (deviceAppResponse.isForceUpdate) {
          sendResponseToWatch(deviceAppResponse, deviceAppResponse.getSDKDeviceData())
          return
        }

        // The lookup key is deviceEventId.name, the same key handleEventReceived used when
        // storing. If no request is stored under that name, the response is logged and discarded
        // without retry.
        val currentDeviceRequest = mDeviceAppRequests[deviceAppResponse.deviceEventId.name]
        if (currentDeviceRequest != null) {
          // toByte keeps only the low 8 bits of each version number, so values 0 to 127 pass
          // unchanged; for example, major 2 and minor 5 become Version(2, 5).
          sendResponseToWatch(deviceAppResponse, deviceAppResponse.getSDKDeviceResponse(currentDeviceRequest, Version(bleAdapter.microAppMajorVersion.toByte(), bleAdapter.microAppMinorVersion.toByte())))
        } else {
          FLogger.remote.e(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG,
              ErrorCodeBuilder.build(ErrorCodeBuilder.Step.SEND_RESPOND, ErrorCodeBuilder.Component.SDK, ErrorCodeBuilder.AppError.UNKNOWN),
              ErrorCodeBuilder.Step.SEND_RESPOND,
              "Send respond: ${deviceAppResponse.deviceEventId.name} Failed. deviceAppRequest with key[${deviceAppResponse.deviceEventId.name}] does not exist.")
          FLogger.local.e(TAG, "device with serial = ${bleAdapter.serial} .sendDeviceAppResponseFromQueue(), deviceAppRequest with key[${deviceAppResponse.deviceEventId.name}] does not exist.")
          return
        }
      }
    }
  }

  /**
   * Skips a notification whose life countdown has expired; otherwise it sends the notification and
   * decrements the countdown once per attempt, before any result arrives. A failure re-queues the
   * same object, so each retry uses up one unit, and the number of attempts is bounded by how many
   * units the countdown allows before isExpire reports true.
   */
  private fun sendNotificationFromQueue(notificationBaseObj: NotificationBaseObj) {
    synchronized(this) {
      if (!notificationBaseObj.lifeCountDownObject.isExpire) {
        FLogger.local.d(
            TAG,
            " .sendNotificationFromQueue() = $notificationBaseObj, serial=${serial}"
        )
        FLogger.remote.d(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG,
            "Send notification: ${notificationBaseObj.toRemoteLogString()}")
        val resultCallback = bleAdapter.sendNotification(FLogger.Session.OTHER, notificationBaseObj)
        // The decrement happens whether or not sendNotification returned a callback, so an attempt
        // with no result handler still counts against the limit.
        notificationBaseObj.lifeCountDownObject.goDown()
        resultCallback?.onSuccess {
          FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG,
              "Send notification: ${notificationBaseObj.toRemoteLogString()} Success")
          FLogger.local.d(
              TAG,
              " .sendNotificationFromQueue() = $notificationBaseObj, result=success"
          )
        }?.onError { error ->
          FLogger.remote.e(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG,
              "Send notification: ${notificationBaseObj.toRemoteLogString()} Failed, error=${
                ErrorCodeBuilder.build(
                    ErrorCodeBuilder.Step.SEND_APP_NOTIFICATION, ErrorCodeBuilder.Component.SDK, error
                )
              }")
          FLogger.local.d(
              TAG,
              " .sendNotificationFromQueue() = $notificationBaseObj, error=${error.errorCode}"
          )

          // handle retry
          CoroutineScope(Dispatchers.Main).launch {
            // Re-entering through sendDianaNotification takes the monitor again and puts the
            // notification back on the quick command queue with its reduced countdown.
            sendDianaNotification(notificationBaseObj)
          }
        }
      }
    }
  }

  /**
   * Follows the same expire, decrement and retry pattern as notifications, but the adapter call
   * depends on the subtype. A NotifyMusicEventResponse is sent as an SDK music event, a
   * MusicTrackInfoResponse as track info, and any other subtype is only logged. The logged-only
   * cases yield a null callback, so they are neither retried nor reported as failures, yet they
   * still use up one countdown unit.
   */
  private fun sendMusicResponseFromQueue(musicResponse: MusicResponse) {
    // Maps the response subtype to the error step used in remote logs. It returns null for any
    // other subtype, and in that case the remote error log below is skipped and only the local log
    // is written.
    fun mapMusicResponseToStep(musicResponse: MusicResponse): ErrorCodeBuilder.Step? {
      return when (musicResponse) {
        is NotifyMusicEventResponse -> ErrorCodeBuilder.Step.NOTIFY_MUSIC_EVENT
        is MusicTrackInfoResponse -> ErrorCodeBuilder.Step.SEND_TRACK_INFO
        else -> null
      }
    }
    synchronized(this) {
      if (!musicResponse.lifeCountDownObject.isExpire) {
        FLogger.local.d(
            TAG,
            "device with serial = ${bleAdapter.serial} .sendMusicResponseFromQueue() = " +
                "${musicResponse}"
        )
        // The when evaluates to the adapter's result callback, or to null in each branch where
        // nothing was sent.
        val resultCallback = when (musicResponse) {
          is NotifyMusicEventResponse -> {
            val sdkMusicEvent = musicResponse.toSDKMusicEvent()
            // A music event that cannot be converted to SDK form is dropped here with a local
            // error log and no retry.
            if (sdkMusicEvent != null) {
              FLogger.remote.d(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG,
                  "NotifyMusicEvent: ${musicResponse.toRemoteLogString()}")
              bleAdapter.notifyMusicEvent(FLogger.Session.OTHER, sdkMusicEvent)
            } else {
              FLogger.local.e(
                  TAG,
                  "device with serial = ${bleAdapter.serial} " +
                      ".sendMusicResponseFromQueue() fail cause by sdkMusicEvent=$sdkMusicEvent"
              )
              null
            }
          }
          is MusicTrackInfoResponse -> {
            FLogger.remote.d(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG,
                "SendTrackInfo: ${musicResponse.toRemoteLogString()}")
            bleAdapter.sendTrackInfo(FLogger.Session.OTHER, musicResponse.toSDKTrackInfo())
          }
          else -> {
            FLogger.local.d(
                TAG,
                "device with serial = ${bleAdapter.serial} " +
                    ".sendMusicResponseFromQueue() no support value = ${musicResponse.toRemoteLogString()}"
            )
            null
          }
        }
        // Reached by every branch above, including the unsupported ones, after the send call has
        // been made.
        musicResponse.lifeCountDownObject.goDown()
        resultCallback?.onSuccess {
          FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG,
              "Send respond: ${musicResponse.type} Success")
          FLogger.local.d(
              TAG,
              "device with serial = ${bleAdapter.serial} .sendDeviceAppResponseFromQueue() = " +
                  "${musicResponse}, result success"
          )
        }?.onError { error ->
          val mappedStep = mapMusicResponseToStep(musicResponse)
          if (mappedStep != null) {
            FLogger.remote.e(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "Send respond: ${musicResponse.type} Failed, " +
                "error=${ErrorCodeBuilder.build(mappedStep, ErrorCodeBuilder.Component.SDK, error)}")
          }
          FLogger.local.d(
              TAG,
              "device with serial = ${bleAdapter.serial} .sendDeviceAppResponseFromQueue() = " +
                  "${musicResponse}, push back by result error=${error.errorCode}"
          )
          // The retry goes through startSendMusicAppResponse, so the same object is re-queued
          // under the monitor with its reduced countdown.
          CoroutineScope(Dispatchers.Main).launch {
            startSendMusicAppResponse(musicResponse)
          }
        }
      }
    }
  }

  /**
   * Called with each item taken off the quick command queue. It checks the runtime type in this
   * order: DeviceAppResponse, then MusicResponse, then NotificationBaseObj. An item of any other
   * type is ignored.
   */
  override fun onQuickCommandAction(command: Any) {
    if (command is DeviceAppResponse) {
      sendDeviceAppResponseFromQueue(command)
      return
    }
    if (command is MusicResponse) {
      sendMusicResponseFromQueue(command)
      return
    }
    if (command is NotificationBaseObj) {
      sendNotificationFromQueue(command)
    }
  }

  /**
   * Each session starter builds a session over the shared bleAdapter and bleSessionCallback and
   * passes it to queueSessionAndStart. Most starters, like this one, return true whatever the
   * queue reports. The link mapping, auto mapping, clean mapping and both second-timezone starters
   * return queueSessionAndStart's own result instead.
   */
  override fun startSwitchDeviceSession(userProfile: UserProfile): Boolean {
    // The switch, OTA and pairing sessions also receive communicationResultCallback, so they can
    // call it directly as well as the session callback.
    queueSessionAndStart(
        SwitchActiveDeviceSession(userProfile, bleAdapter,
            bleSessionCallback, communicationResultCallback)
    )
    return true
  }

  override fun startConnectionDeviceSession(isUpdateFirmware: Boolean): Boolean {
    queueSessionAndStart(ConnectDeviceSession(isUpdateFirmware, bleAdapter, bleSessionCallback))
    return true
  }

  override fun startOtaSession(
      firmwareData: FirmwareData,
      userProfile: UserProfile
  ): Boolean {
    queueSessionAndStart(
        OtaSession(firmwareData, userProfile, bleAdapter, bleSessionCallback,
            communicationResultCallback)
    )
    return true
  }

  override fun startCalibrationSession(): Boolean {
    queueSessionAndStart(CalibrationDeviceSession(bleAdapter, bleSessionCallback))
    return true
  }

  override fun startPairingSession(userProfile: UserProfile): Boolean {
    queueSessionAndStart(PairingNewDeviceSession(userProfile, bleAdapter, bleSessionCallback,
        communicationResultCallback))
    return true
  }

  override fun startSyncingSession(userProfile: UserProfile): Boolean {
    queueSessionAndStart(SyncSession(bleAdapter, bleSessionCallback, userProfile))
    return true
  }

  /**
   * Only a SyncSession holds sync data. When the current session is anything else, or there is
   * none, a new empty list is returned, so this must be read while the sync session is still
   * current.
   */
  override fun getSyncData(): List<FitnessData> {
    return if (currentSession is SyncSession) {
      log("Current session is Sync Session, start get sync data.")
      val currentSession = currentSession as SyncSession
      currentSession.getSyncData()
    } else {
      log("Current session is not Sync Session, empty sync data.")
      ArrayList<FitnessData>()
    }
  }

  /**
   * The !! makes a null key throw NullPointerException before the adapter is reached, so callers
   * must pass a non-null key.
   */
  override fun setSecretKey(secretKey: ByteArray?) {
    getMBleAdapter().setSecretKey(FLogger.Session.OTHER, secretKey!!)
  }

  override fun startSetMultipleAlarmsSession(multipleAlarmList: List<AlarmSetting>): Boolean {
    queueSessionAndStart(SetMultiAlarmsSession(bleAdapter, multipleAlarmList, bleSessionCallback))
    return true
  }

  /**
   * Server key-exchange input only means something to a session implementing IExchangeKeySession.
   * The return value tells the caller whether the current session accepted the input; with no such
   * session, the key is dropped and false is returned.
   */
  override fun onReceiveServerRandomKey(randomKey: ByteArray?, sequence: Int): Boolean {
    // Copying currentSession into a local lets the type check smart-cast, and the call then uses
    // the same object that was checked even if the current session changes meanwhile.
    val session = currentSession
    if (session is IExchangeKeySession) {
      session.onReceiveRandomKey(randomKey, sequence)
      return true
    } else {
      FLogger.local.d(TAG, ".onReceiveServerRandomKey() FAILED, current session=${session}")
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "onReceiveServerRandomKey FAILED, currentSession=${session}")
      return false
    }
  }

  /**
   * Uses the same routing as onReceiveServerRandomKey, passing the sequence number through
   * unchanged.
   */
  override fun onReceiveServerSecretKey(serverSecretKey: ByteArray?, sequence: Int): Boolean {
    val session = currentSession
    if (session is IExchangeKeySession) {
      session.onReceiveServerSecretKey(serverSecretKey, sequence)
      return true
    } else {
      FLogger.local.d(TAG, ".onReceiveServerSecretKey() FAILED, current session=${session}")
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "onReceiveServerSecretKey FAILED, currentSession=${session}")
      return false
    }
  }

  /**
   * Takes no sequence number; the key goes to the current exchange session, or is dropped and
   * false is returned.
   */
  override fun onReceiveCurrentSecretKey(secretKey: ByteArray?): Boolean {
    val session = currentSession
    if (session is IExchangeKeySession) {
      session.onReceiveCurrentSecretKey(secretKey)
      return true
    } else {
      FLogger.local.d(TAG, ".onReceiveCurrentSecretKey() FAILED, current session=${session}")
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "onReceiveCurrentSecretKey FAILED, currentSession=${session}")
      return false
    }
  }

  /**
   * A ping only reaches an exchange session; the result reports whether one was current.
   */
  override fun onPing(): Boolean {
    val session = currentSession
    if (session is IExchangeKeySession) {
      session.onPing()
      return true
    } else {
      FLogger.local.d(TAG, ".onPing() FAILED, current session=${session}")
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "onPing FAILED, currentSession=${session}")
      return false
    }
  }

  override fun startSetLinkMappingSession(mappings: List<out BLEMapping>): Boolean {
    return queueSessionAndStart(
        SetLinkMappingsSession(mappings, bleAdapter, bleSessionCallback)
    )
  }

  override fun startSetAutoMapping(mappings: List<out BLEMapping>): Boolean {
    return queueSessionAndStart(
        SetAutoMappingsSession(mappings, bleAdapter, bleSessionCallback)
    )
  }

  override fun startSetSecondTimezoneSession(secondTimezoneId: String): Boolean {
    return queueSessionAndStart(
        SetSecondTimezoneSession(secondTimezoneId, bleAdapter, bleSessionCallback)
    )
  }

  override fun startCleanLinkMappingSession(mappings: List<out BLEMapping>): Boolean {
    return queueSessionAndStart(
        ClearLinkMappingSession(mappings, bleAdapter, bleSessionCallback)
    )
  }

  override fun startSetLocalizationData(localizationData: LocalizationData): Boolean {
    queueSessionAndStart(
        SetAutoLocalizationDataSession(localizationData, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetImplicitDeviceConfig(userProfile: UserProfile): Boolean {
    queueSessionAndStart(
        SetImplicitDeviceConfigSession(userProfile, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetImplicitDisplayUnitSettings(userDisplayUnit: UserDisplayUnit): Boolean {
    queueSessionAndStart(
        SetImplicitDisplayUnitSession(userDisplayUnit, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetInactiveNudgeConfigSession(inactiveNudgeData: InactiveNudgeData): Boolean {
    queueSessionAndStart(
        SetInactiveNudgeConfigSession(inactiveNudgeData, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetHeartRateMode(heartRateMode: HeartRateMode): Boolean {
    queueSessionAndStart(
        SetHeartRateModeSession(heartRateMode, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetFrontLightEnable(enable: Boolean): Boolean {
    queueSessionAndStart(
        SetFrontLightEnableSession(enable, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetWatchApps(watchAppMappingSettings: WatchAppMappingSettings): Boolean {
    queueSessionAndStart(
        SetWatchAppsSession(watchAppMappingSettings, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetAutoWatchApps(watchAppMappingSettings: WatchAppMappingSettings): Boolean {
    queueSessionAndStart(
        SetAutoWatchAppsSession(watchAppMappingSettings, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetComplicationApps(complicationAppMappingSettings: ComplicationAppMappingSettings): Boolean {
    queueSessionAndStart(
        SetComplicationSession(complicationAppMappingSettings, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetAutoComplicationApps(complicationAppMappingSettings: ComplicationAppMappingSettings): Boolean {
    queueSessionAndStart(
        SetAutoComplicationSession(complicationAppMappingSettings, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetBackgroundImageConfig(backgroundConfig: BackgroundConfig): Boolean {
    queueSessionAndStart(
        SetBackgroundImageConfigSession(backgroundConfig, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetAutoBackgroundImageConfig(backgroundConfig: BackgroundConfig): Boolean {
    queueSessionAndStart(
        SetAutoBackgroundImageConfigSession(backgroundConfig, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetAutoBiometricData(userBiometricData: UserBiometricData): Boolean {
    queueSessionAndStart(
        SetAutoBiometricDataSession(userBiometricData, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetNotificationFilterSettings(notificationFilterSettings: AppNotificationFilterSettings): Boolean {
    queueSessionAndStart(
        SetNotificationFiltersConfigSession(notificationFilterSettings, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetAutoNotificationFilterSettings(notificationFilterSettings: AppNotificationFilterSettings): Boolean {
    queueSessionAndStart(
        SetAutoNotificationFiltersConfigSession(notificationFilterSettings, bleAdapter, bleSessionCallback)
    )
    return true
  }

  /**
   * The session takes complication settings first, then watch-app settings, then background
   * config, which differs from this method's parameter order; any of the three may be null.
   */
  override fun startSetPresetApps(watchAppSettings: WatchAppMappingSettings?,
      complicationSettings: ComplicationAppMappingSettings?, config: BackgroundConfig?): Boolean {
    queueSessionAndStart(
        SetPresetAppsSession(complicationSettings, watchAppSettings, config, bleAdapter, bleSessionCallback)
    )
    return true
  }

  override fun startSetAutoMultiAlarms(multipleAlarmList: List<AlarmSetting>): Boolean {
    queueSessionAndStart(SetAutoMultiAlarmsSession(multipleAlarmList, bleAdapter, bleSessionCallback))
    return true
  }

  override fun startSetAutoSecondTimezone(secondTimezoneId: String): Boolean {
    return queueSessionAndStart(
        SetAutoSecondTimezoneSession(secondTimezoneId, bleAdapter, bleSessionCallback)
    )
  }

  /**
   * Heart-rate notifications are not supported by this communicator: both toggles return false
   * without touching the device.
   */
  override fun enableHeartRateNotification(): Boolean {
    return false
  }

  override fun disableHeartRateNotification(): Boolean {
    return false
  }

  override fun startReadCurrentWorkoutSession(): Boolean {
    queueSessionAndStart(ReadCurrentWorkoutSessionSession(bleAdapter, bleSessionCallback))
    return true
  }

  override fun startStopCurrentWorkoutSession(): Boolean {
    queueSessionAndStart(StopCurrentWorkoutSessionSession(bleAdapter, bleSessionCallback))
    return true
  }

  /**
   * The answer is forwarded only when the current session reads workout state; otherwise it is
   * logged and lost. The serial parameter shadows the class property, so both the session and the
   * remote log receive the caller's value.
   */
  override fun confirmStopWorkout(serial: String, isStop: Boolean) {
    val session = currentSession
    if (session is IReadWorkoutStateSession) {
      (session as IReadWorkoutStateSession).confirmStopWorkout(serial, isStop)
    } else {
      FLogger.local.d(TAG, ".confirmStopWorkout() FAILED, current session=${session}")
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "confirmStopWorkout FAILED, currentSession=${session}")
    }
  }

  /**
   * Classifies watch events in a fixed order: DeviceRequest, then DeviceNotification, then
   * MicroAppRequest, with everything else passed to the superclass. Requests are stored for later
   * replies. All three kinds are reported upward through onDeviceAppsRequest, keyed by the event
   * id ordinal, with any extra detail in a Bundle.
   */
  override fun handleEventReceived(device: Device, event: DeviceEvent) {
    FLogger.local.d(TAG, ".handleEventReceived, device = ${device}.deviceInformation.serialNumber, event = $event")
    if (event is DeviceRequest) {
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG, "Receive device request, device=${serial}, device event=${event}")
      // Stored before the callback runs, so a response queued from inside onDeviceAppsRequest can
      // already find its request.
      mDeviceAppRequests[event.deviceEventId.name] = event
      val bundle = Bundle()
      if (event is RingPhoneRequest) {
        // The receiver gets the action as its enum ordinal under DEVICE_REQUEST_ACTION; every
        // other request type sends an empty Bundle.
        bundle.putInt("DEVICE_REQUEST_ACTION", event.action.ordinal)
      }
      communicationResultCallback.onDeviceAppsRequest(event.deviceEventId.ordinal, bundle, serial)
      return
    }
    if (event is DeviceNotification) {
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.OTHER, serial, TAG, "Receive device notification, device=${serial}, event=${event}")
      val bundle = Bundle()
      if (event is MusicControlNotification) {
        // A music control action is first mapped to the app's MusicMediaAction and sent under
        // ButtonService.MUSIC_ACTION_EVENT. The sync and control notifications below put their own
        // action ordinal under DEVICE_REQUEST_ACTION instead. Notifications are not stored in
        // mDeviceAppRequests, so no response is ever matched against one.
        bundle.putInt(ButtonService.MUSIC_ACTION_EVENT,NotifyMusicEventResponse.MusicMediaAction.fromSDKMusicAction(event.action).ordinal)
      } else if (event is NotificationFilterSyncNotification) {
        bundle.putInt("DEVICE_REQUEST_ACTION",event.action.ordinal)
      } else if (event is AlarmSyncNotification) {
        bundle.putInt("DEVICE_REQUEST_ACTION",event.action.ordinal)
      } else if (event is DeviceConfigSyncNotification) {
        bundle.putInt("DEVICE_REQUEST_ACTION",event.action.ordinal)
      } else if (event is AppNotificationControlNotification) {
        bundle.putInt("DEVICE_REQUEST_ACTION",event.action.ordinal)
      }
      // Notification subtypes not listed above are still reported, with an empty Bundle.
      communicationResultCallback.onDeviceAppsRequest(event.deviceEventId.ordinal, bundle, serial)
      return
    }
    if (event is MicroAppRequest) {
      FLogger.remote.i(FLogger.Component.BLE, FLogger.Session.HANDLE_WATCH_REQUEST, serial, TAG, "Receive micro app request, device=${serial}, event=${event}")
      // Micro-app requests share the map with device requests and use the same key, so a later
      // response with this event id name is built against this request.
      mDeviceAppRequests[event.deviceEventId.name] = event
      communicationResultCallback.onDeviceAppsRequest(event.deviceEventId.ordinal, Bundle(), serial)
      return
    }
    // Events that are neither requests nor notifications are handled by the base class.
    super.handleEventReceived(device, event)
  }
}
