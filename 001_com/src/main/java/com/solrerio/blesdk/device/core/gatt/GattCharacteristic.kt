package com.solrerio.blesdk.device.core.gatt

import android.bluetooth.BluetoothGattCharacteristic
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.BleConstants
import java.util.Locale
import java.util.UUID

/**
 * A characteristic of the watch's GATT table, as the peripheral found it on service discovery.
 */
class GattCharacteristic(val bluetoothGattCharacteristic: BluetoothGattCharacteristic) {

    /**
     * The characteristics that the SDK talks through: the four device information strings, and
     * the six of the custom service (device config, file transfer control and data, a second data
     * channel, authentication, asynchronous events). Each subscribed one adds its weight to the
     * quota of its resource type.
     */
    enum class CharacteristicId(val resourceType: ResourceType, val resourceTypeQuotaWeight: Int) {
        MODEL_NUMBER(ResourceType.DEVICE_INFORMATION, 1),
        SERIAL_NUMBER(ResourceType.DEVICE_INFORMATION, 1),
        FIRMWARE_VERSION(ResourceType.DEVICE_INFORMATION, 1),
        SOFTWARE_REVISION(ResourceType.DEVICE_INFORMATION, 1),
        DC(ResourceType.DEVICE_CONFIG, 1),
        FTC(ResourceType.FILE_CONFIG, 1),
        FTD(ResourceType.TRANSFER_DATA, 1),
        FTD_1(ResourceType.TRANSFER_DATA, 1),
        AUTHENTICATION(ResourceType.AUTHENTICATION, 1),
        ASYNC(ResourceType.ASYNC, 1),
        UNKNOWN(ResourceType.UNKNOWN, 0);

        internal val logName: String = name.lowercase(Locale.US)

        companion object {
            /**
             * A socket byte names a custom characteristic by the number in its UUID (3dda00XX);
             * any other value maps to UNKNOWN.
             */
            @JvmStatic
            fun fromValue(value: Byte): CharacteristicId = values().firstOrNull {
                val uuid = it.uuid
                uuid != null && uuid.toString().startsWith("3dda00") && ((uuid.mostSignificantBits ushr 32) and 0xFFFF) == (value.toLong() and 0xFF)
            } ?: UNKNOWN
        }

        /**
         * The socket byte of a custom characteristic, the reverse of fromValue: the number in its
         * UUID (3dda00XX); 0 for the others.
         */
        internal val socketId: Byte
            get() = uuid?.takeIf { it.toString().startsWith("3dda00") }
                ?.let { ((it.mostSignificantBits ushr 32) and 0xFFFF).toByte() } ?: 0

        /**
         * The UUID of the characteristic; UNKNOWN has none.
         */
        val uuid: UUID?
            get() = when (this) {
                MODEL_NUMBER -> BleConstants.modelNumberCharUuid
                SERIAL_NUMBER -> BleConstants.serialNumberCharUuid
                FIRMWARE_VERSION -> BleConstants.firmwareRevisionCharUuid
                SOFTWARE_REVISION -> BleConstants.softwareRevisionCharUuid
                DC -> BleConstants.customCharUuid1
                FTC -> BleConstants.customCharUuid2
                FTD -> BleConstants.customCharUuid3
                FTD_1 -> BleConstants.customCharUuid4
                AUTHENTICATION -> BleConstants.customCharUuid5
                ASYNC -> BleConstants.customCharUuid6
                UNKNOWN -> null
            }
    }

    val characteristicId: CharacteristicId = fromUuid(bluetoothGattCharacteristic.uuid)

    companion object {

        /**
         * Any UUID that no characteristic has maps to UNKNOWN.
         */
        @JvmStatic
        fun fromUuid(uuid: UUID): CharacteristicId =
            CharacteristicId.values().firstOrNull { it.uuid == uuid } ?: CharacteristicId.UNKNOWN
    }
}
