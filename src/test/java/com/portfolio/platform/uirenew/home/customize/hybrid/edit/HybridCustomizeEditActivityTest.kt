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
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.solrerio.blesdk.StandInWatch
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
 * Hybrid preset: the edit screen, opened on a preset of the signed-in user's active hybrid
 * watch, sends it with its set-to-watch control through SetHybridPresetToWatchUseCase to the stand-in
 * watch: its buttons' micro-apps (ring my phone, "empty", goal tracking), as the variants of the watch's
 * micro-app version that the catalog serves declare them; once the watch answers, the preset is saved
 * as the active one and the screen closes with success. The watch's micro apps show as rows, also for
 * an "empty" button, and a tapped one takes the selected button.
 */
/** The edit screen of [presetId], opened on its [button] as HybridCustomizeEditActivity.start's callers open it. */
internal fun openHybridEdit(presetId: String, button: String): HybridCustomizeEditActivity {
    var intent: Intent? = null
    HybridCustomizeEditActivity.start(object : ContextWrapper(PortfolioApp.instance) {
        override fun startActivity(started: Intent) { intent = started }
    }, presetId, button)
    return Robolectric.buildActivity(HybridCustomizeEditActivity::class.java, intent).setup().get().also { runFor(2) }
}

/** The screen's set-to-watch control pressed; the screen closes once the watch has answered. */
internal fun setToWatch(activity: HybridCustomizeEditActivity) {
    DataBindingUtil.getBinding<CustomizeWidgetBindingBase>(activity.supportFragmentManager
        .findFragmentByTag("DianaCustomizeEditFragment")!!.requireView())!!.buttonClose.performClick()
    runFor(30) { activity.isFinishing }
}

@RunWith(RobolectricTestRunner::class)
class HybridCustomizeEditActivityTest {
    private val server = CloudApiClient.startServer()
    private val app = PortfolioApp.instance
    private val service by lazy { MFDeviceService().also { app.applicationComponent.inject(it) } }
    private lateinit var users: UserRepository

    @After
    fun tearDown() = server.stop()

    /**
     * The signed-in user's active hybrid [serial], of micro-apps of version 1.0, with the catalog's
     * micro apps and their variants downloaded as the app does at its start and after the watch's
     * pairing, the phone's ringtones, and its presets h1 (active, no buttons) and h2 ([buttons]).
     */
    private fun hybridWatch(serial: String, mac: String, vararg buttons: HybridPresetAppSetting): StandInWatch {
        users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch(serial, mac, "HW.0.0")
        runBlocking(Dispatchers.IO) {
            app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, serial.take(3), "DN1.0.2.3r", 80).apply { major = 1 }, false)
            service.microAppRepository.downloadMicroAppVariant(watch.serial, "1", "0")
            service.microAppRepository.downloadAllMicroApp(watch.serial)
            service.hybridPresetRepository.upsertHybridPresetList(listOf(HybridPreset("h1", "Work", watch.serial, arrayListOf(), true),
                HybridPreset("h2", "Weekend", watch.serial, arrayListOf(*buttons), false)))
        }
        // the phone's ringtones: ring my phone rings the first
        Robolectric.setupContentProvider(SearchRingPhonePresenterTest.MediaStoreWithRingtones::class.java, "media")
        return watch
    }

    @Test
    fun theSetToWatchControlMakesThePresetTheWatchsActiveOne() {
        val watch = hybridWatch("W0S0000036", "AA:BB:CC:00:36:36", HybridPresetAppSetting("top", "ring-my-phone", "", ""),
            HybridPresetAppSetting("middle", "empty", "", ""), HybridPresetAppSetting("bottom", "goal-tracking", "", ""))
        val presets = service.hybridPresetRepository

        val activity = openHybridEdit("h2", "top")
        setToWatch(activity)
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

    /** A ring-my-phone button's ringtone stays with the preset set to the watch: database, cloud, reopened screen. */
    @Test
    fun theChosenRingtoneStaysWithThePresetSetToTheWatch() {
        val watch = hybridWatch("W0F0000034", "AA:BB:CC:00:34:34", HybridPresetAppSetting("top", "ring-my-phone", "", ""),
            HybridPresetAppSetting("bottom", "goal-tracking", "", ""))
        fun setting(activity: HybridCustomizeEditActivity) = DataBindingUtil.getBinding<ScrollListBaseBinding>(activity.supportFragmentManager
            .findFragmentByTag("DianaCustomizeEditFragment")!!.childFragmentManager.fragments.first { it is MicroAppsFragment }.requireView())!!.secondText
        val activity = openHybridEdit("h2", "top")
        runFor(10) { setting(activity).isShown }
        // the top button's setting row opens the ringtone screen, which answers with Pulse
        setting(activity).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("KEY_SELECTED_RINGPHONE", Ringtone("Pulse", "9")))
        runFor(1)
        setToWatch(activity)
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
        val reopened = openHybridEdit("h2", "top")
        runFor(10) { setting(reopened).text.toString() == "Pulse" }
        assertEquals("Pulse", setting(reopened).text.toString())
    }

    @Test
    fun aTappedMicroAppRowTakesTheSelectedButton() {
        hybridWatch("W0F0000136", "AA:BB:CC:01:36:36", HybridPresetAppSetting("top", "goal-tracking", "", ""),
            HybridPresetAppSetting("middle", "empty", "", ""))
        val activity = openHybridEdit("h2", "middle")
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
