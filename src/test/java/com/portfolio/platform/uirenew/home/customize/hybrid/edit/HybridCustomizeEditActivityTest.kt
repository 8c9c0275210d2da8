package com.portfolio.platform.uirenew.home.customize.hybrid.edit

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import com.solrerio.blesdk.obfuscated.CustomizeWidgetBindingBase
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hybrid preset (job 36): the edit screen, opened on a preset of the signed-in user's active hybrid
 * watch, sends it with its set-to-watch control through SetHybridPresetToWatchUseCase to the stand-in
 * watch; once the watch answers, the preset is saved as the active one and the screen closes with success.
 */
@RunWith(RobolectricTestRunner::class)
class HybridCustomizeEditActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSetToWatchControlMakesThePresetTheWatchsActiveOne() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("W0S0000036", "AA:BB:CC:00:36:36")
        val presets = MFDeviceService().also { app.applicationComponent.inject(it) }.hybridPresetRepository
        runBlocking(Dispatchers.IO) {
            app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "W0S", "DN1.0.2.3r", 80), false)
            presets.upsertHybridPresetList(listOf(HybridPreset("h1", "Work", watch.serial, arrayListOf(), true),
                HybridPreset("h2", "Weekend", watch.serial, arrayListOf(), false)))
        }

        var intent: Intent? = null
        HybridCustomizeEditActivity.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, "h2", "top")
        val activity = Robolectric.buildActivity(HybridCustomizeEditActivity::class.java, intent).setup().get()
        runFor(2)
        val screen = DataBindingUtil.getBinding<CustomizeWidgetBindingBase>(
            activity.supportFragmentManager.findFragmentByTag("DianaCustomizeEditFragment")!!.requireView())!!

        screen.buttonClose.performClick()
        runFor(30) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        runBlocking(Dispatchers.IO) {
            assertEquals("h2", presets.getActivePresetBySerial(watch.serial)!!.id)
            assertFalse(presets.getPresetById("h1")!!.isActive)
        }
    }
}
