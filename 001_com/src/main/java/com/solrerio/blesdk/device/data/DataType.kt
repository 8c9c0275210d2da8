/*
 * Names two data kinds, each reusing the file handle mask of the same-named FileType entry, plus a
 * lowercase log name.
 */
package com.solrerio.blesdk.device.data

import com.solrerio.blesdk.device.data.file.FileType
import java.util.Locale

internal enum class DataType constructor(internal val fileHandleMask: Short) {
    ACTIVITY_FILE(FileType.ACTIVITY_FILE.fileHandleMask),
    HARDWARE_LOG(FileType.HARDWARE_LOG.fileHandleMask);

    internal val logName: String = name.lowercase(Locale.US)
}
