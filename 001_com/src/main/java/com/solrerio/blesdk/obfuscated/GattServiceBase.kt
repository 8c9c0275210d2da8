/*
 * Requests are routed by their runtime type to open handlers, and by default only client
 * characteristic configuration descriptor reads and writes are answered. The subscribers map is
 * the shared state: descriptor writes fill it, descriptor reads and notifySubscribers read it, and
 * a disconnect or stop removes entries. Nothing goes to the stack directly; every response and
 * notification becomes a command queued on the delegate. The isStarted flag keeps onStart and
 * onStop to one call per start/stop cycle.
 */
package com.solrerio.blesdk.obfuscated

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.solrerio.blesdk.gattserver.command.Command
import com.solrerio.blesdk.gattserver.request.ClientRequest
import com.solrerio.blesdk.gattserver.request.ReadCharacteristicRequest
import com.solrerio.blesdk.gattserver.request.ReadDescriptorRequest
import com.solrerio.blesdk.gattserver.request.WriteCharacteristicRequest
import com.solrerio.blesdk.gattserver.request.WriteDescriptorRequest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * A service that GattServer hosts. GattServer hands each client request to handleRequest; true means
 * the service answers it through sendResponse. Clients subscribe to a characteristic through its
 * client characteristic configuration descriptor, and notifySubscribers sends them its value.
 * The service starts once the stack has added it, and stops with the server.
 */
internal abstract class GattServiceBase(
    val name: String,
    uuid: UUID,
    serviceType: Int,
    val delegate: ServiceDelegate
) : BluetoothGattService(uuid, serviceType) {

    /**
     * Gives the service its command queue and the sequencer that each queued command carries.
     */
    interface ServiceDelegate {
        val sequencer: GattServer.ResultHolder
        val context: Context
        fun enqueue(command: Command)
    }

    /**
     * Volatile because stack callbacks and stop can run on different threads.
     */
    @Volatile
    var isStarted = false
        private set

    // characteristic uuid -> subscribed devices, each with whether it asked for indications (confirmed)
    private val subscribers = ConcurrentHashMap<UUID, ConcurrentHashMap<BluetoothDevice, Boolean>>()

    /**
     * An unmatched request type returns false, leaving it unanswered by this service.
     */
    fun handleRequest(request: ClientRequest): Boolean = when (request) {
        is ReadCharacteristicRequest -> handleReadCharacteristic(request)
        is WriteCharacteristicRequest -> handleWriteCharacteristic(request)
        is ReadDescriptorRequest -> handleReadDescriptor(request)
        is WriteDescriptorRequest -> handleWriteDescriptor(request)
        else -> false
    }

    /**
     * Declined by default; a subclass that returns true must send the response itself.
     */
    open fun handleReadCharacteristic(request: ReadCharacteristicRequest): Boolean = false

    open fun handleWriteCharacteristic(request: WriteCharacteristicRequest): Boolean = false

    /**
     * The reply reflects the stored state of the requesting device: stored true reads as
     * indication, false as notification, absent as disabled, sent whole at offset 0.
     */
    open fun handleReadDescriptor(request: ReadDescriptorRequest): Boolean {
        val descriptor = request.`getDescriptor$blesdk_productionRelease`()
        if (descriptor.uuid != BleConstants.clientCharacteristicConfigDescriptorUuid) return false
        val confirm = subscribers[descriptor.characteristic.uuid]?.get(request.device)
        val value = when (confirm) {
            null -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            true -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            false -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        }
        sendResponse(request, BluetoothGatt.GATT_SUCCESS, 0, value)
        return true
    }

    /**
     * Any value other than the two enable constants, an empty one included, removes the device.
     * The response echoes the written value and offset only when the client asked for one.
     */
    open fun handleWriteDescriptor(request: WriteDescriptorRequest): Boolean {
        val descriptor = request.`getDescriptor$blesdk_productionRelease`()
        if (descriptor.uuid != BleConstants.clientCharacteristicConfigDescriptorUuid) return false
        val value = request.`getValue$blesdk_productionRelease`()
        val devices = subscribers.getOrPut(descriptor.characteristic.uuid) { ConcurrentHashMap() }
        when {
            value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) -> devices[request.device] = false
            value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) -> devices[request.device] = true
            else -> devices.remove(request.device)
        }
        if (request.`getResponseNeeded$blesdk_productionRelease`()) {
            sendResponse(request, BluetoothGatt.GATT_SUCCESS, request.`getOffset$blesdk_productionRelease`(), value)
        }
        return true
    }

    /**
     * Queued, not sent, so responses go out in the order the delegate runs its commands.
     */
    fun sendResponse(request: ClientRequest, status: Int, offset: Int, value: ByteArray?) {
        delegate.enqueue(SendResponseCommand(request, status, offset, value, delegate.sequencer))
    }

    /**
     * One command per subscribed device, with confirm true for indications; a characteristic
     * nobody subscribed to sends nothing.
     */
    fun notifySubscribers(characteristic: BluetoothGattCharacteristic) {
        subscribers[characteristic.uuid]?.forEach { (device, confirm) ->
            delegate.enqueue(NotifyCharacteristicCommand(device, characteristic, confirm, delegate.sequencer))
        }
    }

    /**
     * A disconnected device is dropped from every characteristic, so after reconnecting it must
     * subscribe again.
     */
    open fun onConnectionChanged(device: BluetoothDevice, status: Int, newState: Int) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            subscribers.values.forEach { devices -> devices.remove(device) }
        }
    }

    // The MTU bounds a single value; this base sends whole values, so it keeps none.
    open fun setDeviceMtu(device: BluetoothDevice, mtu: Int) {}

    /**
     * Needs success and this service's own uuid; a repeated callback is ignored once started.
     */
    fun onServiceAdded(status: Int, service: BluetoothGattService) {
        if (service.uuid == uuid && status == BluetoothGatt.GATT_SUCCESS && !isStarted) {
            isStarted = true
            onStart()
        }
    }

    /**
     * Subscriptions are cleared before onStop runs; calling stop while stopped does nothing.
     */
    fun stop() {
        if (!isStarted) return
        isStarted = false
        subscribers.clear()
        onStop()
    }

    // Hooks for subclasses: a service starts its own work here and ends it in onStop.
    open fun onStart() {}

    open fun onStop() {}
}
