/*
 * Stores one alarm through the same repository AlarmReceiver is injected with, then checks that
 * the shadow AlarmManager holds nothing. It then broadcasts ACTION_BOOT_COMPLETED and polls that
 * shadow, draining the main looper between looks, until an alarm appears. The checks pin the
 * scheduled alarm's wake-up type, its hour and minute, its place within the next day, and the
 * receiver its PendingIntent targets.
 */
package com.portfolio.platform.receiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.alarm.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * After the phone restarts, the BootReceiver from the manifest has the component's
 * AlarmHelper schedule AlarmReceiver again at the next ring of an active one-time alarm.
 */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    @Test
    fun bootCompletedSchedulesTheStoredAlarmAgain() {
        val app = RuntimeEnvironment.getApplication() as PortfolioApp
        // the component's repository, as AlarmReceiver is handed it
        val alarmsRepository = AlarmReceiver().also { app.applicationComponent.inject(it) }.alarmsRepository
        runBlocking(Dispatchers.IO) {
            // The insert finishes before the broadcast, so the boot handling finds the alarm
            // already stored; its hour 6 and minute 30 are what the checks below expect.
            alarmsRepository.insertAlarm(Alarm(null, "wake", "Wake up", 6, 30, null, true, false, null,
                "2020-01-01T00:00:00.000Z", 0))
        }
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Nothing is pending before the broadcast, so any alarm found later was scheduled by the
        // boot handling.
        assertEquals(null, alarmManager.nextScheduledAlarm)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // the receiver schedules off the main thread
        var scheduled = alarmManager.nextScheduledAlarm
        // At most 50 rounds, each draining the main looper and sleeping 50 ms, so about 2.5 s of
        // real time before the assertion reports the failure.
        for (i in 0 until 50) {
            if (scheduled != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            scheduled = alarmManager.nextScheduledAlarm
        }
        assertNotNull("no alarm scheduled after boot", scheduled)
        // assertNotNull has already failed the test on null, so this only narrows the type for the
        // reads below.
        scheduled!!
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.type)
        // The trigger time is read in the default time zone, the same one the hour and minute of
        // 6:30 are compared in.
        val ring = Calendar.getInstance().apply { timeInMillis = scheduled.triggerAtTime }
        assertEquals(6, ring.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, ring.get(Calendar.MINUTE))
        val now = System.currentTimeMillis()
        // The ring must be in the future and at most 86,400,000 ms ahead: at 7:00 the next 6:30 is
        // tomorrow, 23.5 h away; at 5:00 it is today, 1.5 h away.
        assertTrue(scheduled.triggerAtTime > now && scheduled.triggerAtTime <= now + 24 * 3600 * 1000L)
        // The operation's saved intent names AlarmReceiver, so the alarm going off is delivered to
        // that receiver.
        assertEquals(AlarmReceiver::class.java.name,
            shadowOf(scheduled.operation).savedIntent.component!!.className)
    }
}
