/*
 * Drives AlarmActivity through its own fragment and data binding, with a real ButtonService bound
 * into the app and a cloud server for each test. runFor steps the main looper in 200 ms slices
 * with short real sleeps so background work can post back. openAlarm captures the intent
 * AlarmActivity.start builds and launches the screen with it, and tapInDialog clicks a button in a
 * child dialog found by tag. After a save or delete, the checks read the watch's alarm file and
 * the local repository AlarmReceiver is injected with, and, for deletion, the cloud's alarm list.
 */
package com.portfolio.platform.uirenew.alarm

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.ButtonService
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.receiver.AlarmReceiver
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.device.data.alarm.RepeatedAlarm
import com.solrerio.blesdk.device.data.enumerate.Weekday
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/**
 * Alarms: saving a new alarm on the edit screen sends the watch's alarms through the button
 * service to the watch, and once the watch took them, stores the alarm and hands it to the cloud;
 * then the screen closes. An alarm deleted through the screen's confirmation leaves the watch, the
 * database and the cloud. An alarm the watch did not take is not kept, and the screen says so.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {
    /**
     * Each test instance starts its own server, and tearDown stops it after every test.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Runs seconds × 5 rounds: runFor(30) is up to 150 rounds, about 30 s of looper time. It
     * returns early once done is true; the default never does, so the full time passes.
     */
    private fun runFor(seconds: Long, done: () -> Boolean = { false }) {
        for (i in 0 until seconds * 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
            if (done()) return
        }
    }

    private val app = PortfolioApp.instance

    private fun bindButtonService(): UserRepository {
        // The returned repository serves the deletion test's cloud call as the signed-in user.
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val service = Robolectric.setupService(ButtonService::class.java)
        // Makes bindService for ButtonService connect to this instance; the idle below runs the
        // connection callback.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ButtonService::class.java), service.onBind(null))
        app.bindButtonService()
        shadowOf(Looper.getMainLooper()).idle()
        return users
    }

    /** Opens the edit screen as the alerts screens do, for [alarm] or a new one. */
    private fun openAlarm(serial: String, alarms: ArrayList<Alarm>, alarm: Alarm?): Pair<AlarmActivity, SettingsFragmentBinding> {
        var intent: Intent? = null
        // Overriding startActivity keeps the intent instead of launching it, so the screen gets
        // exactly the extras start puts in.
        AlarmActivity.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, serial, alarms, alarm)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java, intent).setup().get()
        // The binding of the fragment in the content container; each !! fails at once if the
        // fragment or its binding is missing.
        return activity to DataBindingUtil.getBinding<SettingsFragmentBinding>(activity.supportFragmentManager
            .findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView())!!
    }

    /** Taps the button of the screen's dialog [tag] that shows [words]. */
    private fun tapInDialog(activity: AlarmActivity, tag: String, words: String) {
        // Lets a dialog shown by the preceding click attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!
            .childFragmentManager.findFragmentByTag(tag) as DialogFragment
        // findViewsWithText can match several views with these words; single keeps the one with a
        // click listener and throws if there are none or more than one.
        ArrayList<View>().also { dialog.requireView().findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }
            .single { it.hasOnClickListeners() }.performClick()
    }

    /**
     * Opens the screen as the alerts screens do, for a new alarm of a watch with none yet, and saves it
     * (repeated on Monday when [monday]).
     */
    private fun saveANewAlarm(serial: String, monday: Boolean = false): AlarmActivity {
        val (activity, screen) = openAlarm(serial, ArrayList(), null)
        if (monday) {
            // The first test's Monday checks show that this switch and then labelTwo give a repeat
            // on Monday.
            screen.enableSwitch.performClick()
            screen.labelTwo.performClick()
        }
        screen.saveButton.performClick()
        // The screen finishes only once the save went through; when it fails, all 30 s pass and
        // the caller checks the outcome.
        runFor(30) { activity.isFinishing }
        return activity
    }

    private fun storedAlarms() = runBlocking {
        // Reads on Dispatchers.IO through the same repository the alarm receivers are injected
        // with.
        withContext(Dispatchers.IO) { AlarmReceiver().also { app.applicationComponent.inject(it) }.alarmsRepository.getAllAlarmIgnoreDeletePinType() }
    }

    @Test
    fun aSavedAlarmReachesTheWatchTheDatabaseAndTheCloud() {
        bindButtonService()
        val watch = StandInWatch("D0W0000038", "AA:BB:CC:00:38:38")
        app.setPairedSerial(watch.serial, watch.mac)
        app.connectDevice(watch.serial)
        // Gives the connection 20 s of looper time before the alarm is saved.
        runFor(20)

        val activity = saveANewAlarm(watch.serial, monday = true)

        assertTrue(activity.isFinishing)
        // The alarm file is found through the watch's MAC and the ALARM type, then decoded.
        val onWatch = AlarmCodec.decodeChecked(watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.ALARM)))
        assertEquals(1, onWatch.size)
        assertEquals(setOf(Weekday.MONDAY), (onWatch[0] as RepeatedAlarm).daysOfWeek)
        val stored = storedAlarms()
        assertEquals(1, stored.size)
        // The screen never set a time, so 8 is the hour a new alarm starts with.
        assertEquals(8, stored[0].hour)
        assertTrue(stored[0].isRepeated)
        assertEquals(listOf(Calendar.MONDAY), stored[0].days?.toList())
        // the cloud's answer replaced the pending copy: it carries the server's id
        assertNotNull(stored[0].id)
        assertEquals(0, stored[0].pinType)
    }

    @Test
    fun aTappedRepeatDayTakesTheHighlightColour() {
        val (_, screen) = openAlarm("D0W0000040", ArrayList(), null)
        screen.enableSwitch.performClick()
        screen.labelTwo.performClick()

        // Only the tapped day takes activeColorPrimary; an untapped one such as labelFour stays
        // black.
        assertEquals(app.getColor(R.color.activeColorPrimary), screen.labelTwo.currentTextColor)
        assertEquals(app.getColor(R.color.black), screen.labelFour.currentTextColor)
    }

    @Test
    fun aDeletedAlarmLeavesTheWatchTheDatabaseAndTheCloud() {
        val users = bindButtonService()
        val watch = StandInWatch("D0W0003840", "AA:BB:CC:38:38:40")
        app.setPairedSerial(watch.serial, watch.mac)
        app.connectDevice(watch.serial)
        runFor(20)
        // A plain alarm is saved first, so exactly one is stored; single fails otherwise.
        saveANewAlarm(watch.serial)
        val alarm = storedAlarms().single()

        val (activity, screen) = openAlarm(watch.serial, arrayListOf(alarm), alarm)
        // Opens the delete confirmation tagged CONFIRM_DELETE_ALARM, which tapInDialog then finds.
        screen.iconTwo.performClick()
        tapInDialog(activity, "CONFIRM_DELETE_ALARM", "Delete")
        runFor(30) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertTrue(AlarmCodec.decodeChecked(watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.ALARM))).isEmpty())
        assertTrue(storedAlarms().isEmpty())
        // Asks the cloud for the signed-in user's alarms; an empty list shows the deletion reached
        // the server.
        assertTrue(CloudApiClient.apiServiceV2(users).getAlarms(100).execute().body()!!.get_items().isEmpty())
    }

    @Test
    fun anAlarmTheWatchDidNotTakeIsNotStoredAndTheScreenSaysSo() {
        bindButtonService()
        // Only the pairing is saved and no connectDevice call follows, so sending the alarms to
        // the watch cannot succeed.
        app.setPairedSerial("D0W0000039", "AA:BB:CC:00:38:39") // no watch in reach

        // The screen never finishes here, so saveANewAlarm waits the full 30 s of looper time.
        val activity = saveANewAlarm("D0W0000039")

        assertFalse(activity.isFinishing)
        val fragment = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!
        // The failure dialog is a child of the content fragment, where tapInDialog also looks.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("CONFIRM_SET_ALARM_FAILED"))
        assertTrue(storedAlarms().isEmpty())
        // its OK closes the screen
        tapInDialog(activity, "CONFIRM_SET_ALARM_FAILED", "OK")
        assertTrue(activity.isFinishing)
    }
}
