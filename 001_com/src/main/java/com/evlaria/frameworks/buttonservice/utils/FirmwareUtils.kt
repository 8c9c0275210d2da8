package com.evlaria.frameworks.buttonservice.utils

import android.content.Context
import com.evlaria.frameworks.buttonservice.model.FirmwareData
import java.io.File

/**
 * The firmware files of the watches: one bundled with the app is the asset firmwares/VERSION.bin,
 * a downloaded one the file firmwares/VERSION.bin under the app's files.
 */
object FirmwareUtils {
    private const val FOLDER = "firmwares"

    fun getFirmwareFile(context: Context, firmwareVersion: String): File =
        File(File(context.filesDir, FOLDER), "$firmwareVersion.bin")

    /** The firmware's bytes; empty when there is no such file. */
    fun readFirmware(firmwareData: FirmwareData, context: Context): ByteArray = try {
        if (firmwareData.isEmbedded) {
            context.assets.open("$FOLDER/${firmwareData.firmwareVersion}.bin").use { it.readBytes() }
        } else {
            getFirmwareFile(context, firmwareData.firmwareVersion).readBytes()
        }
    } catch (e: Exception) {
        ByteArray(0)
    }

    /** Whether the bytes are a firmware file at all and their MD5 is the checksum. */
    fun verifyFirmware(bytes: ByteArray, checkSum: String): Boolean =
        bytes.isNotEmpty() && FileUtils.md5(bytes).equals(checkSum, true)
}
