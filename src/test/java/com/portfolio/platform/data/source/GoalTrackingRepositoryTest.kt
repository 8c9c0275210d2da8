package com.portfolio.platform.data.source

import androidx.room.Room
import cloudapi.CloudApiServer
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.source.local.UserLocalDataSource
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.AuthApiGuestService
import com.portfolio.platform.data.source.remote.AuthApiUserService
import com.portfolio.platform.data.source.remote.UserRemoteDataSource
import com.portfolio.platform.helper.GsonConvertDate
import com.portfolio.platform.helper.GsonConvertDateTime
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.UUID

/**
 * Goal tracking (job 28): taps the watch recorded go up to the cloud API (its stand-in) and the day's
 * summary comes back down, through GoalTrackingRepository on its Room database, against the
 * signed-in user's session.
 */
@RunWith(RobolectricTestRunner::class)
class GoalTrackingRepositoryTest {
    private val properties = "src/main/assets/production.properties"
    private val server = CloudApiServer.fromFiles(properties, "stubs/cloudapi/catalog.json")
    private val root = "http://localhost:" + CloudApiServer.portOf(properties)
    private val app = PortfolioApp.instance
    private val preferences = SharedPreferencesManager(app)
    private val database = Room.inMemoryDatabaseBuilder(app, GoalTrackingDatabase::class.java).allowMainThreadQueries().build()
    private lateinit var users: UserRepository
    private lateinit var repository: GoalTrackingRepository

    @Before
    fun signIn() = runBlocking {
        val auth = Retrofit.Builder().baseUrl("$root/v2.1/").addConverterFactory(GsonConverterFactory.create()).build()
        val guest = auth.create(AuthApiGuestService::class.java)
        users = UserRepository(
            UserRemoteDataSource(auth.create(ApiServiceV2::class.java), guest, auth.create(AuthApiUserService::class.java)),
            UserLocalDataSource(), preferences
        )
        val email = UUID.randomUUID().toString() + "@example.com"
        val signUp = SignUpEmailAuth()
        signUp.email = email
        signUp.password = "s3cret!"
        guest.registerEmail(signUp).execute()
        assertTrue(users.loginEmail(email, "s3cret!") is ApiSuccessResponse)
        repository = GoalTrackingRepository(database, database.getGoalTrackingDao(), users, preferences, apiService("$root/v2/"))
    }

    /** ApiServiceV2 on the dates' JSON forms that ApiServiceManager's Gson uses, with the signed-in user's token. */
    private fun apiService(baseUrl: String): ApiServiceV2 {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + users.getCurrentUser()!!.userAccessToken).build())
        }.build()
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonConvertDate())
            .registerTypeAdapter(DateTime::class.java, GsonConvertDateTime()).create()
        return Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(ApiServiceV2::class.java)
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun tap(): GoalTrackingData {
        val now = DateTime.now()
        return GoalTrackingData(UUID.randomUUID().toString(), now, 0, Date(), now.millis, now.millis)
    }

    @Test
    fun tapsFromTheWatchGoUpAndTheDaysSummaryComesBack() = runBlocking {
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
        val offline = GoalTrackingRepository(database, database.getGoalTrackingDao(), users, preferences,
            apiService("http://localhost:1/"))
        offline.insertFromDevice(listOf(tap()))
        assertEquals(1, database.getGoalTrackingDao().getPendingGoalTrackingDataList().size)
    }
}
