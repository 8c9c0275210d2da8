package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.support.v4.media.session.PlaybackStateCompat
import com.portfolio.platform.PortfolioApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Music control: with the notification listener on, the music component follows the phone's
 * active media sessions, one controller a music app, tracks each one's playback state and drops
 * a session that ends.
 */
@RunWith(RobolectricTestRunner::class)
class MusicControlComponentTest {
    class Listener : NotificationListenerService()

    @Test
    fun anActiveSessionIsFollowedWithItsPlaybackState() {
        val app = PortfolioApp.instance
        val session = MediaSession(app, "player")
        session.isActive = true
        val manager = app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        val controller = session.controller
        shadowOf(manager).addController(controller)
        val component = MusicControlComponent(app)

        component.enableNotificationListener(Robolectric.setupService(Listener::class.java))
        assertEquals(listOf(app.packageName), component.controllers.map { it.packageName })

        shadowOf(controller).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackStateCompat.STATE_PLAYING, component.controllers[0].state)

        // a session that ends leaves the list
        shadowOf(controller).executeOnSessionDestroyed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, component.controllers.size)
    }
}
