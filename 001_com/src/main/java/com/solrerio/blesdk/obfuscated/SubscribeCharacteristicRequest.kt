/*
 * Builds its command as a SubscribeCharacteristicCommand from the characteristic, the enable flag
 * and the peripheral's callback provider. It also adds the characteristic's name to the start
 * extra data that the base request reports.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * Turns notifications of one characteristic on or off, through its client configuration
 * descriptor.
 */
class SubscribeCharacteristicRequest(
    private val characteristicId: CharacteristicId,
    private val enable: Boolean,
    peripheral: Peripheral
) : SimpleCommandRequest(RequestId.SUBSCRIBE_CHARACTERISTIC, peripheral) {

    /**
     * Each call builds a new command object from the same three values.
     */
    override fun createCommand(): BluetoothCommand =
        SubscribeCharacteristicCommand(characteristicId, enable, peripheral.callbackProvider)

    /**
     * Starts from the base request's start data and adds characteristicId.name under
     * JSONKey.CHARACTERISTIC.
     */
    override fun getStartExtraData(): JSONObject =
        super.getStartExtraData().putJsonKey(JSONKey.CHARACTERISTIC, characteristicId.name)
}
