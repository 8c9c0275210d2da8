/*
 * Hosts an Android GATT server and routes its callbacks to a set of registered GattService
 * objects. Each incoming read or write is checked against the attribute's permission bits, matched
 * to the registered service whose uuid equals the attribute's parent service, and handed to it as
 * a request object. If the check or lookup fails, or the service declines, the callback answers
 * with an error status itself. Connection, MTU and service-added events go to every registered
 * service, and notification completions feed a shared result queue. Services reach the server
 * through serviceHost, and addService works both before and after start.
 */
package com.solrerio.blesdk.gattserver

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
import com.solrerio.blesdk.gattserver.command.CommandQueue
import com.solrerio.blesdk.gattserver.log.GattServerEventName
import com.solrerio.blesdk.gattserver.request.ReadCharacteristicRequest
import com.solrerio.blesdk.gattserver.request.ReadDescriptorRequest
import com.solrerio.blesdk.gattserver.request.WriteCharacteristicRequest
import com.solrerio.blesdk.gattserver.request.WriteDescriptorRequest
import com.solrerio.blesdk.gattserver.service.GattService
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.AsyncExecutor
import com.solrerio.blesdk.obfuscated.GattResultEvent
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.OperationQueue
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey

import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

/**
 * Owns at most one open BluetoothGattServer at a time; server, services and started together
 * describe its lifecycle from start to stop.
 */
class GattServer(
    private val context: Context
) {
    /**
     * Passed to openGattServer in start. Each request handler runs in the same order: debug log,
     * structured SDK log entry, permission and ownership check, then an error response only when
     * that check produced a code.
     */
    private val serverCallback = object : BluetoothGattServerCallback() {
        override fun onCharacteristicReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            characteristic: BluetoothGattCharacteristic
        ) {
            // The plain log line is written first, so every request is traced even when it is
            // later rejected.
            Logger.log(
                TAG,
                "onCharacteristicReadRequest: device=$device, requestId=$requestId, " +
                    "offset=$offset, characteristic=${characteristic.uuid}."
            )

            // The payload is built by nesting JsonUtils.put calls, so the innermost put runs first
            // and each call adds one key to the same object.
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.CHARACTERISTIC_READ.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JsonUtils.put(
                            JsonUtils.put(
                                JSONObject(),
                                JSONKey.REQUEST_ID,
                                requestId
                            ),
                            JSONKey.OFFSET,
                            offset
                        ),
                        JSONKey.CHARACTERISTIC,
                        characteristic.uuid.toString()
                    )
                )
            )

            // A null error code means the owning service sends the response itself.
            val errorCode = characteristic.run {
                // Any one of the three read permission bits is enough; a characteristic declared
                // with only PERMISSION_WRITE masks to zero and is refused before any service sees
                // it.
                val readPermissions = BluetoothGattCharacteristic.PERMISSION_READ or
                    BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED or
                    BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM
                // Infix and binds tighter than ==, so this compares the masked bits with zero
                // rather than masking a Boolean.
                if (permissions and readPermissions == 0) BluetoothGatt.GATT_READ_NOT_PERMITTED
                else {
                    // The first registered service whose uuid equals the characteristic's parent
                    // service uuid owns the request; a characteristic with no parent service
                    // compares against null here.
                    val targetService = services.firstOrNull { it.uuid == service?.uuid }
                    if (targetService == null)
                        BluetoothGatt.GATT_FAILURE
                    else if (!targetService.handleRequest(
                            ReadCharacteristicRequest(device, requestId, offset, characteristic)
                        )
                    ) BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                    else
                        null
                }
            }
            // Reads always get a reply, so any error code is sent with offset 0 and no value; with
            // the server already closed the ?. call sends nothing.
            errorCode?.let { server?.sendResponse(device, requestId, it, 0, null) }
        }

        // Mirrors the read handler but checks write permissions and passes the prepared-write
        // flag, response flag, offset and payload on to the owning service.
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            Logger.log(
                TAG,
                "onCharacteristicWriteRequest: device=$device, requestId=$requestId, " +
                    "characteristic=${characteristic.uuid}, preparedWrite=$preparedWrite, " +
                    "responseNeeded=$responseNeeded, offset=$offset, value=${value.toHexString()}."
            )

            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.CHARACTERISTIC_WRITE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JsonUtils.put(
                            JsonUtils.put(
                                JsonUtils.put(
                                    JsonUtils.put(
                                        JsonUtils.put(
                                            JSONObject(),
                                            JSONKey.REQUEST_ID,
                                            requestId
                                        ),
                                        JSONKey.CHARACTERISTIC,
                                        characteristic.uuid.toString()
                                    ),
                                    JSONKey.PREPARED_WRITE,
                                    preparedWrite
                                ),
                                JSONKey.RESPONSE_NEEDED,
                                responseNeeded
                            ),
                            JSONKey.OFFSET,
                            offset
                        ),
                        JSONKey.VALUE,
                        value.toHexString()
                    )
                )
            )

            val errorCode = characteristic.run {
                // Plain, encrypted, MITM-encrypted, signed and MITM-signed writes all count; a
                // characteristic with none of these bits set is refused with
                // GATT_WRITE_NOT_PERMITTED.
                val writePermissions = BluetoothGattCharacteristic.PERMISSION_WRITE or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED_MITM or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED or
                    BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED_MITM
                if (permissions and writePermissions == 0) BluetoothGatt.GATT_WRITE_NOT_PERMITTED
                else {
                    // Ownership is resolved exactly as for reads, so a characteristic in a service
                    // that was never added here ends in GATT_FAILURE.
                    val targetService = services.firstOrNull { it.uuid == service?.uuid }
                    if (targetService == null)
                        BluetoothGatt.GATT_FAILURE
                    else if (!targetService.handleRequest(
                            WriteCharacteristicRequest(
                                device, requestId, characteristic, preparedWrite,
                                responseNeeded, offset, value
                            )
                        )
                    ) BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                    else null
                }
            }
            // Errors are sent only when the client asked for a response. Example:
            // responseNeeded=false and no owning service gives GATT_FAILURE, which takeIf turns
            // into null, so the write is dropped with no reply.
            errorCode?.takeIf { responseNeeded }?.let { server?.sendResponse(device, requestId, it, 0, null) }
        }

        // Connection changes are not written to the SDK log; they are only forwarded.
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            Logger.log(
                TAG,
                "onConnectionStateChange: device=$device, status=$status, newState=$newState."
            )

            // Every registered service is told about every connection change, whether or not it
            // owns any attribute the device used.
            services.forEach { it.onConnectionStateChange(device, status, newState) }
        }

        // Descriptor reads follow the characteristic read path, but ownership is found through the
        // descriptor's parent characteristic.
        override fun onDescriptorReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            descriptor: BluetoothGattDescriptor
        ) {
            Logger.log(
                TAG,
                "onDescriptorReadRequest: device=$device, requestId=$requestId, " +
                    "offset=$offset, characteristic=${descriptor.characteristic.uuid}, " +
                    "descriptor=${descriptor.uuid}."
            )

            // The characteristic key falls back to JSONObject.NULL when the descriptor has no
            // parent characteristic, so the log entry is still written.
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.DESCRIPTOR_READ.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JsonUtils.put(
                            JsonUtils.put(
                                JsonUtils.put(
                                    JSONObject(),
                                    JSONKey.REQUEST_ID,
                                    requestId
                                ),
                                JSONKey.OFFSET,
                                offset
                            ),
                            JSONKey.CHARACTERISTIC,
                            descriptor.characteristic?.uuid?.toString() ?: JSONObject.NULL
                        ),
                        JSONKey.DESCRIPTOR,
                        descriptor.uuid.toString()
                    )
                )
            )

            val errorCode = descriptor.run {
                // Descriptors use their own permission constants, checked with the same any-bit
                // rule as characteristics.
                val readPermissions = BluetoothGattDescriptor.PERMISSION_READ or
                    BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED or
                    BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED_MITM
                if (permissions and readPermissions == 0) BluetoothGatt.GATT_READ_NOT_PERMITTED
                else {
                    // Ownership goes two levels up, from descriptor to characteristic to service;
                    // a null at either step makes the compared uuid null.
                    val targetService = services.firstOrNull { it.uuid == characteristic?.service?.uuid }
                    if (targetService == null)
                        BluetoothGatt.GATT_FAILURE
                    else if (!targetService.handleRequest(
                            ReadDescriptorRequest(device, requestId, offset, descriptor)
                        )
                    ) BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                    else
                        null
                }
            }
            // As with characteristic reads, any error code is always answered, with offset 0 and
            // no value.
            errorCode?.let { server?.sendResponse(device, requestId, it, 0, null) }
        }

        // Descriptor writes follow the characteristic write path, with ownership resolved through
        // the descriptor's parent characteristic.
        override fun onDescriptorWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            Logger.log(
                TAG,
                "onDescriptorWriteRequest: device=$device, requestId=$requestId, " +
                    "characteristic=${descriptor.characteristic.uuid}, preparedWrite=$preparedWrite, " +
                    "responseNeeded=$responseNeeded, offset=$offset, value=${value.toHexString()}."
            )

            // Logs the same fields as a characteristic write plus the descriptor uuid; the payload
            // appears as hex text.
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.DESCRIPTOR_WRITE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JsonUtils.put(
                            JsonUtils.put(
                                JsonUtils.put(
                                    JsonUtils.put(
                                        JsonUtils.put(
                                            JsonUtils.put(
                                                JSONObject(),
                                                JSONKey.REQUEST_ID,
                                                requestId
                                            ),
                                            JSONKey.CHARACTERISTIC,
                                            descriptor.characteristic?.uuid?.toString() ?: JSONObject.NULL
                                        ),
                                        JSONKey.DESCRIPTOR,
                                        descriptor.uuid.toString()
                                    ),
                                    JSONKey.PREPARED_WRITE,
                                    preparedWrite
                                ),
                                JSONKey.RESPONSE_NEEDED,
                                responseNeeded
                            ),
                            JSONKey.OFFSET,
                            offset
                        ),
                        JSONKey.VALUE,
                        value.toHexString()
                    )
                )
            )

            val errorCode = descriptor.run {
                val writePermissions = BluetoothGattDescriptor.PERMISSION_WRITE or
                    BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED or
                    BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED_MITM or
                    BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED or
                    BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED_MITM
                // A descriptor lacking all five write permission bits is refused here without
                // reaching any service.
                if (permissions and writePermissions == 0) BluetoothGatt.GATT_WRITE_NOT_PERMITTED
                else {
                    val targetService = services.firstOrNull { it.uuid == characteristic?.service?.uuid }
                    if (targetService == null)
                        BluetoothGatt.GATT_FAILURE
                    else if (!targetService.handleRequest(
                            WriteDescriptorRequest(
                                device, requestId, descriptor, preparedWrite,
                                responseNeeded, offset, value
                            )
                        )
                    ) BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED
                    else null
                }
            }
            // As with characteristic writes, a refused descriptor write gets an error reply only
            // when responseNeeded is true.
            errorCode?.takeIf { responseNeeded }?.let { server?.sendResponse(device, requestId, it, 0, null) }
        }

        // Queued prepared writes are never applied by this class.
        override fun onExecuteWrite(device: BluetoothDevice, requestId: Int, execute: Boolean) {
            Logger.log(TAG, "onExecuteWrite: device=$device, requestId=$requestId, execute=$execute.")
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.EXECUTE_WRITE.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JsonUtils.put(
                            JSONObject(),
                            JSONKey.REQUEST_ID,
                            requestId
                        ),
                        JSONKey.EXECUTE,
                        execute
                    )
                )
            )

            // Every execute request, whether execute is true or false, is answered with
            // GATT_FAILURE and no value.
            server?.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0,
                null)
        }

        // MTU changes are logged with the exchanged size before being forwarded.
        override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
            Logger.log(TAG, "onMtuChanged: device=$device, mtu=$mtu.")
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.MTU_CHANGED.logName,
                    EventType.GATT_SERVER_EVENT,
                    device.address,
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JSONObject(),
                        JSONKey.EXCHANGED_MTU,
                        mtu
                    )
                )
            )

            // Each service receives the new MTU for that device and can size its own payloads from
            // it.
            services.forEach { it.onMtuChanged(device, mtu) }
        }

        // Completes the notify or indicate operation that is current on the shared result queue.
        override fun onNotificationSent(device: BluetoothDevice, status: Int) {
            Logger.log(TAG, "onNotificationSent: device=$device, status=$status.")
            // Services receive this queue through serviceHost.resultHolder, so results posted here
            // reach whichever service issued the notification.
            resultHolder.queue.apply {
                // The current operation is finished before the result is enqueued, so the result
                // follows the operation it belongs to.
                finishCurrent()
                // The raw platform status is mapped through GattResult.fromStatus and paired with
                // the device that sent it.
                enqueue(GattResultEvent(GattOperationResult.GattResult.fromStatus(status), device))
            }
        }

        // PHY values are only logged; no service is told about them.
        override fun onPhyRead(device: BluetoothDevice, txPhy: Int, rxPhy: Int, status: Int) {
            Logger.log(
                TAG,
                "onPhyRead: device=$device, txPhy=$txPhy, rxPhy=$rxPhy, status=$status."
            )
        }

        override fun onPhyUpdate(device: BluetoothDevice, txPhy: Int, rxPhy: Int, status: Int) {
            Logger.log(
                TAG,
                "onPhyUpdate: device=$device, txPhy=$txPhy, rxPhy=$rxPhy, status=$status."
            )
        }

        // Reports the platform's result for a service registered through addService or start.
        override fun onServiceAdded(status: Int, service: BluetoothGattService) {
            Logger.log(TAG, "onServiceAdded: status=$status, service=${service.uuid}.")
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.SERVICE_ADDED.logName,
                    EventType.GATT_SERVER_EVENT,
                    "",
                    "",
                    UUID.randomUUID().toString(),
                    true,
                    JsonUtils.put(
                        JsonUtils.put(
                            JSONObject(),
                            JSONKey.STATUS,
                            status
                        ),
                        JSONKey.SERVICE,
                        service.uuid.toString()
                    )
                )
            )

            // All services are told, not only the one whose uuid matches, so each one must check
            // which service the event concerns.
            services.forEach { it.onServiceAdded(status, service) }
        }
    }

    /**
     * Null before start and after stop; every outgoing platform call goes through ?. and does
     * nothing, or returns false, while it is null.
     */
    private var server: BluetoothGattServer? = null
    /**
     * A copy-on-write set, so the callbacks can iterate it while addService or stop change it
     * without ConcurrentModificationException; adding the same service twice keeps one entry.
     */
    private val services: CopyOnWriteArraySet<GattService> = CopyOnWriteArraySet()
    /**
     * Set at the end of the start block and cleared by stop; addService reads it to decide whether
     * to register with the platform at once.
     */
    private var started = false

    /**
     * Receives this GattServer; commands reach it only through enqueueCommand, which refuses them
     * while no server is open.
     */
    private val commandQueue = CommandQueue(this)

    private val resultHolder = ResultHolder()

    @Suppress("MemberVisibilityCanBePrivate")
    class ResultHolder {
        // The one queue shared by this class and its services for GATT operation results.
        val queue = OperationQueue<GattOperationResult>()
    }

    /**
     * The handle given to services: the application context, the shared result holder and a way to
     * enqueue commands.
     */
    val serviceHost = object : GattService.ServiceHost {
        override val context = this@GattServer.context
        override val resultHolder = this@GattServer.resultHolder
        override fun enqueueCommand(command: Command) {
            this@GattServer.enqueueCommand(command)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun sendResponse(
        device: BluetoothDevice,
        requestId: Int,
        status: Int,
        offset: Int,
        value: ByteArray?
    ): Boolean {
        // Returns false when no server is open, otherwise the platform's own result.
        return server?.sendResponse(device, requestId, status, offset, value) ?: false
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyCharacteristicChanged(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        confirm: Boolean
    ): Boolean {
        // With confirm true the platform sends an indication, otherwise a notification; completion
        // arrives later through onNotificationSent.
        return server?.notifyCharacteristicChanged(device, characteristic, confirm) ?: false
    }

    /**
     * Commands are accepted only while a platform server exists; the return value tells the caller
     * whether the command was queued.
     */
    fun enqueueCommand(command: Command): Boolean {
        if (server == null) return false
        commandQueue.enqueue(command)
        return true
    }

    /**
     * Services added before start are only recorded, and start registers them; once started, they
     * must be accepted by the platform first.
     */
    fun addService(service: GattService): Boolean {
        return if (started) {
            // A platform refusal returns false and the service is not recorded, so it never
            // receives callbacks.
            if (server?.addService(service) != true) return false
            // Returns the set's add result, so a duplicate gives false even after the platform
            // accepted it.
            services.add(service)
        } else {
            services.add(service)
        }
    }

    /**
     * The open step runs inside AsyncExecutor's block, so started and server are updated only once
     * that block has run.
     */
    @Suppress("DEPRECATION")
    fun start(): Boolean {
        // A second call after a successful start returns at once without opening another server.
        if (started) return true
        // The Boolean returned is whatever the executor's execute reports, not whether the server
        // opened; success shows in started and in the log entry.
        return AsyncExecutor.executor.execute {
            // Locking on this instance with a null check inside means two overlapping starts open
            // only one server.
            synchronized(this@GattServer) {
                (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).let { m ->
                    if (server == null) {
                        server = m.openGattServer(context, serverCallback)
                        // Registers services recorded by addService before start; the results of
                        // these platform calls are not checked here.
                        services.forEach { server?.addService(it) }
                    }
                }
            }
            // Started is true exactly when openGattServer returned a server.
            started = server != null
            Logger.log(
                TAG, "GattServer started: success=$started, " +
                    "services=${server?.services?.joinToString(transform = { it.uuid.toString() })}."
            )
            // The log entry's success flag is started, and the services key is JSONObject.NULL
            // when no server exists.
            SdkLogger.log(
                SdkLogEntry(
                    GattServerEventName.GATT_SERVER_STARTED.logName,
                    EventType.GATT_SERVER_EVENT,
                    "",
                    "",
                    UUID.randomUUID().toString(),
                    started,
                    JsonUtils.put(
                        JSONObject(),
                        JSONKey.SERVICES,
                        server?.services?.joinToString(transform = { it.uuid.toString() }) ?: JSONObject.NULL
                    )
                )
            )
        }
    }

    /**
     * Tears down the server; services must be added again before a later start, since the set is
     * emptied.
     */
    fun stop() {
        // With no open server this returns at once, so recorded services are neither released nor
        // cleared.
        val s = server ?: return
        // Each service is released before the set is cleared and the platform server is closed.
        services.forEach { it.release() }
        services.clear()
        s.close()
        server = null
        // Resetting started lets a later start open a fresh server instead of returning early.
        started = false

        Logger.log(TAG, "GattServer stopped.")
        SdkLogger.log(
            SdkLogEntry(
                name = GattServerEventName.GATT_SERVER_STOPPED.logName,
                type = EventType.GATT_SERVER_EVENT,
                serial = "",
                macAddress = "",
                id = UUID.randomUUID().toString(),
                isSuccess = true
            )
        )
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = GattServer::class.java.simpleName
    }
}
