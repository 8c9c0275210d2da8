package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.asyncevent.AsyncEvent
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId

/**
 * Streams the device's async events: it sends no command and stays open, handing each event that
 * arrives on the ASYNC characteristic to the listener, until it is stopped or the connection drops.
 */
class AsyncEventRequest(peripheral: Peripheral) : Request(RequestId.STREAMING, peripheral) {

    private var onAsyncEvent: ((AsyncEvent) -> Unit)? = null

    fun setOnAsyncEvent(onAsyncEvent: (AsyncEvent) -> Unit): AsyncEventRequest {
        this.onAsyncEvent = onAsyncEvent
        return this
    }

    override fun createCommand(): BluetoothCommand? = null

    override fun onNoCommand() {
        cancelTimeout()
    }

    override fun onCharacteristicChanged(characteristicChangedNotification: CharacteristicDataEvent) {
        if (characteristicChangedNotification.characteristicId == GattCharacteristic.CharacteristicId.ASYNC) {
            AsyncEventParser.INSTANCE.parse(peripheral.macAddress, characteristicChangedNotification.data)
                ?.let { onAsyncEvent?.invoke(it) }
        }
    }
}
