/*
 * Exception for file data that cannot be handled, carrying an error code with a numeric id and a
 * lowercase log name.
 */
package com.solrerio.blesdk.device.data.file

import java.util.Locale

class FileFormatException(
    internal val errorCode : FileFormatErrorCode,
    message : String? = null,
    cause : Throwable? = null
) : Exception(message, cause) {
    enum class FileFormatErrorCode(internal val id : Int) {
        UNSUPPORTED_VERSION(1),
        INVALID_FILE_DATA(2);

        internal val logName : String = name.toLowerCase(Locale.US)
    }
}
