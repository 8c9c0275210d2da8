/*
 * Runs an Android GATT server that hosts a set of GattServiceBase services and routes the platform
 * server's callbacks to them. Services are registered through addService, and start opens the
 * platform server and feeds the stored services to it one at a time, each only after
 * onServiceAdded reports the previous one. Read and write requests are checked against the
 * attribute's permission bits and matched to the owning service by service UUID. They are then
 * either answered here with an error status or left for that service to answer. Connection, MTU
 * and service-added events go to every registered service, and notification completions are
 * published through the ResultHolder that services reach via serviceHost.
 */
package com.solrerio.blesdk.obfuscated

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context

import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.gattserver.command.Command
import com.solrerio.blesdk.gattserver.log.GattServerEventName
import com.solrerio.blesdk.gattserver.request.ReadCharacteristicRequest
import com.solrerio.blesdk.gattserver.request.ReadDescriptorRequest
import com.solrerio.blesdk.gattserver.request.WriteCharacteristicRequest
import com.solrerio.blesdk.gattserver.request.WriteDescriptorRequest
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.setting.JSONKey

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

/**
 * Owns the single platform BluetoothGattServer handle; gattServer is non-null exactly between a
 * successful start and stop, and most public methods return false while it is null.
 */
internal class GattServer(private val context: Context) {

    companion object {
        /**
         * Simple class name used as the debug log tag for every callback and lifecycle message.
         */
        private val tag = GattServer::class.java.simpleName
    }

    /**
     * One holder shared by the notification callback, which publishes into it, and by services,
     * which receive it as serviceHost.sequencer.
     */
    private val resultHolder: ResultHolder = ResultHolder()
    /**
     * Registered services, read from binder callback threads while addService and stop may change
     * it. A copy-on-write set lets forEach run over a stable snapshot, and duplicates are rejected
     * by add.
     */
    private val services = CopyOnWriteArraySet<GattServiceBase>()
    /**
     * Services still waiting to be handed to the platform server during start; drained by
     * addNextPendingService.
     */
    private val pendingServices = ConcurrentLinkedQueue<GattServiceBase>()
    /**
     * Built with this server so that queued commands can act on it; reached only through
     * enqueueCommand.
     */
    private val commandQueue: CommandQueue = CommandQueue(this@GattServer)
    /**
     * Set only by start and stop; addService uses it to decide between adding now and deferring to
     * start.
     */
    private var isRunning: Boolean = false
    /**
     * Null before start, after a failed openGattServer and after stop, so every use goes through a
     * safe call.
     */
    private var gattServer: BluetoothGattServer? = null

    /**
     * For each read or write request the callback computes a status: a non-null value is sent back
     * here, while null means the matched service accepted the request and owns the reply.
     */
    private val serverCallback = object : BluetoothGattServerCallback() {

        // Logs the read, then resolves a status in three steps: missing read permission, no
        // registered service for the characteristic, and a service that declines the request.
        override fun onCharacteristicReadRequest(
            device: BluetoothDevice, requestId: Int, offset: Int, characteristic: BluetoothGattCharacteristic
        ) {
            DebugLogDispatcher.debug(tag, "onCharacteristicReadRequest: device=$device, requestId=$requestId, offset=$offset, characteristic=${characteristic.uuid}.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.CHARACTERISTIC_READ.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.REQUEST_ID, requestId)
                        .putJsonKey(JSONKey.OFFSET, offset)
                        .putJsonKey(JSONKey.CHARACTERISTIC, characteristic.uuid.toString())
                )
            )

            // The mask covers the three read permissions, 0x01, 0x02 and 0x04. A characteristic
            // with only PERMISSION_WRITE (0x10) gives 0x10 and 0x07 = 0, so the request is refused
            // with GATT_READ_NOT_PERMITTED and never reaches a service.
            val status: Int? = when {
                (characteristic.permissions and (BluetoothGattCharacteristic.PERMISSION_READ or
                    BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED or
                    BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM)) == 0 -> BluetoothGatt.GATT_READ_NOT_PERMITTED
                else -> {
                    // The first service whose UUID equals the characteristic's parent service UUID
                    // handles the request; a characteristic with no parent service compares
                    // against null.
                    services.firstOrNull { service ->
                        service.uuid == characteristic.service?.uuid
                    }.let { service ->
                        if (service == null) {
                            // No registered service owns this characteristic, so the request fails
                            // outright.
                            BluetoothGatt.GATT_FAILURE
                        } else {
                            when {
                                // A true return means the service took the request and will
                                // respond itself, so null suppresses the reply below; false is
                                // answered as not supported.
                                service.handleRequest(ReadCharacteristicRequest(device, requestId, offset, characteristic)) -> null
                                else -> BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                            }
                        }
                    }
                }
            }
            // Error replies carry offset 0 and no value; a null status sends nothing here, so the
            // handling service must reply or the client waits.
            if (status != null) {
                gattServer?.sendResponse(device, requestId, status, 0, null)
            }
        }

        // Follows the same permission, service lookup and delegation steps as the read path, but
        // with the five write permission bits and a response sent only when the client asked for
        // one.
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            DebugLogDispatcher.debug(tag, "onCharacteristicWriteRequest: device=$device, requestId=$requestId, characteristic=${characteristic.uuid}, preparedWrite=$preparedWrite, responseNeeded=$responseNeeded, offset=$offset, value=${value.toHexString()}.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.CHARACTERISTIC_WRITE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.REQUEST_ID, requestId)
                        .putJsonKey(JSONKey.CHARACTERISTIC, characteristic.uuid.toString())
                        .putJsonKey(JSONKey.PREPARED_WRITE, preparedWrite)
                        .putJsonKey(JSONKey.RESPONSE_NEEDED, responseNeeded)
                        .putJsonKey(JSONKey.OFFSET, offset)
                        .putJsonKey(JSONKey.VALUE, value.toHexString())
                )
            )
            // Any of the plain, encrypted or signed write permissions lets the request through;
            // with none of them set, the result is GATT_WRITE_NOT_PERMITTED.
            val status: Int? = when {
                (characteristic.permissions and (BluetoothGattCharacteristic.PERMISSION_WRITE or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED_MITM or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED_MITM)) == 0 -> BluetoothGatt.GATT_WRITE_NOT_PERMITTED
                else -> {
                    services.firstOrNull { service ->
                        service.uuid == characteristic.service?.uuid
                    }.let { service ->
                        if (service == null) {
                            BluetoothGatt.GATT_FAILURE
                        } else {
                            when {
                                service.handleRequest(WriteCharacteristicRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value)) -> null
                                else -> BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                            }
                        }
                    }
                }
            }
            // A write without response (responseNeeded false) gets no reply even on error, since
            // the client expects none.
            if (status != null && responseNeeded) {
                gattServer?.sendResponse(device, requestId, status, 0, null)
            }
        }

        // Connection changes are only logged and forwarded; the server itself keeps no per-device
        // state.
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            DebugLogDispatcher.debug(tag, "onConnectionStateChange: device=$device, status=$status, newState=$newState.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.CONNECTION_STATE_CHANGE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.STATUS, status)
                        .putJsonKey(JSONKey.NEW_STATE, newState)
                )
            )
            // Every service sees every device's connection change, whether or not that device used
            // it.
            services.forEach { service -> service.onConnectionChanged(device, status, newState) }
        }

        // Same three-step status resolution as the characteristic read, keyed on the descriptor's
        // permissions and on its characteristic's parent service.
        override fun onDescriptorReadRequest(device: BluetoothDevice, requestId: Int, offset: Int, descriptor: BluetoothGattDescriptor) {
            DebugLogDispatcher.debug(tag, "onDescriptorReadRequest: device=$device, requestId=$requestId, offset=$offset, characteristic=${descriptor.characteristic.uuid}, descriptor=${descriptor.uuid}.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.DESCRIPTOR_READ.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.REQUEST_ID, requestId)
                        .putJsonKey(JSONKey.OFFSET, offset)
                        .putJsonKey(JSONKey.CHARACTERISTIC, descriptor.characteristic?.uuid?.toString() ?: JSONObject.NULL)
                        .putJsonKey(JSONKey.DESCRIPTOR, descriptor.uuid.toString())
                )
            )
            // Uses the descriptor permission constants, so a descriptor that is not readable is
            // refused here even if its characteristic is readable.
            val status: Int? = when {
                (descriptor.permissions and (BluetoothGattDescriptor.PERMISSION_READ or
                    BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED or
                    BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED_MITM)) == 0 -> BluetoothGatt.GATT_READ_NOT_PERMITTED
                else -> {
                    // The service is found through two hops, descriptor to characteristic to
                    // service; if either hop is null the UUID compared is null.
                    services.firstOrNull { service ->
                        service.uuid == descriptor.characteristic?.service?.uuid
                    }.let { service ->
                        if (service == null) {
                            BluetoothGatt.GATT_FAILURE
                        } else {
                            when {
                                service.handleRequest(ReadDescriptorRequest(device, requestId, offset, descriptor)) -> null
                                else -> BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                            }
                        }
                    }
                }
            }
            // As with characteristic reads, null means the service accepted the request and sends
            // its own response.
            if (status != null) {
                gattServer?.sendResponse(device, requestId, status, 0, null)
            }
        }

        // Descriptor writes, such as client configuration writes, pass through the same permission
        // check and service lookup before reaching the owning service.
        override fun onDescriptorWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            DebugLogDispatcher.debug(tag, "onDescriptorWriteRequest: device=$device, requestId=$requestId, characteristic=${descriptor.characteristic.uuid}, preparedWrite=$preparedWrite, responseNeeded=$responseNeeded, offset=$offset, value=${value.toHexString()}.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.DESCRIPTOR_WRITE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.REQUEST_ID, requestId)
                        .putJsonKey(JSONKey.CHARACTERISTIC, descriptor.characteristic?.uuid?.toString() ?: JSONObject.NULL)
                        .putJsonKey(JSONKey.DESCRIPTOR, descriptor.uuid.toString())
                        .putJsonKey(JSONKey.PREPARED_WRITE, preparedWrite)
                        .putJsonKey(JSONKey.RESPONSE_NEEDED, responseNeeded)
                        .putJsonKey(JSONKey.OFFSET, offset)
                        .putJsonKey(JSONKey.VALUE, value.toHexString())
                )
            )
            // Any of the five descriptor write permissions is enough; with none set, the write is
            // rejected before lookup.
            val status: Int? = when {
                (descriptor.permissions and (BluetoothGattDescriptor.PERMISSION_WRITE or
                    BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED or
                    BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED_MITM or
                    BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED or
                    BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED_MITM)) == 0 -> BluetoothGatt.GATT_WRITE_NOT_PERMITTED
                else -> {
                    services.firstOrNull { service ->
                        service.uuid == descriptor.characteristic?.service?.uuid
                    }.let { service ->
                        if (service == null) {
                            BluetoothGatt.GATT_FAILURE
                        } else {
                            when {
                                service.handleRequest(WriteDescriptorRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value)) -> null
                                else -> BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                            }
                        }
                    }
                }
            }
            // Only replies when the client requested a response, matching the characteristic write
            // path.
            if (status != null && responseNeeded) {
                gattServer?.sendResponse(device, requestId, status, 0, null)
            }
        }

        // Prepared-write sequences are not assembled by this server: whether execute is true or
        // false, the client gets a failure status.
        override fun onExecuteWrite(device: BluetoothDevice, requestId: Int, execute: Boolean) {
            DebugLogDispatcher.debug(tag, "onExecuteWrite: device=$device, requestId=$requestId, execute=$execute.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.EXECUTE_WRITE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.REQUEST_ID, requestId)
                        .putJsonKey(JSONKey.EXECUTE, execute)
                )
            )
            // Sent unconditionally, so a client committing queued writes sees GATT_FAILURE.
            gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0, null)
        }

        // MTU changes are stored per device in each service so that later payload sizing can use
        // the negotiated value.
        override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
            DebugLogDispatcher.debug(tag, "onMtuChanged: device=$device, mtu=$mtu.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.MTU_CHANGED.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.EXCHANGED_MTU, mtu)
                )
            )
            // Broadcast to all services, as the server does not track which service the device
            // uses.
            services.forEach { service ->
                service.setDeviceMtu(device, mtu)
            }
        }

        // Completion of a notifyCharacteristicChanged call; the platform status is converted to a
        // GattOperationResult and tagged with the device so the waiting sender can match it.
        override fun onNotificationSent(device: BluetoothDevice, status: Int) {
            DebugLogDispatcher.debug(tag, "onNotificationSent: device=$device, status=$status.")
            // setChanged is called before notifyObservers so that the notification is delivered to
            // observers of the shared result.
            with(resultHolder.resultObservable) {
                setChanged()
                notifyObservers(GattDeviceResult(GattOperationResult.GattResult.fromStatus(status), device))
            }
        }

        // PHY callbacks are only debug-logged; nothing is forwarded to services or to the SDK log.
        override fun onPhyRead(device: BluetoothDevice, txPhy: Int, rxPhy: Int, status: Int) {
            DebugLogDispatcher.debug(tag, "onPhyRead: device=$device, txPhy=$txPhy, rxPhy=$rxPhy, status=$status.")
        }

        override fun onPhyUpdate(device: BluetoothDevice, txPhy: Int, rxPhy: Int, status: Int) {
            DebugLogDispatcher.debug(tag, "onPhyUpdate: device=$device, txPhy=$txPhy, rxPhy=$rxPhy, status=$status.")
        }

        // Each completion of a platform addService both informs services and advances the pending
        // queue, chaining the registrations started in start.
        override fun onServiceAdded(status: Int, service: BluetoothGattService) {
            DebugLogDispatcher.debug(tag, "onServiceAdded: status=$status, service=${service.uuid}.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.SERVICE_ADDED.logName,
                    EventType.GATT_SERVER_EVENT,
                    "",
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JSONObject()
                        .putJsonKey(JSONKey.STATUS, status)
                        .putJsonKey(JSONKey.SERVICE, service.uuid.toString())
                )
            )
            // All services receive the result and compare the reported service against themselves;
            // the status is passed on as-is.
            services.forEach { it.onServiceAdded(status, service) }
            // Called whatever the status, so one failed registration does not stop the remaining
            // pending services from being added.
            addNextPendingService()
        }
    }

    /**
     * Hands the next pending service to the platform, skipping any it rejects at once. When one is
     * accepted the loop stops, and onServiceAdded calls back here for the next.
     */
    private fun addNextPendingService() {
        while (true) {
            // An empty queue ends the chain; this also covers start when opening the server
            // failed.
            val next = pendingServices.poll() ?: return
            // A false or null result (no server) drops that service and tries the next one in the
            // same call.
            if (gattServer?.addService(next) == true) return
        }
    }

    /**
     * The handle given to services: it exposes the shared ResultHolder and the context and routes
     * commands to enqueueCommand, which refuses them while the server is stopped.
     */
    val serviceHost: GattServiceBase.ServiceDelegate = object : GattServiceBase.ServiceDelegate {
        override val sequencer: ResultHolder = resultHolder
        override val context: Context = this@GattServer.context
        override fun enqueue(command: Command) {
            this@GattServer.enqueueCommand(command)
        }
    }

    /**
     * Opens the platform server and begins registering stored services; returns whether the server
     * is running.
     */
    fun start(): Boolean {
        // Repeated starts are no-ops that report success and do not re-add services.
        if (isRunning) return true
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // openGattServer returns null when the platform cannot provide a server, and in that case
        // every later step sees a null gattServer.
        gattServer = bluetoothManager.openGattServer(context, serverCallback)
        // Stored services are added one at a time, each after the previous onServiceAdded. The log
        // below lists only what the server itself reports.
        pendingServices.clear()
        // Only the first pending service is submitted synchronously; the rest follow through
        // onServiceAdded.
        if (gattServer != null) pendingServices.addAll(services)
        addNextPendingService()
        // Running reflects only whether the server opened, not whether any service was registered
        // yet.
        isRunning = (gattServer != null)
        DebugLogDispatcher.debug(tag, "GattServer started: success=$isRunning, services=${gattServer?.services?.joinToString { service -> service.uuid.toString()}}.")
        SdkLogThread.INSTANCE.addEntry(
            SdkLogEntry(
                GattServerEventName.GATT_SERVER_STARTED.logName,
                EventType.GATT_SERVER_EVENT,
                "",
                "",
                UUID.randomUUID().toString(),
                isRunning,
                JSONObject()
                    .putJsonKey(JSONKey.SERVICES, gattServer?.services?.joinToString { service -> service.uuid.toString()} ?: JSONObject.NULL)
            )
        )
        // False means openGattServer returned null; services registered earlier remain stored for
        // a later start.
        return isRunning
    }

    /**
     * Does nothing if the server was never opened; otherwise stops every service before closing
     * the platform server.
     */
    fun stop() {
        gattServer?.let { gattServer ->
            services.forEach { service -> service.stop() }
            // Clearing the set means that a later start begins with no services, so they must be
            // added again.
            services.clear()
            gattServer.close()
            this.gattServer = null
            isRunning = false
            DebugLogDispatcher.debug(tag, "GattServer stopped.")
            SdkLogThread.INSTANCE.addEntry(
                SdkLogEntry(
                    GattServerEventName.GATT_SERVER_STOPPED.logName,
                    EventType.GATT_SERVER_EVENT,
                    "",
                    "",
                    UUID.randomUUID().toString(),
                    true,
                )
            )
        }
    }

    /**
     * Lets services answer requests they accepted; returns false when no server is open, otherwise
     * the platform's result.
     */
    fun sendResponse(device: BluetoothDevice, requestId: Int, status: Int, offset: Int, value: ByteArray?): Boolean {
        return gattServer?.sendResponse(device, requestId, status, offset, value) ?: false
    }

    /**
     * Starts a notification or, with confirm, an indication; the final outcome arrives later
     * through onNotificationSent.
     */
    fun notifyCharacteristicChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, confirm: Boolean): Boolean {
        return gattServer?.notifyCharacteristicChanged(device, characteristic, confirm) ?: false
    }

    /**
     * Rejects commands when no server is open so nothing queues against a closed server.
     */
    fun enqueueCommand(command: Command): Boolean {
        return if (gattServer == null) {
            false
        } else {
            // The queue owns ordering and execution from here; the true return only means the
            // command was accepted into it.
            commandQueue.enqueue(command)
            true
        }
    }

    /**
     * Registration splits on isRunning: while stopped, the service is only stored for start to add
     * later; while running, it goes to the platform first.
     */
    fun addService(service: GattServiceBase): Boolean {
        return if (isRunning) {
            // Because && short-circuits, a service the platform rejects is not recorded. The
            // result is false both for that case and for a duplicate.
            gattServer?.let { gattServer ->
                gattServer.addService(service) && services.add(service)
            } ?: false
        } else {
            // Deferred registration returns false only for a service already in the set.
            services.add(service)
        }
    }

    /**
     * Wraps the single result stream passed to services, so that notification results from the
     * server callback reach them.
     */
    class ResultHolder {
        /**
         * Carries GattOperationResult values, one published per onNotificationSent callback.
         */
        val resultObservable: ResultSingle<GattOperationResult> = ResultSingle()
    }
}
