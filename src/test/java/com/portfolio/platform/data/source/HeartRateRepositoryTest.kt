package com.portfolio.platform.data.source

import androidx.room.Room
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.Date

/**
 * Heart rate: the heart-rate samples that the cloud API (its stand-in) keeps for the user, and the
 * day's heart-rate summary that it makes of them, come down into the phone's database through
 * HeartRateSampleRepository and HeartRateSummaryRepository.
 */
@RunWith(RobolectricTestRunner::class)
class HeartRateRepositoryTest {
    private val database = Room.inMemoryDatabaseBuilder(PortfolioApp.instance, FitnessDatabase::class.java)
        .allowMainThreadQueries().build()
    private val server = CloudApiClient.startServer()
    private lateinit var users: UserRepository
    private val today = LocalDate.now().toString()
    private val yesterday = Date(System.currentTimeMillis() - 86400000)
    private val tomorrow = Date(System.currentTimeMillis() + 86400000)

    @Before
    fun recordTwoSamples() = runBlocking {
        users = CloudApiClient.signedIn(SharedPreferencesManager(PortfolioApp.instance))
        // the readings that the watch's data gave the server (the app itself only reads them)
        val items = JsonArray()
        items.add(sample("08:00", 70.0, 60, 90, 58))
        items.add(sample("08:05", 80.0, 65, 110, 55))
        val body = JsonObject().apply { add("_items", items) }.toString()
        OkHttpClient().newCall(Request.Builder().url(CloudApiClient.apiUrl + "users/me/heart-rates")
            .header("Authorization", "Bearer " + users.getCurrentUser()!!.userAccessToken)
            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close()
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun sample(time: String, average: Double, min: Int, max: Int, resting: Int) = JsonObject().apply {
        addProperty("date", today)
        addProperty("startTime", "${today}T$time:00.000Z")
        addProperty("endTime", "${today}T$time:59.000Z")
        addProperty("timezoneOffset", 0)
        addProperty("average", average)
        addProperty("min", min)
        addProperty("max", max)
        addProperty("minuteCount", 5)
        add("resting", JsonObject().apply {
            addProperty("time", "${today}T$time:30.000Z")
            addProperty("value", resting)
        })
    }

    @Test
    fun theKeptSamplesComeDown() {
        val repository = HeartRateSampleRepository(database.getHeartRateDao(), database.getFitnessDataDao(),
            CloudApiClient.apiServiceV2(users))
        val day = Date()
        assertTrue(runBlocking { repository.fetchHeartRateSamples(day, day) } is ApiSuccessResponse)

        var stored: List<HeartRateSample>? = null
        database.getHeartRateDao().getHeartRateSamples(yesterday, tomorrow).observeForever { stored = it }
        waitFor { stored != null }
        assertEquals(listOf(70f, 80f), stored!!.map { it.average }.sorted())
    }

    @Test
    fun theDaysSummaryComesDown() {
        val repository = HeartRateSummaryRepository(database.getHeartRateDailySummaryDao(), database.getFitnessDataDao(),
            CloudApiClient.apiServiceV2(users))
        val day = Date()
        assertTrue(runBlocking { repository.loadSummaries(day, day) } is ApiSuccessResponse)

        val summary = database.getHeartRateDailySummaryDao().getDailyHeartRateSummariesDesc(yesterday, tomorrow).single()
        assertEquals(75f, summary.average)
        assertEquals(60, summary.min)
        assertEquals(110, summary.max)
        assertEquals(55, summary.resting!!.value)
    }
}
