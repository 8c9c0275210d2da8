package com.portfolio.platform.data.source.remote

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.receiver.AlarmReceiver
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rule under every signed-in call: when the server refuses the stored access token, the
 * component's ApiServiceV2 (AuthAuthenticator) gets a new one with the refresh token, keeps it and
 * sends the call again, so the repository's call still succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class StaleTokenTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRefusedTokenIsRefreshedAndTheCallGoesThrough() = runBlocking(Dispatchers.IO) {
        val app = PortfolioApp.instance
        CloudApiClient.signedIn(SharedPreferencesManager(app))
        val users = ProviderManager.instance.getUserProvider()
        val user = users.getCurrentUser()!!
        user.userAccessToken = "stale"
        users.updateUser(user)

        val alarms = AlarmReceiver().also { app.applicationComponent.inject(it) }.alarmsRepository
        val response = alarms.insertAlarm(Alarm(null, "wake", "Wake up", 7, 30, null, true, false, null,
            "2019-01-01T00:00:00.000Z", 0))
        assertTrue(response is ApiSuccessResponse)
        assertNotEquals("stale", users.getCurrentUser()!!.userAccessToken)
    }
}
