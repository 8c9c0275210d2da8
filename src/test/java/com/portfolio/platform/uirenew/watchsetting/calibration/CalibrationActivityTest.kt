package com.portfolio.platform.uirenew.watchsetting.calibration

import android.content.ContextWrapper
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Hand calibration: opened for the active, connected watch, the screen takes the watch's hands
 * (the button service's CalibrationDeviceSession enters calibration on the stand-in watch) and shows the
 * first hand, the hands put at their zero; a press moves the chosen hand on the watch; Done moves on to
 * the next hand and, on the last, has the watch keep the hands and closes.
 */
@RunWith(RobolectricTestRunner::class)
class CalibrationActivityTest {

    @Test
    fun doneOnEachHandAppliesThePositionsOnTheWatchAndCloses() {
        val app = PortfolioApp.instance
        val watch = activeWatch("W0S0000017", "AA:BB:CC:00:17:17")

        var intent: Intent? = null
        CalibrationActivity.companion.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        })
        val activity = Robolectric.buildActivity(CalibrationActivity::class.java, intent).setup().get()
        assertNotNull(activity.mPresenter)
        runFor(5)
        // the watch was asked for its hands (device config 02 15 01), then to put them at their zero (02 15 03)
        assertTrue(watch.writes.toString(), watch.writes.contains("DC 021501"))
        assertTrue(watch.writes.toString(), watch.writes.last().startsWith("DC 021503"))
        val entered = watch.writes.size

        val screen = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView() as ViewGroup
        val progress = screen.getChildAt(0) as TextView
        val hands = progress.text.toString().substringAfter("/").toInt()
        assertEquals("1/$hands", progress.text.toString())
        val clockwise = screen.getChildAt(screen.childCount - 3)
        val done = screen.getChildAt(screen.childCount - 1)

        // a press moves the hour hand (01) one degree (0100) clockwise (01) at full speed (01), by distance (01)
        clockwise.performClick()
        runFor(2)
        assertEquals(listOf("DC 021503010101000101"), watch.writes.subList(entered, watch.writes.size))
        done.performClick()
        runFor(2)
        assertEquals("2/$hands", progress.text.toString())
        assertEquals(entered + 1, watch.writes.size)
        for (i in 2..hands) done.performClick()
        runFor(5)
        // the watch keeps the positions (02 F2 0E), then takes its hands back (02 15 02)
        assertEquals(listOf("DC 02F20E", "DC 021502"), watch.writes.subList(entered + 1, entered + 3))
        assertTrue(activity.isFinishing)
    }
}
