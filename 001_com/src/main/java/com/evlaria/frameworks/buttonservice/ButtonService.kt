/*
 * Keeps one BLE communicator per watch serial in a map, and reads and writes that map only while
 * synchronized on it. Sync data gathered per serial is kept the same way. The active serial is
 * kept in the service's shared preferences and the paired watches in DeviceUtils. Communicators
 * report back through the CommunicationResultCallback methods, which turn each report into a
 * ServiceActionResult or other extras and send it as a broadcast limited to this package. When the
 * service is destroyed, or the app's task is removed, it sends a broadcast to
 * RestartServiceReceiver.
 */
package com.evlaria.frameworks.buttonservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator
import com.evlaria.frameworks.buttonservice.communite.ble.IPairDeviceSession
import com.evlaria.frameworks.buttonservice.communite.ble.device.DeviceCommunicator
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.evlaria.frameworks.buttonservice.model.OtaEvent
import com.evlaria.frameworks.buttonservice.model.pairing.PairingLinkServerResponse
import com.evlaria.frameworks.buttonservice.model.pairing.PairingResponse
import com.evlaria.frameworks.buttonservice.model.pairing.PairingUpdateFWResponse
import com.evlaria.frameworks.buttonservice.utils.DeviceUtils
import com.portfolio.platform.receiver.RestartServiceReceiver
import com.solrerio.fitness.FitnessData

/**
 * The app's service that talks to the watches: it keeps one DeviceCommunicator a watch, runs in
 * the foreground while a watch is active (START_FOREGROUND_ACTION / STOP_FOREGROUND_ACTION), and
 * broadcasts within the app what the communicators report: session results, connection changes,
 * OTA progress, the watch's requests and the sessions' questions to the app. It keeps the activity
 * data that each watch's syncs read until the app has saved it (deleteDataFiles).
 */
class ButtonService : Service(), IButtonConnectivity, BleCommunicator.CommunicationResultCallback {
    /**
     * Entries are made by getCommunicator and removed by removePairedSerial or onDestroy, and
     * every access happens inside synchronized(communicators).
     */
    private val communicators = HashMap<String, DeviceCommunicator>()
    /**
     * onSyncDataRead appends to these lists, getSyncData hands out copies, and deleteDataFiles
     * drops a serial's list. All three lock the map.
     */
    private val syncData = HashMap<String, MutableList<FitnessData>>()
    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): IButtonConnectivity = this@ButtonService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            START_FOREGROUND_ACTION -> startForeground(NOTIFICATION_ID, buildNotification())
            STOP_FOREGROUND_ACTION -> stopForeground(true)
        }
        // START_STICKY has the system recreate the service after it is killed, with a null intent,
        // and a null intent matches neither action.
        return START_STICKY
    }

    override fun onDestroy() {
        synchronized(communicators) {
            // Each communicator is cleaned up under the lock before the map is emptied, so no
            // caller can fetch one in between.
            communicators.values.forEach { it.cleanUp() }
            communicators.clear()
        }
        super.onDestroy()
        // RestartServiceReceiver starts the watch services again
        sendBroadcast(Intent(this, RestartServiceReceiver::class.java))
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app's task away also asks RestartServiceReceiver to start the services
        // again.
        sendBroadcast(Intent(this, RestartServiceReceiver::class.java))
    }

    private fun buildNotification(): Notification {
        // From Android O onwards a notification needs a channel. Calling createNotificationChannel
        // again with the same id keeps a single channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(NOTIFICATION_CHANNEL, applicationInfo.loadLabel(packageManager), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, NOTIFICATION_CHANNEL)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        return builder.setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .build()
    }

    private fun preferences() = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun getCommunicator(serial: String, macAddress: String): BleCommunicator = synchronized(communicators) {
        // getOrPut keeps the first communicator made for a serial. A later call with another MAC
        // address returns that same communicator, with its original address.
        communicators.getOrPut(serial) { DeviceCommunicator(this, serial, macAddress, this) }
    }

    override fun getDeviceProfile(serial: String): EvlariaDeviceProfile? {
        // The result is null while the watch has no communicator.
        val communicator = synchronized(communicators) { communicators[serial] } ?: return null
        return EvlariaDeviceProfile.cloneFrom(communicator.bleAdapter)
    }

    override fun setPairedSerial(serial: String, macAddress: String) {
        DeviceUtils.getInstance(this).savePairedDevice(serial, macAddress)
    }

    override fun removePairedSerial(serial: String) {
        DeviceUtils.getInstance(this).removePairedDevice(serial)
        // The communicator is removed under the lock, but cleanUp runs after the lock is released.
        synchronized(communicators) { communicators.remove(serial) }?.cleanUp()
    }

    override fun setActiveSerial(serial: String, macAddress: String) {
        preferences().edit().putString(KEY_ACTIVE_SERIAL, serial).apply()
        // Making a watch active also records it as paired.
        setPairedSerial(serial, macAddress)
    }

    override fun removeActiveSerial(serial: String) {
        // The active entry is cleared only when it matches, so a call for another serial leaves
        // the active watch as it is.
        if (getActiveSerial() == serial) {
            preferences().edit().remove(KEY_ACTIVE_SERIAL).apply()
        }
    }

    override fun getGattState(serial: String): Int =
        synchronized(communicators) { communicators[serial] }?.bleAdapter?.gattState ?: 0

    override fun deviceUnlink(serial: String) {
        // The unlink session starts only if a communicator exists. The communicator then stays in
        // the map, because removePairedDevice is called directly and not through
        // removePairedSerial.
        synchronized(communicators) { communicators[serial] }?.startUnlinkSession()
        removeActiveSerial(serial)
        DeviceUtils.getInstance(this).removePairedDevice(serial)
    }

    override fun updateActiveDeviceInfoLog(activeDeviceInfo: ActiveDeviceInfo) {
        FLogger.remote.updateActiveDeviceInfo(activeDeviceInfo)
    }

    override fun onSyncDataRead(serial: String, data: List<FitnessData>) {
        // New reads are appended, so repeated syncs build up until deleteDataFiles runs.
        synchronized(syncData) { syncData.getOrPut(serial) { ArrayList() }.addAll(data) }
    }

    /**
     * A copy is returned, so later reads do not change a list that a caller already holds.
     */
    override fun getSyncData(serial: String): List<FitnessData> = synchronized(syncData) { ArrayList(syncData[serial] ?: emptyList()) }

    override fun deleteDataFiles(serial: String) {
        synchronized(syncData) { syncData.remove(serial) }
    }

    /**
     * With no active serial saved this returns "", which removeActiveSerial compares against.
     */
    private fun getActiveSerial(): String = preferences().getString(KEY_ACTIVE_SERIAL, null) ?: ""

    /** Hands the app's answer to the pairing session that waits for it; false when none waits. */
    override fun sendPairingResponse(serial: String, pairingResponse: PairingResponse): Boolean {
        // The answer goes nowhere, and false is returned, when the watch has no communicator or
        // its current session is not an IPairDeviceSession.
        val session = synchronized(communicators) { communicators[serial] }?.currentSession as? IPairDeviceSession
            ?: return false
        when (pairingResponse) {
            is PairingUpdateFWResponse -> session.updateFirmware(pairingResponse.firmwareData)
            is PairingLinkServerResponse -> session.onLinkServerSuccess(pairingResponse.isLinkServerSuccess, pairingResponse.code)
            else -> return false
        }
        return true
    }

    private fun broadcast(action: String, fill: Intent.() -> Unit) {
        // The action is prefixed with the package name, for example
        // "<package>.buttonservice.ACTION_OTA_PROGRESS". setPackage limits delivery to this app.
        val intent = Intent(packageName + action).setPackage(packageName)
        intent.fill()
        sendBroadcast(intent)
    }

    override fun onCommunicatorResult(
        communicateMode: CommunicateMode,
        serial: String,
        failureCode: Int,
        requiredPermissionCodes: ArrayList<Int>,
        extraInfo: Bundle
    ) {
        FLogger.local.d(TAG, "onCommunicatorResult serial=$serial, mode=$communicateMode, failureCode=$failureCode")
        // the pairing session's end is the last step of the link (LinkDeviceUseCase)
        val result = when {
            // For example, LINK with failureCode 0 gives PAIRED_API_LEVEL_SUCCESSED and LINK with
            // any other code gives LINK_FAILED. Any other mode gives SUCCEEDED on 0 and FAILED
            // otherwise.
            communicateMode == CommunicateMode.LINK && failureCode == 0 -> ServiceActionResult.PAIRED_API_LEVEL_SUCCESSED
            communicateMode == CommunicateMode.LINK -> ServiceActionResult.LINK_FAILED
            failureCode == 0 -> ServiceActionResult.SUCCEEDED
            else -> ServiceActionResult.FAILED
        }
        broadcast(ACTION_SERVICE_BLE_RESPONSE) {
            // The session's extras are put first, so the service's own keys overwrite any with the
            // same name. The enums travel as ordinals, so receivers must read them back with the
            // same enum order.
            putExtras(extraInfo)
            putExtra(SERIAL, serial)
            putExtra(SERIAL_NUMBER, serial)
            putExtra(SERVICE_BLE_PHASE, communicateMode.ordinal)
            putExtra(SERVICE_ACTION_RESULT, result.ordinal)
            putExtra(LAST_DEVICE_ERROR_STATE, failureCode)
            putIntegerArrayListExtra(LIST_PERMISSION_CODES, requiredPermissionCodes)
        }
    }

    override fun onGattConnectionStateChanged(serial: String, state: Int) {
        // 2 is BluetoothProfile.STATE_CONNECTED. Every other state, including connecting and
        // disconnecting, is reported as GATT_OFF.
        val change = if (state == 2) ConnectionStateChange.GATT_ON else ConnectionStateChange.GATT_OFF
        broadcast(ACTION_CONNECTION_STATE_CHANGE) {
            putExtra(SERIAL_NUMBER, serial)
            putExtra(CONNECTION_STATE, change.ordinal)
        }
    }

    override fun onOtaProgressUpdated(serial: String, progress: Float) {
        broadcast(ACTION_OTA_PROGRESS) { putExtra(OTA_PROCESS, OtaEvent(serial, progress)) }
    }

    override fun onDeviceAppsRequest(deviceEventId: Int, extraInfo: Bundle, serial: String) {
        broadcast(ACTION_DEVICE_APP_REQUEST) {
            putExtras(extraInfo)
            putExtra(SERIAL, serial)
            putExtra(DEVICE_EVENT, deviceEventId)
        }
    }

    override fun onAskForApp(serial: String, action: String, communicateMode: CommunicateMode, extraInfo: Bundle) {
        // The pairing session's asks for the latest firmware and for the server link are steps of
        // the link, which LinkDeviceUseCase answers (sendPairingResponse); the switch session's
        // server link is SwitchActiveDeviceUseCase's (onLinkServerResult)
        val linkStep = when (action) {
            BleCommunicator.ASK_LATEST_FIRMWARE -> ServiceActionResult.CONNECTED_SUCCEED
            // For example, SWITCH_DEVICE with ASK_LINK_SERVER gives ASK_FOR_LINK_SERVER, LINK with
            // the same action gives PAIRED_API_LEVEL_SUCCESS, and ASK_LATEST_FIRMWARE gives
            // CONNECTED_SUCCEED in either mode.
            BleCommunicator.ASK_LINK_SERVER -> if (communicateMode == CommunicateMode.SWITCH_DEVICE)
                ServiceActionResult.ASK_FOR_LINK_SERVER else ServiceActionResult.PAIRED_API_LEVEL_SUCCESS
            else -> null
        }
        // Only LINK and SWITCH_DEVICE asks with a known step become BLE responses. Any other mode
        // or action goes out as a generic ask that carries the action string.
        if ((communicateMode == CommunicateMode.LINK || communicateMode == CommunicateMode.SWITCH_DEVICE) && linkStep != null) {
            broadcast(ACTION_SERVICE_BLE_RESPONSE) {
                putExtras(extraInfo)
                putExtra(SERIAL, serial)
                putExtra(SERIAL_NUMBER, serial)
                putExtra(SERVICE_BLE_PHASE, communicateMode.ordinal)
                putExtra(SERVICE_ACTION_RESULT, linkStep.ordinal)
            }
            return
        }
        broadcast(ACTION_SERVICE_ASK) {
            putExtras(extraInfo)
            putExtra(SERIAL, serial)
            putExtra(ASK_ACTION, action)
            putExtra(SERVICE_BLE_PHASE, communicateMode.ordinal)
        }
    }

    companion object {
        private const val TAG = "ButtonService"
        /**
         * These are the preferences file and key under which the active serial is stored.
         */
        private const val PREFERENCES = "button_service"
        private const val KEY_ACTIVE_SERIAL = "active_serial"
        private const val NOTIFICATION_ID = 1001
        private const val NOTIFICATION_CHANNEL = "button_service"

        /**
         * These are the intent actions that onStartCommand turns into starting or stopping the
         * foreground state.
         */
        const val START_FOREGROUND_ACTION = "START_FOREGROUND_ACTION"
        const val STOP_FOREGROUND_ACTION = "STOP_FOREGROUND_ACTION"

        /** Broadcast actions, each after the package name. */
        val ACTION_SERVICE_BLE_RESPONSE = ".buttonservice.ACTION_SERVICE_BLE_RESPONSE"
        val ACTION_CONNECTION_STATE_CHANGE = ".buttonservice.ACTION_CONNECTION_STATE_CHANGE"
        val ACTION_OTA_PROGRESS = ".buttonservice.ACTION_OTA_PROGRESS"
        val ACTION_DEVICE_APP_REQUEST = ".buttonservice.ACTION_DEVICE_APP_REQUEST"
        val ACTION_SERVICE_ASK = ".buttonservice.ACTION_SERVICE_ASK"
        /** What a command method returns instead of a time stamp when it could not hand the command on. */
        const val TIME_STAMP_FOR_NON_EXECUTABLE_METHOD = 0L

        /** Extras of the broadcasts and of the sessions' result bundles. */
        val SERIAL = "SERIAL"
        val SERIAL_NUMBER = "serial_number"
        val CONNECTION_STATE = "com.evlaria.fw.connectionstate"
        val OTA_PROCESS = "ota_process"
        val DEVICE_EVENT = "DEVICE_EVENT"
        val ASK_ACTION = "ASK_ACTION"
        val SERVICE_BLE_PHASE = "SERVICE_BLE_PHASE"
        val SERVICE_ACTION_RESULT = "SERVICE_ACTION_RESULT"
        val LAST_DEVICE_ERROR_STATE = "LAST_DEVICE_ERROR_STATE"
        val LIST_PERMISSION_CODES = "LIST_PERMISSION_CODES"
        val LOG_ID = "LOG_ID"
        val SYNC_MODE = "SYNC_MODE"
        val ORIGINAL_SYNC_MODE = "ORIGINAL_SYNC_MODE"
        val VIBRATION_STRENGTH_LEVEL = "VIBRATION_STRENGTH_LEVEL"
        val MUSIC_ACTION_EVENT = "MUSIC_ACTION_EVENT"

        /** The version of the BLE SDK that the service runs. */
        val SDKVersion = "5.6.2-production-release"
    }
}
