package com.portfolio.platform.uirenew.home

import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.PortfolioDatabaseModule
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.view.recyclerview.RecyclerViewHeartRateCalendar
import com.solrerio.blesdk.obfuscated.AbstractFlexibleTextBinding
import com.solrerio.blesdk.obfuscated.AbstractSummaryListBinding
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewBinding
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewFragment
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewMonthBinding
import com.solrerio.blesdk.obfuscated.ActiveTimeOverviewMonthFragment
import com.solrerio.blesdk.obfuscated.ActivityOverviewFragment
import com.solrerio.blesdk.obfuscated.ActivityOverviewWeekFragment
import com.solrerio.blesdk.obfuscated.BaseCardBinding
import com.solrerio.blesdk.obfuscated.BottomNavPagerBinding
import com.solrerio.blesdk.obfuscated.CalendarBindingBase
import com.solrerio.blesdk.obfuscated.CaloriesOverviewFragment
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.GoalTrackingOverviewDayFragment
import com.solrerio.blesdk.obfuscated.GoalTrackingOverviewFragment
import com.solrerio.blesdk.obfuscated.GoalTrackingOverviewMonthFragment
import com.solrerio.blesdk.obfuscated.HeartRateCalendarBinding
import com.solrerio.blesdk.obfuscated.HeartRateItemBinding
import com.solrerio.blesdk.obfuscated.HeartRateMonthFragment
import com.solrerio.blesdk.obfuscated.HeartRateOverviewFragment
import com.solrerio.blesdk.obfuscated.HomeDashboardBinding
import com.solrerio.blesdk.obfuscated.HomeDashboardFragment
import com.solrerio.blesdk.obfuscated.HomeFragment
import com.solrerio.blesdk.obfuscated.OverviewChartBindingBase
import com.solrerio.blesdk.obfuscated.OverviewWeekChartBinding
import com.solrerio.blesdk.obfuscated.RecyclerBindingBase
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.SleepOverviewFragment
import com.solrerio.blesdk.obfuscated.SummaryCardBinding
import com.solrerio.blesdk.obfuscated.SyncHeadView
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Home tabs: for a signed-in user, the home screen shows HomeFragment with the presenter that
 * the application's component injected, and opens on the tab that the launching intent names.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = CloudApiClient.startServer()

    // Built as the component built it when the application started, so both reach the same rows.
    private val fitness = PortfolioDatabaseModule().provideFitnessDatabase(PortfolioApp.instance)

    @After
    fun tearDown() {
        server.stop()
        fitness.close()
    }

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

    /**
     * The home screen of a signed-in user whose watch is in the device list (its rings show), and its dashboard;
     * [before] runs on the signed-in user before the home screen opens; [serial] names the watch (a W0 one has the goal-tracking tab).
     */
    private fun homeWithAWatch(serial: String = "D0W0000021", before: (UserRepository) -> Unit = {}): Pair<HomeActivity, HomeDashboardFragment> {
        val app = PortfolioApp.instance
        before(runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) })
        app.saveActiveDevice(serial, "AA:BB:CC:00:57:21")
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(serial, "AA:BB:CC:00:57:21", "DN1.0", "DN1.0.2.3r", 80), false) }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeDashboardFragment>().first()
        return home to dashboard
    }

    /** The dashboard's tile page of type [T], once its list has loaded and made it (up to 10 s of real time on a busy machine). */
    private inline fun <reified T : Fragment> tile(dashboard: HomeDashboardFragment): T {
        val pages = { dashboard.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>() }
        val end = System.currentTimeMillis() + 10_000
        while (pages().isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return pages().first()
    }

    /** The home screen laid out on a 1080x1920 screen. */
    private fun layOut(home: HomeActivity): View {
        val screen = home.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        return screen
    }

    /** The cell of [day] among the day cells that [grid] laid out, if it laid that one out. */
    private fun cellOf(grid: RecyclerView, day: Int) =
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.singleOrNull { it.text == day.toString() }

    @Test
    fun tappedTabsShowTheirPagesWhileTheWatchIsConnected() {
        val (home, _) = homeWithAWatch { activeWatch("D0W0000021", "AA:BB:CC:00:57:21") }
        assertEquals(BluetoothProfile.STATE_CONNECTED, PortfolioApp.instance.getGattState("D0W0000021"))
        // no firmware update runs, so each tab shows its own page, not the update page (4)
        val tabs = DataBindingUtil.getBinding<BottomNavPagerBinding>(home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView())!!
        for ((item, page) in listOf(R.id.customize_nav_item to 1, R.id.alerts_nav_item to 2, R.id.update_firmware_nav_item to 3)) {
            tabs.bottomNavigation.findViewById<View>(item).performClick()
            runFor(1)
            layOut(home)
            assertEquals(page, (tabs.viewPager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        }
    }

    @Test
    fun dashboardOfAUserWithAWatchDrawsItsRings() {
        val (home, dashboard) = homeWithAWatch()
        val rings = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!
        assertTrue(rings.rpbHomeStep.isShown)
        // the first frame: each ring draws its icon on the backdrop colour that the layout gives it
        layOut(home).draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun pullingTheDashboardShowsTheSyncHeadWithTheWatch() {
        // the watch last synced now
        val synced = Date()
        val (home, dashboard) = homeWithAWatch { SharedPreferencesManager(PortfolioApp.instance).setLastSyncTime("D0W0000021", synced.time, true) }
        val pull = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.srlCommon
        val head = pull.headView as SyncHeadView
        fun text(id: Int) = head.findViewById<TextView>(id).text.toString()
        val app = PortfolioApp.instance
        // the dashboard's presenter finds the active watch and hands the head its name
        runFor(30) { text(R.id.tv_device_name).isNotEmpty() }
        assertEquals("Hybrid HR", text(R.id.tv_device_name))
        val screen = layOut(home)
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
        assertTrue(text(R.id.tv_last_sync).contains(DateHelper.formatTimeOfDay(synced)))
    }

    @Test
    fun aWatchThatLastSyncedThirtyHoursAgoShowsThirtyHours() {
        val synced = System.currentTimeMillis() - 30 * 3600000L
        val (_, dashboard) = homeWithAWatch { SharedPreferencesManager(PortfolioApp.instance).setLastSyncTime("D0W0000021", synced, true) }
        val head = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.srlCommon.headView as SyncHeadView
        fun text(id: Int) = head.findViewById<TextView>(id).text.toString()
        runFor(30) { text(R.id.tv_device_name).isNotEmpty() && text(R.id.tv_last_sync).isNotEmpty() }
        val thirtyHours = String.format(PortfolioApp.instance.getString(R.string.s_h_ago), "30")
        assertTrue(text(R.id.tv_last_sync), text(R.id.tv_last_sync).contains(thirtyHours))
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
        val overview = tile<ActiveTimeOverviewFragment>(dashboard)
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

    @Test
    fun goalTrackingTabOfAHybridShowsTodaysChart() {
        val (_, dashboard) = homeWithAWatch("W0W0000021")
        DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.tabESix.cardPadding.performClick()
        runFor(2)
        val day = tile<GoalTrackingOverviewFragment>(dashboard).childFragmentManager.fragments.filterIsInstance<GoalTrackingOverviewDayFragment>().first()
        assertEquals(View.VISIBLE, DataBindingUtil.getBinding<OverviewChartBindingBase>(day.requireView())!!.dayGoalChart.visibility)
    }

    @Test
    fun activeTimeTabKeepsTheChosenPageWhenTheScreenIsRecreated() {
        val (_, dashboard) = homeWithAWatch()
        DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.tabEEight.cardPadding.performClick()
        runFor(2)
        val overview = tile<ActiveTimeOverviewFragment>(dashboard)
        DataBindingUtil.getBinding<ActiveTimeOverviewBinding>(overview.requireView())!!.ftv7Days.performClick()
        // the state the screen is rebuilt from after a rotation: the 7-day page, not today
        val saved = Bundle().also { overview.onSaveInstanceState(it) }
        assertEquals(4, saved.getInt("CURRENT_TAB"))
    }

    @Test
    fun stepsSevenDaysPageDrawsADayThatReachedItsGoalApart() {
        val (_, dashboard) = homeWithAWatch { users ->
            // an account made 20 days ago, and three days of steps against a goal of 8,000 as a sync leaves them
            runBlocking { users.updateUser(users.getCurrentUser()!!.apply { createdAt = DateTime.now().minusDays(20).toString() }, false) }
            fitness.activitySummaryDao().upsertActivitySummaries(listOf(9300, 2100, 12000).mapIndexed { i, steps ->
                val day = DateTime.now().minusDays(3 - i)
                ActivitySummary(day.year, day.monthOfYear, day.dayOfMonth, "UTC", 0, steps.toDouble(), 300.0, 5.0, emptyList(), 40, 8000, 400, 45)
            })
        }
        runFor(2)
        val steps = tile<ActivityOverviewFragment>(dashboard)
        DataBindingUtil.getBinding<SummaryCardBinding>(steps.requireView())!!.titleText.performClick()
        runFor(2)
        val week = steps.childFragmentManager.fragments.filterIsInstance<ActivityOverviewWeekFragment>().first()
        val chart = DataBindingUtil.getBinding<OverviewWeekChartBinding>(week.requireView())!!.weekChart
        // the bars as the page draws them, in the days' order: each in the colour that the layout gives
        val colours = ArrayList<Int>()
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1080, 600)
        chart.draw(object : Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                colours.add(paint.color)
            }
        })
        assertEquals(3, colours.size)
        assertTrue(colours.none { it == 0 })
        assertEquals(colours[0], colours[2])
        assertNotEquals(colours[0], colours[1])
    }

    @Test
    fun monthPagesShowTheWholeMonth() {
        val (home, dashboard) = homeWithAWatch()
        // today's 30 active minutes of a 60-minute goal, as a sync leaves them in the phone's database
        val now = Calendar.getInstance()
        fitness.activitySummaryDao().upsertActivitySummary(ActivitySummary(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
            now.get(Calendar.DAY_OF_MONTH), "UTC", 0, 4000.0, 200.0, 1.0, emptyList(), 30, 8000, 400, 60))
        val lastDay = now.getActualMaximum(Calendar.DAY_OF_MONTH)
        fun assertLastDayWithin(calendar: ViewGroup, grid: RecyclerView) {
            val cell = cellOf(grid, lastDay)
            val bounds = cell?.let { Rect(0, 0, it.width, it.height).also { calendar.offsetDescendantRectToMyCoords(cell, it) } }
            assertTrue("day $lastDay at $bounds, calendar ${calendar.width}x${calendar.height}",
                bounds != null && Rect(0, 0, calendar.width, calendar.height).contains(bounds))
        }
        val tabs = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!
        tabs.tabEEight.cardPadding.performClick()
        runFor(2)
        val overview = tile<ActiveTimeOverviewFragment>(dashboard)
        DataBindingUtil.getBinding<ActiveTimeOverviewBinding>(overview.requireView())!!.ftvMonth.performClick()
        runFor(3)
        layOut(home)
        val month = overview.childFragmentManager.fragments.filterIsInstance<ActiveTimeOverviewMonthFragment>().first()
        val calendar = DataBindingUtil.getBinding<ActiveTimeOverviewMonthBinding>(month.requireView())!!.calendarMonth
        val days = calendar.getChildAt(1) as RecyclerView
        assertLastDayWithin(calendar, days)
        // today is shaded by its progress: half the goal, half the tint
        val tint = ContextCompat.getColor(home, R.color.activeTime)
        assertEquals(Color.alpha(tint) / 2, (cellOf(days, now.get(Calendar.DAY_OF_MONTH))!!.background as ColorDrawable).alpha)

        // the heart-rate month, a row for each weekday
        tabs.tabESeven.cardPadding.performClick()
        runFor(2)
        val heartRate = tile<HeartRateOverviewFragment>(dashboard)
        DataBindingUtil.getBinding<HeartRateItemBinding>(heartRate.requireView())!!.textSecond.performClick()
        runFor(3)
        layOut(home)
        val heartRateMonth = heartRate.childFragmentManager.fragments.filterIsInstance<HeartRateMonthFragment>().first()
        val heartRateCalendar = DataBindingUtil.getBinding<HeartRateCalendarBinding>(heartRateMonth.requireView())!!.calendarView
        assertLastDayWithin(heartRateCalendar, heartRateCalendar.findViewById(R.id.rvCalendar))
    }

    @Test
    fun monthPagesPageBackOverMonthsWithoutData() {
        // an account made 70 days ago that has recorded nothing
        val (_, dashboard) = homeWithAWatch { users ->
            runBlocking { users.updateUser(users.getCurrentUser()!!.apply { createdAt = DateTime.now().minusDays(70).toString() }, false) }
        }
        val cards = DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!
        val dead = ArrayList<String>()
        fun pageBack(name: String, card: BaseCardBinding, page: () -> Fragment, monthLabel: (View) -> View) {
            card.cardPadding.performClick()
            runFor(2)
            val overview = page()
            monthLabel(overview.requireView()).performClick()
            runFor(3)
            val calendar = overview.childFragmentManager.fragments.mapNotNull { it.view?.findViewById<ViewGroup>(R.id.calendar_view) }.first()
            val arrows = if (calendar is RecyclerViewHeartRateCalendar) listOf<View>(calendar.findViewById(R.id.ivPre), calendar.findViewById(R.id.ivNext))
                else (calendar.getChildAt(0) as ViewGroup).let { listOf(it.getChildAt(0), it.getChildAt(2)) }
            // the month before, empty too: once it is shown, both arrows lead on again
            arrows[0].performClick()
            runFor(3)
            if (!arrows.all { it.isEnabled }) dead.add(name)
        }
        pageBack("steps", cards.tabEFive, { tile<ActivityOverviewFragment>(dashboard) }) { DataBindingUtil.getBinding<SummaryCardBinding>(it)!!.unitText }
        pageBack("active time", cards.tabEEight, { tile<ActiveTimeOverviewFragment>(dashboard) }) { DataBindingUtil.getBinding<ActiveTimeOverviewBinding>(it)!!.ftvMonth }
        pageBack("calories", cards.tabEFour, { tile<CaloriesOverviewFragment>(dashboard) }) { DataBindingUtil.getBinding<AbstractSummaryListBinding>(it)!!.valueLabelTwo }
        pageBack("heart rate", cards.tabESeven, { tile<HeartRateOverviewFragment>(dashboard) }) { DataBindingUtil.getBinding<HeartRateItemBinding>(it)!!.textSecond }
        pageBack("sleep", cards.tabEOne, { tile<SleepOverviewFragment>(dashboard) }) { DataBindingUtil.getBinding<AbstractFlexibleTextBinding>(it)!!.unitText }
        assertEquals(emptyList<String>(), dead)
    }

    @Test
    fun goalTrackingMonthPagesBackOverMonthsWithoutData() {
        // a hybrid account made 70 days ago: this month holds today's goal, the two before hold nothing
        val (_, dashboard) = homeWithAWatch("W0W0000021") { users ->
            runBlocking { users.updateUser(users.getCurrentUser()!!.apply { createdAt = DateTime.now().minusDays(70).toString() }, false) }
        }
        DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.tabESix.cardPadding.performClick()
        runFor(2)
        val overview = tile<GoalTrackingOverviewFragment>(dashboard)
        DataBindingUtil.getBinding<RecyclerBindingBase>(overview.requireView())!!.rightText.performClick()
        runFor(3)
        val month = overview.childFragmentManager.fragments.filterIsInstance<GoalTrackingOverviewMonthFragment>().first()
        val header = DataBindingUtil.getBinding<CalendarBindingBase>(month.requireView())!!.calendarView.getChildAt(0) as ViewGroup
        // two months back, the second as empty as the first: the way forward opens again
        header.getChildAt(0).performClick()
        runFor(3)
        header.getChildAt(0).performClick()
        runFor(3)
        assertTrue(header.getChildAt(2).isEnabled)
    }
}
