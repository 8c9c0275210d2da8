package com.solrerio.blesdk.obfuscated

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.data.source.local.sleep.SleepDatabase
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.enums.GoalType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Goals (job 47): on the goals screen, the edited step and sleep goals of a smartwatch's owner are
 * saved one after the other to the cloud API stand-in, and the user no longer uses the default goals.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileGoalEditPresenterTest {
    private val app = PortfolioApp.instance
    private val server = CloudApiClient.startServer()
    private val fitness = Room.inMemoryDatabaseBuilder(app, FitnessDatabase::class.java).allowMainThreadQueries().build()
    private val sleep = Room.inMemoryDatabaseBuilder(app, SleepDatabase::class.java).allowMainThreadQueries().build()
    private val goals = Room.inMemoryDatabaseBuilder(app, GoalTrackingDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        fitness.close()
        sleep.close()
        goals.close()
        server.stop()
    }

    @Test
    fun editedGoalsAreSavedToTheServer() {
        app.setActiveDeviceSerial("D0F0000001")
        val preferences = SharedPreferencesManager(app)
        val users = runBlocking { CloudApiClient.signedInWithProfile(preferences) }
        val api = CloudApiClient.apiServiceV2(users)
        val summaries = SummariesRepository(api, fitness.activitySummaryDao(), fitness.getFitnessDataDao(),
            ActivityStepHelper(preferences, fitness.activitySummaryDao()))
        val fragment = ProfileGoalEditFragment.newInstance()
        val presenter = ProfileGoalEditPresenter(fragment, summaries, SleepSummariesRepository(sleep.sleepDao(), api, fitness.getFitnessDataDao()),
            GoalTrackingRepository(goals, goals.getGoalTrackingDao(), users, preferences, api), users)
        presenter.registerPresenter()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        // the goals that start() fetches are in before the user edits them
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        presenter.setGoal(12000, GoalType.TOTAL_STEPS)
        presenter.setGoal(420, GoalType.TOTAL_SLEEP)
        presenter.onActiveTimeGoalChanged()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!users.getCurrentUser()!!.useDefaultGoals) break
            Thread.sleep(20)
        }

        assertEquals(420, api.getSleepSetting().execute().body()!!.sleepGoal)
        assertEquals(12000, api.getActivitySetting().execute().body()!!.currentStepGoal)
        assertFalse(users.getCurrentUser()!!.useDefaultGoals)
    }
}
