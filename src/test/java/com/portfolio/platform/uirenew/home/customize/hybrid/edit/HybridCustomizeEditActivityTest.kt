package com.portfolio.platform.uirenew.home.customize.hybrid.edit

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.Ringtone
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.solrerio.blesdk.obfuscated.CustomizeWidgetBindingBase
import com.solrerio.blesdk.obfuscated.HybridCustomizeViewModel
import com.solrerio.blesdk.obfuscated.MicroAppsFragment
import com.solrerio.blesdk.obfuscated.ScrollListBaseBinding
import com.solrerio.blesdk.obfuscated.SearchRingPhonePresenterTest
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * watch: its buttons' micro-apps (ring my phone, "empty", goal tracking), as the variants of the watch's
 * micro-app version that the catalog serves declare them; once the watch answers, the preset is saved
 * as the active one and the screen closes with success. The watch's micro apps show as rows, also for
 * an "empty" button, and a tapped one takes the selected button.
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
        val watch = activeWatch("W0S0000036", "AA:BB:CC:00:36:36", "HW.0.0")
        val service = MFDeviceService().also { app.applicationComponent.inject(it) }
        val presets = service.hybridPresetRepository
        runBlocking(Dispatchers.IO) {
            // the watch runs micro-apps of version 1.0; their variants come from the catalog, as the
            // watch's settings download after its pairing fetches them
            app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "W0S", "DN1.0.2.3r", 80).apply { major = 1 }, false)
            service.microAppRepository.downloadMicroAppVariant(watch.serial, "1", "0")
            presets.upsertHybridPresetList(listOf(HybridPreset("h1", "Work", watch.serial, arrayListOf(), true),
                HybridPreset("h2", "Weekend", watch.serial, arrayListOf(HybridPresetAppSetting("top", "ring-my-phone", "", ""),
                    HybridPresetAppSetting("middle", "empty", "", ""), HybridPresetAppSetting("bottom", "goal-tracking", "", "")), false)))
        }

        // the phone's ringtones: ring my phone rings the first
        Robolectric.setupContentProvider(SearchRingPhonePresenterTest.MediaStoreWithRingtones::class.java, "media")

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
        // the watch holds the micro-app mapping file (type 6) with each button's declaration
        val mapping = watch.file(0x0600.toShort())!!.joinToString("") { "%02X".format(it) }
        assertTrue(mapping, mapping.contains("010001010C000000000001") && mapping.contains("0100010104000001000001")
            && mapping.contains("0100010100000000000001"))
        runBlocking(Dispatchers.IO) {
            assertEquals("h2", presets.getActivePresetBySerial(watch.serial)!!.id)
            assertFalse(presets.getPresetById("h1")!!.isActive)
        }
    }

    /** A ring-my-phone button's ringtone (job 34) stays with the preset set to the watch: database, cloud, reopened screen. */
    @Test
    fun theChosenRingtoneStaysWithThePresetSetToTheWatch() {
        val app = PortfolioApp.instance
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("W0F0000034", "AA:BB:CC:00:34:34", "HW.0.0")
        val service = MFDeviceService().also { app.applicationComponent.inject(it) }
        runBlocking(Dispatchers.IO) {
            app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "W0F", "DN1.0.2.3r", 80).apply { major = 1 }, false)
            service.microAppRepository.downloadMicroAppVariant(watch.serial, "1", "0")
            service.microAppRepository.downloadAllMicroApp(watch.serial)
            service.hybridPresetRepository.upsertHybridPresetList(listOf(HybridPreset("h1", "Work", watch.serial, arrayListOf(), true),
                HybridPreset("h2", "Weekend", watch.serial, arrayListOf(HybridPresetAppSetting("top", "ring-my-phone", "", ""),
                    HybridPresetAppSetting("bottom", "goal-tracking", "", "")), false)))
        }
        Robolectric.setupContentProvider(SearchRingPhonePresenterTest.MediaStoreWithRingtones::class.java, "media")
        fun open(): HybridCustomizeEditActivity {
            var intent: Intent? = null
            HybridCustomizeEditActivity.start(object : ContextWrapper(app) {
                override fun startActivity(started: Intent) { intent = started }
            }, "h2", "top")
            return Robolectric.buildActivity(HybridCustomizeEditActivity::class.java, intent).setup().get().also { runFor(2) }
        }
        fun setting(activity: HybridCustomizeEditActivity) = DataBindingUtil.getBinding<ScrollListBaseBinding>(activity.supportFragmentManager
            .findFragmentByTag("DianaCustomizeEditFragment")!!.childFragmentManager.fragments.first { it is MicroAppsFragment }.requireView())!!.secondText
        val activity = open()
        runFor(10) { setting(activity).isShown }
        // the top button's setting row opens the ringtone screen, which answers with Pulse
        setting(activity).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("KEY_SELECTED_RINGPHONE", Ringtone("Pulse", "9")))
        runFor(1)
        DataBindingUtil.getBinding<CustomizeWidgetBindingBase>(activity.supportFragmentManager
            .findFragmentByTag("DianaCustomizeEditFragment")!!.requireView())!!.buttonClose.performClick()
        runFor(30) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val pulse = Ringtone("Pulse", "9").toJsonString()
        runBlocking(Dispatchers.IO) {
            val active = service.hybridPresetRepository.getActivePresetBySerial(watch.serial)!!
            assertEquals(pulse, active.buttons!!.first { it.position == "top" }.settings)
        }
        // the cloud's copy holds it too, and the reopened screen shows it
        val cloud = OkHttpClient().newCall(Request.Builder().url(CloudApiClient.apiUrl + "users/me/hybrid-presets")
            .header("Authorization", "Bearer " + users.getCurrentUser()!!.userAccessToken).build()).execute().body()!!.string()
        assertTrue(cloud, cloud.contains("\"settings\":$pulse"))
        val reopened = open()
        runFor(10) { setting(reopened).text.toString() == "Pulse" }
        assertEquals("Pulse", setting(reopened).text.toString())
    }

    @Test
    fun aTappedMicroAppRowTakesTheSelectedButton() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("W0F0000136", "AA:BB:CC:01:36:36", "HW.0.0")
        val service = MFDeviceService().also { app.applicationComponent.inject(it) }
        runBlocking(Dispatchers.IO) {
            app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "W0F", "DN1.0.2.3r", 80), false)
            service.hybridPresetRepository.upsertHybridPresetList(listOf(HybridPreset("h1", "Work", watch.serial, arrayListOf(), true),
                HybridPreset("h2", "Weekend", watch.serial, arrayListOf(HybridPresetAppSetting("top", "goal-tracking", "", ""),
                    HybridPresetAppSetting("middle", "empty", "", "")), false)))
            // the watch's micro apps, as the app downloads them at its start
            service.microAppRepository.downloadAllMicroApp(watch.serial)
        }
        var intent: Intent? = null
        HybridCustomizeEditActivity.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, "h2", "middle")
        val activity = Robolectric.buildActivity(HybridCustomizeEditActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("DianaCustomizeEditFragment")!!.childFragmentManager.fragments
            .first { it is MicroAppsFragment }
        val lists = { DataBindingUtil.getBinding<ScrollListBaseBinding>(page.requireView())!! }
        fun row(list: RecyclerView, text: Int, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(text).text.toString().equals(name, true) }
        // the rows of the empty middle button's first category (fitness): activity tapped goes to it
        val activityRow = { row(lists().secondaryList, com.solrerio.wearables.fossil.R.id.tv_watch_app_name, "Activity") }
        runFor(10) { activityRow() != null }

        activityRow()!!.findViewById<android.view.View>(com.solrerio.wearables.fossil.R.id.wc_watch_app).performClick()
        runFor(1)
        val preset = ViewModelProviders.of(activity).get(HybridCustomizeViewModel::class.java).currentPreset.value!!
        assertEquals("activity", preset.buttons!!.first { it.position == "middle" }.appId)
    }
}
