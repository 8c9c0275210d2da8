package com.portfolio.platform.news.notifications

import android.content.Intent
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.StandInKeyStore
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sync from a notification action: the manifest's receiver, injected by the app's
 * component, starts the active watch's sync only for ACTION_EVENT 1 of a signed-in user. The watch
 * is a Diana (D0 serial): its sync verifies the watch's key (cloud stand-in, phone key store) and
 * then opens a sync session.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {
    private val app = PortfolioApp.instance
    private val server = CloudApiClient.startServer()
    private val preferences = SharedPreferencesManager(app)

    @After
    fun tearDown() = server.stop()

    private fun send(actionEvent: Int) {
        app.sendBroadcast(Intent(app, NotificationReceiver::class.java).putExtra("ACTION_EVENT", actionEvent))
        // the sync's steps hand on through the main looper
        waitFor { preferences.isSyncSessionActive() }
    }

    @Test
    fun syncActionStartsTheActiveWatchSync() = runBlocking {
        StandInKeyStore.install()
        app.setActiveDeviceSerial("D0F0000059")
        send(1)
        assertFalse(preferences.isSyncSessionActive())

        CloudApiClient.signedIn(preferences)
        send(2)
        assertFalse(preferences.isSyncSessionActive())
        send(1)
        assertTrue(preferences.isSyncSessionActive())
    }
}
