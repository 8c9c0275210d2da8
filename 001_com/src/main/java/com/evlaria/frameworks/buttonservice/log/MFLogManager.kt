package com.evlaria.frameworks.buttonservice.log

import android.content.Context
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode

/**
 * Keeps the session log that is open for each watch: a session starts one, errors from the
 * adapter go to the active one, and the session ends it.
 */
class MFLogManager private constructor(val context: Context) {
    private val activeLogs = HashMap<String, MFLog>()

    @Synchronized
    fun startSyncLog(serial: String): MFSyncLog = MFSyncLog(serial).also { activeLogs[serial] = it }

    @Synchronized
    fun getActiveLog(serial: String): MFLog? = activeLogs[serial]

    /** Ends and returns the active log of that watch when it is of that mode, else null. */
    @Synchronized
    fun end(communicateMode: CommunicateMode, serial: String): MFLog? {
        val log = activeLogs[serial]
        if (log == null || log.communicateMode != communicateMode) {
            return null
        }
        activeLogs.remove(serial)
        log.endTimeEpoch = (System.currentTimeMillis() / 1000).toInt()
        return log
    }

    companion object {
        @Volatile
        private var instance: MFLogManager? = null

        @JvmStatic
        fun getInstance(context: Context): MFLogManager =
            instance ?: synchronized(this) {
                instance ?: MFLogManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
