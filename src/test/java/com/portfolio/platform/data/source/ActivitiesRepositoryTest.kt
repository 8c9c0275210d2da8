package com.portfolio.platform.data.source

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.ActivityIntensities
import com.portfolio.platform.data.model.room.fitness.SampleRaw
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.ActivityStepHelper
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The UA queue that ThirdPartyRepository's old upload flow reads: samples UA took (UA pin type set
 * to 0) leave getActivityListByUAPinType(1), the others stay for the next upload.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesRepositoryTest {
    private val context = PortfolioApp.instance
    private val database = Room.inMemoryDatabaseBuilder(context, FitnessDatabase::class.java).allowMainThreadQueries().build()
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun sample(id: String) = SampleRaw(Date(1000), Date(61000), "W0000001", "watch", null, 10.0, 1.0, 8.0, 1,
        ActivityIntensities()).apply { this.id = id; uaPinType = 1 } // 1: not yet sent to UA

    @Test
    fun samplesUaTookLeaveTheUaQueue() = runBlocking {
        val preferences = SharedPreferencesManager(context)
        val users = CloudApiClient.signedIn(preferences)
        val repository = ActivitiesRepository(CloudApiClient.apiServiceV2(users), database.sampleRawDao(),
            database.activitySampleDao(), database, database.getFitnessDataDao(), users,
            ActivityStepHelper(preferences, database.activitySummaryDao()))
        database.sampleRawDao().upsertListActivitySample(listOf(sample("sent"), sample("pending")))

        val queued = repository.getActivityListByUAPinType(1)
        repository.updateActivityUAPinType(queued.filter { it.id == "sent" }, 0)

        assertEquals(listOf("pending"), repository.getActivityListByUAPinType(1).map { it.id })
    }
}
