package com.evlaria.frameworks.buttonservice.utils

import java.io.File
import java.security.MessageDigest

object FileUtils {
    /** The MD5 digest of the bytes as lowercase hex. */
    @JvmStatic
    fun md5(bytes: ByteArray): String = ConversionUtils.byteArrayToString(MessageDigest.getInstance("MD5").digest(bytes))

    /** Whether the file exists and its MD5 is the given checksum (case ignored). */
    @JvmStatic
    fun verifyDownloadFile(filePath: String, checkSum: String): Boolean {
        val file = File(filePath)
        return file.isFile && md5(file.readBytes()).equals(checkSum, true)
    }
}
