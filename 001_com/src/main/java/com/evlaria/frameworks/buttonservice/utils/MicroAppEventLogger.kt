package com.evlaria.frameworks.buttonservice.utils

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.solrerio.blesdk.obfuscated.AppFileProvider

/**
 * The log files of the micro apps' (uapp) events, in the uapp_logs folder of the app's files.
 */
object MicroAppEventLogger {
    private const val TAG = "MicroAppEventLogger"
    private const val LOG_DIRECTORY = "uapp_logs"

    /** Deletes every micro-app event log file. */
    @JvmStatic
    fun resetLogFiles() {
        val files = AppFileProvider.INSTANCE.getFile(LOG_DIRECTORY)?.listFiles() ?: return
        for (file in files) {
            FLogger.local.d(TAG, "resetLogFiles - delete ${file.name}: ${file.delete()}")
        }
    }
}
