package com.portfolio.platform.uirenew.home.customize.diana

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.PortfolioDatabaseModule
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.StandInWatch
import androidx.recyclerview.widget.RecyclerView
import com.solrerio.blesdk.obfuscated.AbstractDetailBinding
import com.solrerio.blesdk.obfuscated.ComplicationPickerAdapter
import com.solrerio.blesdk.obfuscated.ComplicationsFragment
import com.solrerio.blesdk.obfuscated.DianaCustomizeViewModel
import com.solrerio.blesdk.obfuscated.SettingsBinding
import com.solrerio.blesdk.obfuscated.WatchAppsAdapter
import com.solrerio.blesdk.obfuscated.WatchAppsFragment
import com.solrerio.blesdk.obfuscated.PresetsLayoutBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.TextSharedElementCallback
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder

/**
 * Diana preset: on the edit screen of a preset of the signed-in user's active Diana watch,
 * the bottom complication dragged onto the top one and the screen's apply button send the swapped
 * preset through SetDianaPresetToWatchUseCase to the stand-in watch; once the watch answers, it is the
 * active preset, with its complications' and watch apps' settings, and the screen closes with success.
 * A tapped slot is the one that the screen customizes; the complications and watch apps of the catalog
 * show as rows that can be tapped, also for a slot or button that holds "empty".
 */
@RunWith(RobolectricTestRunner::class)
class DianaCustomizeEditActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * The edit screen of preset p2 (date at the top, steps at the bottom; with [settings], a second
     * time zone on the right and the weather on the top button, else both "empty") of the active watch,
     * one of its own for each test (the button service keeps a watch's connection by its serial).
     */
    private fun openPreset(serial: String, mac: String, tab: Int = 1, complication: String = "bottom", settings: Boolean = true): Triple<DianaCustomizeEditActivity, PresetsLayoutBinding, StandInWatch> {
        val app = PortfolioApp.instance
        // the weather watch app asks for the phone's location
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch(serial, mac)
        val presets = app.mDianaPresetRepository
        runBlocking(Dispatchers.IO) {
            app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "D0W", "DN1.0.2.3r", 80), false)
            presets.upsertPresetList(listOf(DianaPreset("p1", watch.serial, "Morning", true, arrayListOf(), arrayListOf(), ""),
                DianaPreset("p2", watch.serial, "Evening", false, arrayListOf(DianaPresetComplicationSetting("top", "date", "", ""),
                    DianaPresetComplicationSetting("bottom", "steps", "", "")).apply { add(if (settings) DianaPresetComplicationSetting("right", "second-timezone", "", TOKYO) else DianaPresetComplicationSetting("right", "empty", "", "")) },
                    arrayListOf(if (settings) DianaPresetWatchAppSetting("top", "weather", "", WEATHER) else DianaPresetWatchAppSetting("top", "empty", "", "")), "")))
            // the catalog's complications and watch apps, as the app downloads them at its start
            val api = CloudApiClient.apiServiceV2(users)
            val catalog = PortfolioDatabaseModule().provideDianaCustomizeDatabase(app)
            ComplicationRepository(catalog.getComplicationDao(), ComplicationRemoteDataSource(api), app).downloadAllComplication(watch.serial)
            WatchAppRepository(catalog.getWatchAppDao(), WatchAppRemoteDataSource(api), app).downloadWatchApp(watch.serial)
        }

        var intent: Intent? = null
        DianaCustomizeEditActivity.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, "p2", tab, complication, "top")
        val activity = Robolectric.buildActivity(DianaCustomizeEditActivity::class.java, intent).setup().get()
        runFor(2)
        val screen = DataBindingUtil.getBinding<PresetsLayoutBinding>(
            activity.supportFragmentManager.findFragmentByTag("DianaCustomizeEditFragment")!!.requireView())!!
        return Triple(activity, screen, watch)
    }

    @Test
    fun aTappedSlotIsTheOneToCustomize() {
        val (activity, screen) = openPreset("D0W0012929", "AA:BB:CC:01:29:29")
        screen.widgetTwo.performClick()
        runFor(1)
        assertEquals("right", ViewModelProviders.of(activity).get(DianaCustomizeViewModel::class.java).selectedComplicationPos.value)
    }

    /** The row of [list] whose text ([ids] in it) reads [name], once the list shows it. */
    private fun row(list: () -> RecyclerView, name: String, vararg ids: Int): RecyclerView.ViewHolder {
        fun rows() = (0 until list().childCount).map { list().getChildViewHolder(list().getChildAt(it)) }
        fun text(row: RecyclerView.ViewHolder) = ids.toList().mapNotNull { row.itemView.findViewById<TextView>(it)?.text?.toString() }.firstOrNull()
        runFor(10) { rows().any { text(it).equals(name, true) } }
        return rows().firstOrNull { text(it).equals(name, true) } ?: throw AssertionError("no row $name in " + rows().map { text(it) })
    }

    @Test
    fun aTappedComplicationRowTakesTheSelectedSlotAndShowsItsSetting() {
        val (activity, screen) = openPreset("D0W0032929", "AA:BB:CC:03:29:29", complication = "right", settings = false)
        val page = activity.supportFragmentManager.findFragmentByTag("DianaCustomizeEditFragment")!!.childFragmentManager.fragments
            .first { it is ComplicationsFragment }
        val lists = { DataBindingUtil.getBinding<SettingsBinding>(page.requireView())!! }
        // the rows of the empty right slot's first category (tools): the second time zone tapped goes there
        val secondTimezone = row({ lists().secondList }, "Second time zone", 2131362867)
        assertTrue(secondTimezone is ComplicationPickerAdapter.ComplicationViewHolder)

        secondTimezone.itemView.findViewById<View>(2131363060).performClick()
        runFor(1)
        val preset = ViewModelProviders.of(activity).get(DianaCustomizeViewModel::class.java).currentPresetLiveData.value!!
        assertEquals("second-timezone", preset.complications.first { it.position == "right" }.id)
        // its setting (the city) can be opened from the page
        assertEquals(View.VISIBLE, lists().headerLayout.visibility)
        assertEquals(View.VISIBLE, lists().textThree.visibility)
    }

    @Test
    fun aTappedWatchAppRowTakesTheSelectedButton() {
        val (activity) = openPreset("D0W0042929", "AA:BB:CC:04:29:29", tab = 2, settings = false)
        val page = activity.supportFragmentManager.findFragmentByTag("DianaCustomizeEditFragment")!!.childFragmentManager.fragments
            .first { it is WatchAppsFragment }
        // the rows of the empty top button's category (tools)
        val music = row({ DataBindingUtil.getBinding<AbstractDetailBinding>(page.requireView())!!.recyclerViewB }, "Music", 2131362978)
        assertTrue(music is WatchAppsAdapter.WatchAppViewHolder)

        music.itemView.findViewById<View>(2131363067).performClick()
        runFor(1)
        val preset = ViewModelProviders.of(activity).get(DianaCustomizeViewModel::class.java).currentPresetLiveData.value!!
        assertEquals("music", preset.watchapps.first { it.position == "top" }.id)
    }

    @Test
    fun theDraggedComplicationsReachTheWatchInTheirNewPlaces() {
        val (activity, screen, watch) = openPreset("D0W0002929", "AA:BB:CC:02:29:29")
        val presets = PortfolioApp.instance.mDianaPresetRepository
        // the bottom complication (its drag's clip carries its position) dropped on the top one: a drag
        // starts at every view, then drops on the one under the finger
        val dragged = ClipData(ClipDescription("SWAP_PRESET_COMPLICATION", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)),
            ClipData.Item(Intent().putExtra("KEY_POSITION", "bottom")))
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP)) {
            screen.widgetSeven.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                .setClipDescription(dragged.description).setClipData(dragged).build())
        }
        runFor(1)
        screen.closeButton.performClick()
        runFor(30) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        runBlocking(Dispatchers.IO) {
            val active = presets.getActivePresetBySerial(watch.serial)!!
            assertEquals("p2", active.id)
            assertEquals("steps", active.complications.first { it.position == "top" }.id)
            assertEquals("date", active.complications.first { it.position == "bottom" }.id)
            // the settings stay, in the server's copy that the upload writes back as well
            assertEquals(TOKYO, active.complications.first { it.position == "right" }.settings)
            assertEquals(WEATHER, active.watchapps.first { it.position == "top" }.settings)
        }
        // the watch holds the UI script file (type 5, index 0) with steps now at the top (angle 0)
        val config = String(watch.file(0x0500.toShort()), Charsets.UTF_8)
        assertTrue(config, config.contains("{\"name\":\"stepsSSE\",\"pos\":{\"angle\":0,"))
    }

    @Test
    fun sharedElementsWithoutTheWatchFacesTextTakeTheirCallersBundles() {
        // the caller's intent holds a widget's colours under its transition name; the transition's
        // elements hold no watch-faces text
        val colours = Bundle().apply { putInt("color", 1) }
        val widget = TextView(PortfolioApp.instance)
        val callback = TextSharedElementCallback(Intent().putExtra("top", colours), PortfolioApp.instance)
        callback.onSharedElementStart(listOf("top"), listOf(widget), null)
        assertEquals(1, (widget.getTag(R.id.transitions_bundle) as Bundle).getInt("color"))
        callback.onSharedElementEnd(listOf("top"), listOf(widget), null)
        assertNull(widget.getTag(R.id.transitions_bundle))
    }

    companion object {
        const val TOKYO = "{\"timezoneCityName\":\"Tokyo\",\"timezoneId\":\"Asia/Tokyo\",\"timezoneOffset\":540,\"timezoneCityCode\":\"TYO\"}"
        const val WEATHER = "{\"locations\":[{\"address\":\"Paris\",\"latlng\":{\"latitude\":48.85,\"longitude\":2.35},\"isEnableLocation\":true,\"isUseCurrentLocation\":false}]}"
    }
}
