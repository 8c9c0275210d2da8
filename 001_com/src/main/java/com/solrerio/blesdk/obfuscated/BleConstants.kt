package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import java.util.UUID
import kotlin.text.Charsets

object BleConstants {

    /**
     * The line separator.
     */
    val lineSeparator = System.getProperty("line.separator") ?: "\n"

    /**
     * The UUID of the Current Time Service.
     */
    val currentTimeServiceUuid: UUID = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Current Time Characteristic.
     */
    val currentTimeCharacteristicUuid: UUID = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Local Time Information Characteristic.
     */
    val localTimeInformationCharacteristicUuid: UUID = UUID.fromString("00002a0f-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Heart Rate Service.
     */
    private val heartRateServiceUuid: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the custom service.
     */
    val customServiceUuid: UUID = UUID.fromString("3dda0001-957f-7d4a-34a6-74696673696d")

    /**
     * The custom service UUID without dashes, in upper case.
     */
    val customServiceUuidString = customServiceUuid.toString().replace("-", "").uppercase()

    val customCharUuid1: UUID = UUID.fromString("3dda0002-957f-7d4a-34a6-74696673696d")

    val customCharUuid2: UUID = UUID.fromString("3dda0003-957f-7d4a-34a6-74696673696d")

    val customCharUuid3: UUID = UUID.fromString("3dda0004-957f-7d4a-34a6-74696673696d")

    val customCharUuid4: UUID = UUID.fromString("3dda0005-957f-7d4a-34a6-74696673696d")

    val customCharUuid5: UUID = UUID.fromString("3dda0006-957f-7d4a-34a6-74696673696d")

    val customCharUuid6: UUID = UUID.fromString("3dda0007-957f-7d4a-34a6-74696673696d")

    /**
     * The UUID of the Model Number Characteristic.
     */
    val modelNumberCharUuid: UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Serial Number Characteristic.
     */
    val serialNumberCharUuid: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Firmware Revision Characteristic.
     */
    val firmwareRevisionCharUuid: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Software Revision Characteristic.
     */
    val softwareRevisionCharUuid: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")

    /**
     * The UUID of the Client Configuration Descriptor.
     *
     * The Client Configuration Descriptor is used to enable or disable Notifications/Indications of Characteristics.
     */
    val clientCharacteristicConfigDescriptorUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    val utf8Charset = Charsets.UTF_8

    val defaultAuthKeyType: AuthenticationKeyType = AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY

    /** The file version a file is written in when the device reported none for its type. */
    val defaultFileVersion = Version(1.toByte(), 0.toByte())

    val crc32cMinimumVersion = Version(2.toByte(), 0.toByte())
    /** A phase that asks for authentication authenticates only on a device of this security version or later. */
    val minDeviceSecurityVersion = Version(1.toByte(), 0.toByte())
    val defaultNotificationFileVersion = Version(1.toByte(), 0.toByte())
    val defaultMusicControlFileVersion = Version(1.toByte(), 0.toByte())
    val defaultAlarmFileVersion = Version(1.toByte(), 0.toByte())

    val defaultDeviceConfigFileVersion = Version(1.toByte(), 0.toByte())
    /** The OTA file version from which a legacy device maps its files (BlePhaseConfig.needsOtaUpdate). */
    val otaVersionForFileMapping = Version(1.toByte(), 0.toByte())
    /** The OTA file version assumed for a legacy device that reports none. */
    val devicePreFileMappingVersion = Version(0.toByte(), 0.toByte())
    val defaultNotificationFilterRuleVersion = Version(1.toByte(), 0.toByte())
    val version4 = Version(1.toByte(), 0.toByte())
    /** The version a device reports for a file it has no number for. */
    val emptyVersion = Version(0.toByte(), 0.toByte())
    val version6 = Version(0.toByte(), 0.toByte())

    val connectionParameters = ConnectionParametersSet(12, 12, 0, 600)
}
