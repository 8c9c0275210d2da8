package com.portfolio.platform.data.source

import android.os.Looper
import androidx.lifecycle.Observer
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.ActivityIntensities
import com.portfolio.platform.data.model.room.fitness.SampleRaw
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.enums.Status
import com.portfolio.platform.service.MFDeviceService
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.Resource
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * Summaries: the activity that the watch recorded goes up to the cloud API (its stand-in), and the
 * day's activity summary and the user's activity statistic that it makes come down into the phone's
 * database, through the component's ActivitiesRepository and SummariesRepository; a day with nothing
 * recorded comes back as no summary (the server's empty page), with nothing stored.
 */
@RunWith(RobolectricTestRunner::class)
class SummariesRepositoryTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private fun sample(minute: Int, steps: Double): SampleRaw {
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, minute) }.time
        return SampleRaw(start, java.util.Date(start.time + 60000), "W0000001", "watch", null, steps, 1.0, 8.0, 1,
            ActivityIntensities())
    }

    @Test
    fun theDaysSummaryComesBackFromThePushedActivity() = runBlocking(Dispatchers.IO) {
        val app = PortfolioApp.instance
        CloudApiClient.signedIn(SharedPreferencesManager(app))
        val service = MFDeviceService().also { app.applicationComponent.inject(it) }
        assertTrue(service.mActivitiesRepository.insert(listOf(sample(1, 40.0), sample(2, 60.0))) is ApiSuccessResponse)

        val today = Calendar.getInstance()
        assertTrue(service.mSummariesRepository.loadSummaries(today.time, today.time) is ApiSuccessResponse)
        assertEquals(100.0, service.mSummariesRepository.getSummary(today)!!.steps, 0.0)

        // the user's totals and best day that the server makes of them are kept too
        assertEquals(100, service.mSummariesRepository.fetchActivityStatistic()!!.totalSteps)
        val statistic = service.mSummariesRepository.getActivityStatisticAwait()!!
        assertEquals(listOf(100, 1), listOf(statistic.stepsBestDay.value, statistic.totalDays))
    }

    @Test
    fun aDayWithNoActivityGivesANullSummaryAndStoresNothing() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedIn(SharedPreferencesManager(app)) }
        val repository = MFDeviceService().also { app.applicationComponent.inject(it) }.mSummariesRepository
        val today = Calendar.getInstance()

        // nothing recorded today: the server's page is empty, and today's row stays missing
        var last: Resource<*>? = null
        repository.getSummary(today.time).observeForever(Observer { last = it })
        val deadline = System.currentTimeMillis() + 10000
        while (last?.status != Status.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Status.SUCCESS, last?.status)
        assertNull(last!!.data)
        assertNull(runBlocking(Dispatchers.IO) { repository.getSummary(today) })
    }
}
