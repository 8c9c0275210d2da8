package com.solrerio.blesdk.device.data.enumerate

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic

/**
 * The characteristic of the device's custom service that a custom command is written to.
 */
enum class Channel(internal val gattCharacteristicId: GattCharacteristic.CharacteristicId) {
    DC(GattCharacteristic.CharacteristicId.DC),
    FTC(GattCharacteristic.CharacteristicId.FTC),
    FTD(GattCharacteristic.CharacteristicId.FTD),
    AUTHENTICATION(GattCharacteristic.CharacteristicId.AUTHENTICATION),
    ASYNC(GattCharacteristic.CharacteristicId.ASYNC)
}
