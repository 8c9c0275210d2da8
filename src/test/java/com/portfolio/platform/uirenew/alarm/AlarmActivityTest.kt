package com.portfolio.platform.uirenew.alarm

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.ButtonService
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.receiver.AlarmReceiver
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.AlarmCodec
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.SettingsFragmentBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Alarms (job 38): saving a new alarm on the edit screen sends the watch's alarms through the button
 * service to the watch, and once the watch took them, stores the alarm and hands it to the cloud;
 * then the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private fun runFor(seconds: Long, done: () -> Boolean = { false }) {
        for (i in 0 until seconds * 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
            if (done()) return
        }
    }

    @Test
    fun aSavedAlarmReachesTheWatchTheDatabaseAndTheCloud() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val service = Robolectric.setupService(ButtonService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ButtonService::class.java), service.onBind(null))
        app.bindButtonService()
        shadowOf(Looper.getMainLooper()).idle()
        val watch = StandInWatch("D0W0000038", "AA:BB:CC:00:38:38")
        app.connectDevice(watch.serial, watch.mac)
        runFor(20)

        // the intent the alerts screens start it with: a new alarm for a watch with none yet
        var intent: Intent? = null
        AlarmActivity.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, watch.serial, ArrayList(), null)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java, intent).setup().get()
        val screen = DataBindingUtil.getBinding<SettingsFragmentBinding>(
            activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView())!!
        screen.saveButton.performClick()
        runFor(30) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val onWatch = AlarmCodec.decodeChecked(watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.ALARM)))
        assertEquals(1, onWatch.size)
        assertEquals(8, onWatch[0].data[1].toInt() and 0x1F)
        val repository = AlarmReceiver().also { app.applicationComponent.inject(it) }.alarmsRepository
        val stored = runBlocking { withContext(Dispatchers.IO) { repository.getAllAlarmIgnoreDeletePinType() } }
        assertEquals(1, stored.size)
        assertEquals(8, stored[0].hour)
        // the cloud's answer replaced the pending copy: it carries the server's id
        assertNotNull(stored[0].id)
        assertEquals(0, stored[0].pinType)
    }
}
