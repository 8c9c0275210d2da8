package com.portfolio.platform.data.source

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.receiver.AlarmReceiver
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Alarm data: an alarm set on the phone is kept by the cloud API (its stand-in) with its
 * days, and comes back from it after the phone's copy is gone; one set while the server can't be
 * reached stays pending and goes up before the next download. Through the component's
 * AlarmsRepository (its Room database and ApiServiceV2), called off the main thread as the app calls it.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmsRepositoryTest {
    private var server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private fun alarm() = Alarm(null, "wake", "Wake up", 7, 30, intArrayOf(Calendar.MONDAY, Calendar.FRIDAY),
        true, true, null, "2019-01-01T00:00:00.000Z", 0)

    private fun repository(): AlarmsRepository {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedIn(SharedPreferencesManager(app)) }
        return AlarmReceiver().also { app.applicationComponent.inject(it) }.alarmsRepository
    }

    @Test
    fun anAlarmSetOnThePhoneComesBackFromTheServer() = runBlocking(Dispatchers.IO) {
        val repository = repository()
        val response = repository.insertAlarm(alarm())
        assertTrue(response is ApiSuccessResponse)
        // sent: nothing is left pending
        assertEquals(0, (response as ApiSuccessResponse).response!!.pinType)

        repository.cleanUp()
        repository.downloadAlarms()
        val alarms = repository.getAllAlarmIgnoreDeletePinType()
        assertEquals(listOf("Wake up"), alarms.map { it.title })
        assertEquals(listOf(Calendar.MONDAY, Calendar.FRIDAY), alarms[0].days!!.toList())
    }

    @Test
    fun anAlarmSetOfflineGoesUpBeforeTheNextDownload() = runBlocking(Dispatchers.IO) {
        val repository = repository()
        server.stop()
        assertTrue(repository.insertAlarm(alarm()) is ApiErrorResponse)
        assertEquals(1, repository.getAllAlarmIgnoreDeletePinType()[0].pinType)

        server = CloudApiClient.startServer()
        // the stand-in came back empty: sign in again, the pending alarm goes up, then is downloaded
        val online = repository()
        online.downloadAlarms()
        assertEquals(listOf(0), online.getAllAlarmIgnoreDeletePinType().map { it.pinType })
    }
}
