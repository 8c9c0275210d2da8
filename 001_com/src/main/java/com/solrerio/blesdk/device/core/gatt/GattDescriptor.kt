/*
 * Maps descriptor UUIDs to a small set of known descriptor IDs, in both directions. It also
 * supplies the two-byte values written to the client characteristic configuration descriptor to
 * turn notifications or indications on or off.
 */
package com.solrerio.blesdk.device.core.gatt

import com.solrerio.blesdk.obfuscated.BleConstants
import java.util.Locale
import java.util.UUID

class GattDescriptor {

    /**
     * Any descriptor whose UUID is not recognised is reported as UNKNOWN.
     */
    enum class DescriptorId {
        CLIENT_CHARACTERISTIC_CONFIGURATION,
        UNKNOWN;

        internal val logName: String = name.lowercase(Locale.US)

        /**
         * This is the inverse of fromUuid. UNKNOWN has no UUID, so callers must handle null.
         */
        fun getUuid(): UUID? {
            return when (this) {
                CLIENT_CHARACTERISTIC_CONFIGURATION -> BleConstants.clientCharacteristicConfigDescriptorUuid
                else -> null
            }
        }

    }

    companion object {
        /**
         * Per the Bluetooth standard, these are little-endian 16-bit values: bit 0 enables
         * notifications and bit 1 enables indications.
         */
        private val ENABLE_NOTIFICATION_VALUE = byteArrayOf(0x01, 0x00)
        private val ENABLE_INDICATION_VALUE = byteArrayOf(0x02, 0x00)
        private val DISABLE_NOTIFICATION_VALUE = byteArrayOf(0x00, 0x00)

        /**
         * Each call returns the same array object, so writing into it changes the value that every
         * later caller gets.
         */
        fun getEnableNotificationValue(): ByteArray {
            return ENABLE_NOTIFICATION_VALUE
        }

        fun getEnableIndicationValue(): ByteArray {
            return ENABLE_INDICATION_VALUE
        }

        fun getDisableNotificationValue(): ByteArray {
            return DISABLE_NOTIFICATION_VALUE
        }

        /**
         * Only the exact client characteristic configuration UUID is recognised; every other UUID,
         * including valid standard ones, maps to UNKNOWN.
         */
        fun fromUuid(uuid: UUID): DescriptorId {
            return when (uuid) {
                BleConstants.clientCharacteristicConfigDescriptorUuid -> DescriptorId.CLIENT_CHARACTERISTIC_CONFIGURATION
                else -> DescriptorId.UNKNOWN
            }
        }
    }

}
