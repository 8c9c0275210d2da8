/*
 * Decides from stored preferences whether a version needs migration and runs the upgrade on an IO
 * coroutine. Nothing in the shown code calls the third constructor dependency.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MigrationHelper(
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mMigrationManager: MigrationManager,
    private val mLegacyMigrationManager: PresetDependencies
) {

    fun isMigrationNeeded(version: String): Boolean {
        return mSharedPreferencesManager.needsMigration(version)
    }

    /**
     * Returns the launched Job. lastVersion is read only for the log line, and onUpgrade receives
     * neither version.
     */
    fun startMigrationForVersion(version: String) = CoroutineScope(Dispatchers.IO).launch {
        val lastVersion = mSharedPreferencesManager.getLastVersion()
        FLogger.local.d(TAG, "start migration for $version lastVersion $lastVersion")
        mMigrationManager.onUpgrade()
    }

    companion object {

        private const val TAG = "MigrationHelper"
    }
}
