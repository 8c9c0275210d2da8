package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.ActivitiesRepository
import kotlinx.coroutines.runBlocking

/**
 * Started once the user of an earlier app version was moved over (MigrationManager): sends the
 * activities that the phone still holds and the server lacks, off the caller's thread.
 */
class BackgroundSyncThread : Thread("BackgroundSyncThread") {

    lateinit var activitiesRepository: ActivitiesRepository

    override fun run() {
        PortfolioApp.instance.applicationComponent.inject(this)
        FLogger.local.d(TAG, "push pending activities")
        runBlocking {
            activitiesRepository.pushPendingActivities(null)
        }
    }

    companion object {
        private const val TAG = "BackgroundSyncThread"
    }
}
