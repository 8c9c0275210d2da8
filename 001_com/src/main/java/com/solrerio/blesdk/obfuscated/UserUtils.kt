/*
 * Decides whether the current user counts as a happy user from values held in shared preferences.
 * One instance is created through Holder and reached through the lazy INSTANCE, and its init block
 * injects the preferences manager, which every read here needs. isHappyUser needs enough whole
 * days since the stored old-launch timestamp and enough successful syncs.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import java.util.concurrent.TimeUnit

class UserUtils {
    lateinit var mSharePrefs: SharedPreferencesManager

    companion object {
        private val TAG = UserUtils::class.java.simpleName

        val INSTANCE: UserUtils by lazy { Holder.getInstance() }
    }

    /**
     * Singleton holder
     */
    object Holder {
        private val instance = UserUtils()
        fun getInstance() = instance
    }

    init {
        // This injection sets mSharePrefs; reading it before injection throws
        // UninitializedPropertyAccessException.
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    val isHappyUserEnabled: Boolean
        get() = mSharePrefs.isHappyUserEnabled()

    fun isHappyUser(crashThreshold: Int, successfulSyncThreshold: Int): Boolean {
        val oldLaunchTS = mSharePrefs.getOldLaunchTimestamp()
        // toDays truncates, so 47 hours since the old launch gives 1 day.
        val delta = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - oldLaunchTS).toInt()
        FLogger.INSTANCE.local.d(TAG, "Inside .isHappyUser")
        FLogger.INSTANCE.local.d(TAG, "crashThreshold = $crashThreshold, successfulSyncThreshold = $successfulSyncThreshold, delta in Day = $delta")
        // The day count is compared with crashThreshold: 10 days against a threshold of 7 passes,
        // but then 3 syncs against a threshold of 5 still returns false.
        if (delta < crashThreshold) {
            return false
        }
        val successfulSync = mSharePrefs.getSuccessfulSyncCount()
        if (successfulSync < successfulSyncThreshold) {
            return false
        }
        return true
    }
}
