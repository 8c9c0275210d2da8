package com.portfolio.platform.data.source

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/**
 * Goal tracking: taps the watch recorded go up to the cloud API (its stand-in) and the day's
 * summary comes back down, through GoalTrackingRepository on its Room database, against the
 * signed-in user's session.
 */
@RunWith(RobolectricTestRunner::class)
class GoalTrackingRepositoryTest {
    private val preferences = SharedPreferencesManager(PortfolioApp.instance)
    private val database = Room.inMemoryDatabaseBuilder(PortfolioApp.instance, GoalTrackingDatabase::class.java)
        .allowMainThreadQueries().build()
    private val server = CloudApiClient.startServer()
    private lateinit var users: UserRepository

    @Before
    fun signIn() = runBlocking {
        users = CloudApiClient.signedIn(preferences)
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun repository(baseUrl: String = CloudApiClient.apiUrl) = GoalTrackingRepository(
        database, database.getGoalTrackingDao(), users, preferences, CloudApiClient.apiServiceV2(users, baseUrl)
    )

    private fun tap(): GoalTrackingData {
        val now = DateTime.now()
        return GoalTrackingData(UUID.randomUUID().toString(), now, 0, Date(), now.millis, now.millis)
    }

    @Test
    fun tapsFromTheWatchGoUpAndTheDaysSummaryComesBack() = runBlocking {
        val repository = repository()
        repository.insertFromDevice(listOf(tap(), tap()))
        // pushed: nothing is left pending
        assertTrue(database.getGoalTrackingDao().getPendingGoalTrackingDataList().isEmpty())

        repository.cleanUp()
        val today = Date()
        assertTrue(repository.loadSummaries(today, today) is ApiSuccessResponse)
        val summaries = database.getGoalTrackingDao().getGoalTrackingSummaryList()
        assertEquals(1, summaries.size)
        assertEquals(2, summaries[0].totalTracked)
    }

    @Test
    fun tapsStayPendingWhileTheServerCannotBeReached() = runBlocking {
        repository("http://localhost:1/").insertFromDevice(listOf(tap()))
        assertEquals(1, database.getGoalTrackingDao().getPendingGoalTrackingDataList().size)
    }
}
