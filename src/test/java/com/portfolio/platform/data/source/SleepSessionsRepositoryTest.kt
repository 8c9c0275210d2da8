package com.portfolio.platform.data.source

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.local.sleep.SleepDatabase
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Sleep: a night the watch recorded goes up to the cloud API (its stand-in) and comes back
 * down, through SleepSessionsRepository on its Room database.
 */
@RunWith(RobolectricTestRunner::class)
class SleepSessionsRepositoryTest {
    private val context = PortfolioApp.instance
    private val database = Room.inMemoryDatabaseBuilder(context, SleepDatabase::class.java).allowMainThreadQueries().build()
    private val fitness = Room.inMemoryDatabaseBuilder(context, FitnessDatabase::class.java).allowMainThreadQueries().build()
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        database.close()
        fitness.close()
        server.stop()
    }

    @Test
    fun aNightFromTheWatchGoesUpAndComesBack() = runBlocking {
        val users = CloudApiClient.signedIn(SharedPreferencesManager(context))
        val repository = SleepSessionsRepository(
            database.sleepDao(), CloudApiClient.apiServiceV2(users), database, fitness.getFitnessDataDao()
        )
        val now = DateTime.now().withMillisOfSecond(0)
        val end = (now.millis / 1000).toInt()
        val night = SleepDistribution(30, 300, 150)
        repository.insertFromDevice(listOf(MFSleepSession(
            now.millis, Date(), "W0000001", end, end, 0.8, 0, end - 480 * 60, end, 450, night,
            null, null, null, night, "[]", null, now, now, 0
        ).apply { pinType = 1 })) // 1: not yet on the server

        assertEquals(1, database.sleepDao().getPendingSleepSessions().size)
        val pushed = CountDownLatch(1)
        var failure = 0
        repository.pushPendingSleepSessions(object : SleepSessionsRepository.PushPendingSleepSessionsCallback {
            override fun onSuccess(items: List<MFSleepSession>) = pushed.countDown()
            override fun onFail(errorCode: Int) {
                failure = errorCode
                pushed.countDown()
            }
        })
        assertTrue(pushed.await(20, TimeUnit.SECONDS))
        assertEquals(0, failure)
        assertTrue(database.sleepDao().getPendingSleepSessions().isEmpty())

        repository.cleanUp()
        repository.fetchSleepSessions(Date(now.millis - 86400000L), Date(now.millis + 86400000L))
        val back = database.sleepDao().getSleepSessions(now.millis - 86400000L * 2, now.millis + 86400000L * 2)
        assertEquals(1, back.size)
        assertEquals(end, back[0].realEndTime)
        assertEquals(night, back[0].realSleepStateDistInMinute)
    }
}
