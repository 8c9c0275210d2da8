package com.portfolio.platform.uirenew.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewBinding
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewFragment
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewMonthBinding
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewMonthFragment
import com.solrerio.blesdk.obfuscated.HomeDashboardBinding
import com.solrerio.blesdk.obfuscated.HomeDashboardFragment
import com.solrerio.blesdk.obfuscated.HomeFragment
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.SyncHeadView
import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home tabs (job 21): for a signed-in user, the home screen shows HomeFragment with the presenter that
 * the application's component injected, and opens on the tab that the launching intent names.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun homeShowsItsFragmentOnTheRequestedTab() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val intent = Intent(app, HomeActivity::class.java).putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", 2)

        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = home.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)
        assertTrue(fragment is HomeFragment)
        assertEquals(2, home.presenter.getCurrentTab())
    }

    /** The home screen of a signed-in user whose watch is in the device list (its rings show), and its dashboard. */
    private fun homeWithAWatch(): Pair<HomeActivity, HomeDashboardFragment> {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        app.saveActiveDevice("D0W0000021", "AA:BB:CC:00:57:21")
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device("D0W0000021", "AA:BB:CC:00:57:21", "DN1.0", "DN1.0.2.3r", 80), false) }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeDashboardFragment>().first()
        return home to dashboard
    }

    @Test
    fun dashboardOfAUserWithAWatchDrawsItsRings() {
        val (home, dashboard) = homeWithAWatch()
        val rings = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!
        assertTrue(rings.rpbHomeStep.isShown)
        // the first frame: each ring draws its icon on the backdrop colour that the layout gives it
        val screen = home.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        screen.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun pullingTheDashboardShowsTheSyncHeadWithTheWatch() {
        val (home, dashboard) = homeWithAWatch()
        val pull = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.srlCommon
        val head = pull.headView as SyncHeadView
        fun text(id: Int) = head.findViewById<TextView>(id).text.toString()
        val app = PortfolioApp.instance
        // the dashboard's presenter finds the active watch and hands the head its name
        runFor(3) { text(R.id.tv_device_name).isNotEmpty() }
        assertEquals("Hybrid HR", text(R.id.tv_device_name))
        val screen = home.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        // a finger put down on the dashboard and drawn down past the head's height, then let go
        val at = IntArray(2).also { pull.getLocationInWindow(it) }
        val x = at[0] + pull.width / 2f
        val y = at[1] + 200f
        fun touch(action: Int, dy: Float) = screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, 40f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        assertEquals(app.getString(R.string.Platform_PullToSync_AppName_Label__PullToSync), text(R.id.tv_status))
        touch(MotionEvent.ACTION_MOVE, 2f * head.height + 40f)
        assertEquals(app.getString(R.string.Platform_PullToSync_AppName_Label__ReleaseToSync), text(R.id.tv_status))
        touch(MotionEvent.ACTION_UP, 2f * head.height + 40f)
        assertEquals(app.getString(R.string.Platform_PullToSync_AppName_Label__Syncing), text(R.id.tv_status))
        assertTrue(text(R.id.tv_last_sync).isNotEmpty())
    }

    @Test
    fun activeTimeTabShowsItsMonth() {
        val (_, dashboard) = homeWithAWatch()
        // a day of activity on the cloud, and a throw on the main thread kept (on a phone it ends the app)
        runBlocking {
            val users = PortfolioApp.instance.mUserRepository
            CloudApiClient.apiServiceV2(users).insertActivities(JsonObject().apply {
                add("_items", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
                        addProperty("uid", users.getCurrentUser()!!.userId)
                        addProperty("startTime", DateTime.now().withTimeAtStartOfDay().plusHours(9).toString())
                        addProperty("endTime", DateTime.now().withTimeAtStartOfDay().plusHours(10).toString())
                        addProperty("steps", 4321)
                        addProperty("activeTime", 42)
                        add("intensityDistInSteps", JsonObject())
                        addProperty("sourceId", "W0000001")
                    })
                })
            }).await()
        }
        val thrown = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.tabEEight.cardPadding.performClick()
        runFor(2)
        val overview = dashboard.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ActiveTimeOverviewFragment>().first()
        DataBindingUtil.getBinding<ActiveTimeOverviewBinding>(overview.requireView())!!.ftvMonth.performClick()
        // the month's summaries come back and its calendar (the view the month screen looks up) takes them
        try {
            runFor(3)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        val month = overview.childFragmentManager.fragments.filterIsInstance<ActiveTimeOverviewMonthFragment>().first()
        assertTrue(DataBindingUtil.getBinding<ActiveTimeOverviewMonthBinding>(month.requireView())!!.calendarMonth.isShown)
        assertEquals(emptyList<Throwable>(), thrown)
    }
}
