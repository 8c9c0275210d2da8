/*
 * Runs the home detail screens under Robolectric, with a user signed in against a server started
 * by CloudApiClient. Data reaches a screen in one of two ways: records posted through apiServiceV2
 * before the screen opens, or rows written straight into the fitness and sleep Room databases that
 * PortfolioDatabaseModule builds. Each test launches its screen from a blank host activity through
 * the screen's own start call and rebuilds it from the captured intent. It then takes the
 * fragment's data binding from the content container and waits until texts or charts show the
 * expected figures. tearDown stops the server and closes both databases.
 */
package com.portfolio.platform.uirenew.home.details

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.model.diana.heartrate.Resting
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.source.PortfolioDatabaseModule
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.ui.view.chart.base.BarChart
import com.portfolio.platform.ui.view.chart.overview.OverviewSleepDayChart
import com.portfolio.platform.ui.view.chart.overview.OverviewSleepDaySummary
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity
import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity
import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity
import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity
import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity
import com.solrerio.blesdk.obfuscated.AbstractDayOverviewBinding
import com.solrerio.blesdk.obfuscated.HeartRateDetailBinding
import com.solrerio.blesdk.obfuscated.OverviewBinding
import com.solrerio.blesdk.obfuscated.OverviewDayBindingBase
import com.solrerio.blesdk.obfuscated.OverviewDayFragmentBinding
import com.solrerio.blesdk.obfuscated.PagerIndicatorBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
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
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The detail screens: each opens through its own launcher on one day, is injected by
 * the application's component, and shows that day's figures of the signed-in user, from the cloud
 * API (its stand-in) or from the local database rows that a watch sync leaves.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val app = PortfolioApp.instance
    /**
     * One server per test instance, stopped in tearDown.
     */
    private val server = CloudApiClient.startServer()
    /**
     * Midnight of the current day in the default time zone; every record and every launch uses
     * this Date, and day formats it as yyyy-MM-dd.
     */
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    // Built as the component built them when the application started (the file is named after
    // the user signed in at that moment), so both reach the same rows.
    private val fitness = PortfolioDatabaseModule().provideFitnessDatabase(app)
    /**
     * Sleep tests write MFSleepDay and MFSleepSession rows straight into this database, and
     * tearDown closes it.
     */
    private val sleep = PortfolioDatabaseModule().provideSleepDatabase(app)

    @After
    fun tearDown() {
        server.stop()
        fitness.close()
        sleep.close()
    }

    /**
     * runBlocking returns its last expression, users, so callers get the signed-in repository
     * back.
     */
    private fun signIn(): UserRepository = runBlocking {
        val users = CloudApiClient.signedInWithProfile(SharedPreferencesManager(app))
        // as sign-in does next (DownloadUserInfoUseCase): the profile, with its register date
        users.loadUserInfo()
        users
    }

    /** The screen that [start] launched from a host screen, built from the intent it sent. */
    private fun <T : FragmentActivity> opened(type: Class<T>, start: (Activity) -> Unit): T {
        // A plain Activity serves only as the context the launcher starts from; Robolectric
        // records the intent instead of starting the target.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        // nextStartedActivity takes the intent the shadow recorded, and each host is used for
        // exactly one launch.
        val intent = shadowOf(host).nextStartedActivity
        // This fails early if a launcher targets a different class from the one the test expects.
        assertEquals(type.name, intent.component!!.className)
        // Building from the captured intent keeps the extras the launcher put in, such as the day.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The binding of the detail fragment that [screen] shows. */
    private fun <B : ViewDataBinding> binding(screen: FragmentActivity): B {
        // DataBindingUtil.getBinding returns null when the root view was not inflated through data
        // binding, and the !! turns that into a test failure.
        val fragment = screen.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /**
     * Locale.US fixes the digits and separators whatever the default locale; this is the date
     * string the posted records carry.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today)

    /** A list of one record, as a sync uploads the watch's records to the cloud. */
    private fun itemsOf(item: JsonObject) = JsonObject().apply { add("_items", JsonArray().apply { add(item) }) }

    /**
     * Posts one activity record for today and waits on the call with await. Several tests read its
     * figures: 4321 steps, 249.6 calories and 42 active minutes.
     */
    private fun activityOfToday(users: UserRepository) = runBlocking {
        CloudApiClient.apiServiceV2(users).insertActivities(itemsOf(JsonObject().apply {
            addProperty("date", day)
            // uid ties the record to the signed-in user, so signIn must run first for
            // getCurrentUser to be non-null.
            addProperty("uid", users.getCurrentUser()!!.userId)
            // The record covers a one-hour window, 09:00 to 10:00 of the same day, written as ISO
            // text by Joda's toString.
            addProperty("startTime", DateTime(today).plusHours(9).toString())
            addProperty("endTime", DateTime(today).plusHours(10).toString())
            addProperty("steps", 4321)
            addProperty("calories", 249.6)
            addProperty("activeTime", 42)
            add("intensityDistInSteps", JsonObject())
            addProperty("sourceId", "W0000001")
        })).await()
    }

    @Test
    fun activityShowsTheDaysSteps() {
        activityOfToday(signIn())
        // The launcher's start takes the day first and the host second.
        val screen = opened(ActivityDetailActivity::class.java) { ActivityDetailActivity.launcher.start(today, it) }
        val view = binding<OverviewDayFragmentBinding>(screen)
        // The figures are not there right after setup, so the test waits until totalText is
        // non-empty.
        waitFor(30) { view.totalText.text.isNotEmpty() }
        // 4321 is expected with a grouping comma, as 4,321.
        assertEquals("4,321", view.totalText.text.toString())
    }

    @Test
    fun activityShowsTheGoalSetOnTheCloud() {
        val users = signIn()
        runBlocking {
            // The goal is set on the server before any activity is posted, so 8000 comes from the
            // cloud setting.
            CloudApiClient.apiServiceV2(users).updateActivitySetting(JsonObject().apply {
                addProperty("currentGoalSteps", 8000)
                addProperty("currentGoalCalories", 400)
                addProperty("currentGoalActiveTime", 45)
            }).await()
        }
        activityOfToday(users)
        val screen = opened(ActivityDetailActivity::class.java) { ActivityDetailActivity.launcher.start(today, it) }
        val view = binding<OverviewDayFragmentBinding>(screen)
        // The wait is on totalText, the day's data, and goalText is read afterwards.
        waitFor(30) { view.totalText.text.isNotEmpty() }
        assertEquals("Goal: 8,000", view.goalText.text.toString())
    }

    @Test
    fun activeTimeShowsTheDaysMinutes() {
        activityOfToday(signIn())
        val screen = opened(ActiveTimeDetailActivity::class.java) { ActiveTimeDetailActivity.launcher.start(today, it) }
        // ActiveTime uses a different binding class from the activity screen, though it reads the
        // same posted record.
        val view = binding<OverviewBinding>(screen)
        waitFor(30) { view.firstTextView.text.isNotEmpty() }
        // 42 is the activeTime field posted above, shown as a bare number.
        assertEquals("42", view.firstTextView.text.toString())
    }

    @Test
    fun caloriesShowsTheDaysCaloriesRounded() {
        activityOfToday(signIn())
        // Calories and the screens after it are started by a static start call rather than a
        // launcher object.
        val screen = opened(CaloriesDetailActivity::class.java) { CaloriesDetailActivity.start(today, it) }
        val view = binding<AbstractDayOverviewBinding>(screen)
        waitFor(30) { view.valueText.text.isNotEmpty() }
        // 249.6 rounds to 250, whereas truncating would show 249.
        assertEquals("250", view.valueText.text.toString())
    }

    @Test
    fun goalTrackingShowsTheDaysTapsAndTheirList() {
        val users = signIn()
        // Three separate posts of one record each give three entries for the same day.
        repeat(3) {
            runBlocking {
                CloudApiClient.apiServiceV2(users).insertGoalTrackingDataList(itemsOf(JsonObject().apply {
                    addProperty("date", day)
                    // Each repeat calls DateTime.now again, and the timezone offset is 0 for all
                    // three.
                    addProperty("trackedAt", DateTime.now().toString())
                    addProperty("timezoneOffset", 0)
                })).await()
            }
        }
        val screen = opened(GoalTrackingDetailActivity::class.java) { GoalTrackingDetailActivity.start(today, it) }
        val view = binding<OverviewDayBindingBase>(screen)
        // Both the summary text and the list count are waited on, because each is asserted
        // separately.
        waitFor(30) { view.valueText.text.toString() == "3" && view.recyclerView.adapter!!.itemCount == 3 }
        assertEquals("3", view.valueText.text.toString())
        assertEquals(3, view.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun goalTrackingChartIsGivenTheDaysGoal() {
        val users = signIn()
        runBlocking {
            // The target of 10 is set before the single tap is posted.
            CloudApiClient.apiServiceV2(users).upsertGoalSetting(JsonObject().apply { addProperty("currentTarget", 10) }).await()
            CloudApiClient.apiServiceV2(users).insertGoalTrackingDataList(itemsOf(JsonObject().apply {
                addProperty("date", day)
                addProperty("trackedAt", DateTime.now().toString())
                addProperty("timezoneOffset", 0)
            })).await()
        }
        val screen = opened(GoalTrackingDetailActivity::class.java) { GoalTrackingDetailActivity.start(today, it) }
        val view = binding<OverviewDayBindingBase>(screen)
        // The chart's model is read by reflection from BarChart's mChartModel field, and it is
        // looked up again on each call so the wait sees a replaced model.
        val chart = { BarChart::class.java.getDeclaredField("mChartModel").apply { isAccessible = true }.get(view.dayGoalChart) as BarChart.ChartModel }
        // the chart drawn once the day's summary is in (with none yet, its goal is 8)
        waitFor(30) { view.unitText.text.startsWith("/ 10") && chart().mData.isNotEmpty() && chart().mGoal != 8 }
        // With one tap against a target of 10, unitText starts with / 10 and the model's goal is
        // 10.
        assertEquals(10, chart().mGoal)
    }

    @Test
    fun heartRateShowsTheDaysRestingMaximumAndChart() {
        // The summary is written straight into the fitness database, not through the cloud; the
        // values 58 and 131 in it are what textSixth and textSecond must show.
        fitness.getHeartRateDailySummaryDao().insertDailyHeartRateSummary(DailyHeartRateSummary(
            72f, today, 0, 0, 55, 131, 600, Resting(DateTime(today), 58)))
        // The single sample below uses times of 08:00 and 08:05 today.
        val morning = DateTime(today).plusHours(8)
        fitness.getHeartRateDao().insertHeartRateSamples(listOf(HeartRateSample(
            72f, today, 0, 0, morning.plusMinutes(5), morning, 0, 55, 131, "u1", 5, Resting(morning, 58))))
        // The rows are written before sign-in, and the screen reads them only once it opens.
        signIn()
        val screen = opened(HeartRateDetailActivity::class.java) { HeartRateDetailActivity.start(today, it) }
        val view = binding<HeartRateDetailBinding>(screen)
        waitFor(30) { view.textSecond.text.isNotEmpty() }
        assertEquals("58", view.textSixth.text.toString())
        assertEquals("131", view.textSecond.text.toString())
        // the day's samples were read back and the chart laid out over the day's minutes
        waitFor(30) { view.heartRateChart.dayInMinuteWithTimeZone > 0 }
        // 24 * 60 = 1440, a full day in minutes.
        assertEquals(24 * 60, view.heartRateChart.dayInMinuteWithTimeZone)
    }

    @Test
    fun sleepShowsTheNightsHoursAndMinutes() {
        runBlocking(Dispatchers.IO) {
            // 425 minutes is 7 hours and 5 minutes, which the two titles show as 7 and 05.
            sleep.sleepDao().upsertSleepDay(MFSleepDay(today, 480, 425, null, DateTime.now(), DateTime.now()))
        }
        signIn()
        val screen = opened(SleepDetailActivity::class.java) { SleepDetailActivity.start(today, it) }
        val view = binding<PagerIndicatorBinding>(screen)
        waitFor(30) { view.thirdTitle.text.isNotEmpty() }
        assertEquals("7", view.thirdTitle.text.toString())
        // The minutes are zero-padded to two digits.
        assertEquals("05", view.fourthTitle.text.toString())
        // the arrows: the day before (no night), the next day (this night again), then back leaves
        val dayBefore = Calendar.getInstance().apply { time = today; add(Calendar.DAY_OF_MONTH, -1) }
        // secondImage moves to the day before, which has no MFSleepDay row, so thirdTitle empties
        // and fifthTitle shows that day's day of month.
        view.secondImage.performClick()
        waitFor(30) { view.thirdTitle.text.isEmpty() }
        assertEquals(dayBefore.get(Calendar.DAY_OF_MONTH).toString(), view.fifthTitle.text.toString())
        assertEquals("", view.thirdTitle.text.toString())
        // fourthImage moves forward again, back to today.
        view.fourthImage.performClick()
        waitFor(30) { view.thirdTitle.text.isNotEmpty() }
        assertEquals("7", view.thirdTitle.text.toString())
        // firstImage closes the screen, and finishing is checked right after the click with no
        // wait.
        view.firstImage.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun sleepShowsItsGoalTextsReadableOnTheirBackdrop() {
        runBlocking(Dispatchers.IO) {
            // 410 of 480 is 85.4%, which matches the 85% asserted below.
            sleep.sleepDao().upsertSleepDay(MFSleepDay(today, 480, 410, null, DateTime.now(), DateTime.now()))
        }
        signIn()
        val screen = opened(SleepDetailActivity::class.java) { SleepDetailActivity.start(today, it) }
        val view = binding<PagerIndicatorBinding>(screen)
        // the goal percent and goal line against the nearest colour drawn behind them: WCAG's contrast ratio
        val ratios = {
            listOf(view.tenthTitle, view.seventhTitle).map { text ->
                val back = generateSequence<View>(text) { it.parent as? View }.firstNotNullOf { it.background as? ColorDrawable }.color
                // The backdrop is the first ColorDrawable found walking up from the text through
                // its parents. Each colour's luminance gets 0.05 added and the larger comes first,
                // so the ratio is at least 1; white on black gives 1.05 / 0.05 = 21.
                val (light, dark) = listOf(text.currentTextColor, back).map { Color.luminance(it) + 0.05 }.sortedDescending()
                light / dark
            }
        }
        waitFor(30) { view.thirdTitle.text.isNotEmpty() }
        assertEquals("85%", view.tenthTitle.text.toString())
        // Every text must reach 4.5, and the list of ratios serves as the failure message.
        assertTrue("${ratios()}", ratios().all { it >= 4.5 })
        // the day before, without a night: the texts are dimmed, and still read
        view.secondImage.performClick()
        waitFor(30) { view.thirdTitle.text.isEmpty() }
        // On the day with no night the goal line takes the whiteFiftyPercent colour, and the ratio
        // check below still applies to it.
        assertEquals(app.getColor(R.color.whiteFiftyPercent), view.seventhTitle.currentTextColor)
        assertTrue(view.tenthTitle.text.isNotEmpty() && view.seventhTitle.text.isNotEmpty())
        assertTrue("${ratios()}", ratios().all { it >= 4.5 })
    }

    @Test
    fun sleepDrawsTheNightsStageBarInThreeColours() {
        // Epoch seconds for 23:00 of the previous evening; the session ends 480 minutes later, at
        // 07:00.
        val start = (DateTime(today).minusHours(1).millis / 1000).toInt()
        // The three minute counts, 30 + 300 + 150, add up to the session's 480.
        val night = SleepDistribution(30, 300, 150)
        runBlocking(Dispatchers.IO) {
            sleep.sleepDao().upsertSleepDay(MFSleepDay(today, 480, 480, null, DateTime.now(), DateTime.now()))
            // The state list changes at minutes 0, 30 and 330, which lines up with the three
            // counts.
            sleep.sleepDao().upsertSleepSession(MFSleepSession(DateTime(today).plusHours(7).millis, today, 0, "W0000001",
                start, start, 0.8, 0, start, start + 480 * 60, 480, night, "[{\"state\":0,\"index\":0},{\"state\":1,\"index\":30},{\"state\":2,\"index\":330}]",
                null, DateTime.now()))
        }
        signIn()
        val screen = opened(SleepDetailActivity::class.java) { SleepDetailActivity.start(today, it) }
        val view = binding<PagerIndicatorBinding>(screen)
        waitFor(30) { view.secondPager.findViewById<OverviewSleepDaySummary>(R.id.v_summary_chart) != null }
        // the stage bar's segments, awake, light and deep, as they are drawn
        val drawn = mutableListOf<Int>()
        // A Canvas subclass records the paint colour of each drawRect call, and nothing is
        // rendered.
        view.secondPager.findViewById<OverviewSleepDaySummary>(R.id.v_summary_chart).draw(object : Canvas() {
            override fun drawRect(rect: RectF, paint: Paint) { drawn.add(paint.color) }
        })
        // The bar must be drawn in exactly three distinct colours.
        assertEquals(3, drawn.toSet().size)
        // ushr 24 extracts the alpha byte, and the smallest alpha must be non-zero, so no segment
        // is fully transparent.
        assertNotEquals(0, drawn.minOf { it ushr 24 })
    }

    @Test
    fun sleepRedrawsTheStageBarForTheNightOfTheDayBefore() {
        // a night on each day: awake for a sixteenth of today's, for half of the day before's
        listOf(Triple(DateTime(today), 480, 30), Triple(DateTime(today).minusDays(1), 360, 180)).forEach { (date, minutes, awake) ->
            val start = (date.minusHours(1).millis / 1000).toInt()
            runBlocking(Dispatchers.IO) {
                // Today: 480 minutes with 30 awake, a sixteenth, with light at 480 - 30 - 120 =
                // 330. The day before: 360 minutes with 180 awake, a half, with light at 60. Deep
                // is 120 on both days.
                sleep.sleepDao().upsertSleepDay(MFSleepDay(date.toDate(), 480, minutes, null, DateTime.now(), DateTime.now()))
                sleep.sleepDao().upsertSleepSession(MFSleepSession(date.plusHours(7).millis, date.toDate(), 0, "W0000001",
                    start, start, 0.8, 0, start, start + minutes * 60, minutes, SleepDistribution(awake, minutes - awake - 120, 120),
                    "[{\"state\":0,\"index\":0},{\"state\":1,\"index\":30}]", null, DateTime.now()))
            }
        }
        // an account registered before the day before
        val users = signIn()
        // The register date is set 20 days before today, so the day before lies after the
        // account's start.
        runBlocking { users.updateUser(users.getCurrentUser()!!.apply { registerDate = DateTime(today).minusDays(20).toString("yyyy-MM-dd") }, false) }
        val screen = opened(SleepDetailActivity::class.java) { SleepDetailActivity.start(today, it) }
        val view = binding<PagerIndicatorBinding>(screen)
        // the awake segment's share of the stage bar, as it is drawn
        val awakeShare = {
            val widths = mutableListOf<Float>()
            view.secondPager.findViewById<OverviewSleepDaySummary>(R.id.v_summary_chart).draw(object : Canvas() {
                // Each rect width is recorded in drawing order, and the first width is taken as
                // the awake segment.
                override fun drawRect(rect: RectF, paint: Paint) { widths.add(rect.width()) }
            })
            widths.first() / widths.sum()
        }
        // 8 is 480 minutes in hours.
        waitFor(30) { view.thirdTitle.text.toString() == "8" && view.secondPager.findViewById<View>(R.id.v_summary_chart) != null }
        // 30 of 480 minutes is 0.0625, one sixteenth, within a tolerance of 0.01.
        assertEquals(1 / 16f, awakeShare(), 0.01f)
        // This steps back one day, to the 360-minute night.
        view.secondImage.performClick()
        // the next frames lay the list out again with the day before's night
        runFor(30) { view.thirdTitle.text.toString() == "6" && awakeShare() > 0.1f }
        // 360 minutes is 6 hours.
        assertEquals("6", view.thirdTitle.text.toString())
        // 180 of 360 gives 0.5; the wait required more than 0.1, so today's 1/16 bar is not the
        // one measured.
        assertEquals(0.5f, awakeShare(), 0.01f)
    }

    @Test
    fun sleepDrawsANightRecordedWithoutStages() {
        // The session runs from 23:00 of the previous evening for 420 minutes, to 06:00.
        val start = (DateTime(today).minusHours(1).millis / 1000).toInt()
        runBlocking(Dispatchers.IO) {
            sleep.sleepDao().upsertSleepDay(MFSleepDay(today, 480, 420, null, DateTime.now(), DateTime.now()))
            // The state list is empty while the distribution still holds 20, 260 and 140 minutes.
            sleep.sleepDao().upsertSleepSession(MFSleepSession(DateTime(today).plusHours(6).millis, today, 0, "W0000001",
                start, start, 0.8, 0, start, start + 420 * 60, 420, SleepDistribution(20, 260, 140), "[]", null, DateTime.now()))
        }
        signIn()
        val screen = opened(SleepDetailActivity::class.java) { SleepDetailActivity.start(today, it) }
        val view = binding<PagerIndicatorBinding>(screen)
        waitFor(30) { view.secondPager.findViewById<OverviewSleepDayChart>(R.id.sleep_chart) != null }
        // the night's chart draws, with a plain placeholder bar in place of the stages
        val drawn = mutableListOf<RectF>()
        // The test asserts only that something is drawn when the state list is empty.
        view.secondPager.findViewById<OverviewSleepDayChart>(R.id.sleep_chart).draw(object : Canvas() {
            override fun drawRect(rect: RectF, paint: Paint) { drawn.add(rect) }
        })
        assertTrue(drawn.isNotEmpty())
    }

    @Test
    fun sleepShowsANightUploadedToTheCloud() {
        val users = signIn()
        // This repository is built directly over the test's own databases and the signed-in user's
        // v2 API.
        val sessions = SleepSessionsRepository(sleep.sleepDao(), CloudApiClient.apiServiceV2(users), sleep, fitness.getFitnessDataDao())
        // The session ends at 07:00 today and starts 410 minutes earlier, at 00:10.
        val end = DateTime(today).plusHours(7)
        val night = SleepDistribution(20, 250, 140)
        // onSuccess counts this latch down and onFail does not, so a failed push ends in the
        // 20-second timeout.
        val pushed = CountDownLatch(1)
        runBlocking(Dispatchers.IO) {
            // The session goes in as if it came from the device, with states changing at minutes
            // 0, 90 and 300, and is then pushed.
            sessions.insertFromDevice(listOf(MFSleepSession(end.millis, today, "W0000001", 0, 0, 0.8, 0,
                (end.millis / 1000).toInt() - 410 * 60, (end.millis / 1000).toInt(), 410, night,
                null, null, null, night, "[{\"state\":1,\"index\":0},{\"state\":2,\"index\":90},{\"state\":0,\"index\":300}]",
                null, end, end, 0).apply { pinType = 1 }))
            sessions.pushPendingSleepSessions(object : SleepSessionsRepository.PushPendingSleepSessionsCallback {
                override fun onSuccess(items: List<MFSleepSession>) = pushed.countDown()
                override fun onFail(errorCode: Int) = Unit
            })
            // await returns false if the latch is not counted down within 20 seconds.
            assertTrue(pushed.await(20, TimeUnit.SECONDS))
            // the phone keeps nothing of it: the screen has only the cloud to show it from
            sleep.sleepDao().deleteAllSleepSessions()
            // With both sleep tables empty, the figures asserted below can only come from the
            // server.
            sleep.sleepDao().deleteAllSleepDays()
        }
        val screen = opened(SleepDetailActivity::class.java) { SleepDetailActivity.start(today, it) }
        val view = binding<PagerIndicatorBinding>(screen)
        waitFor(30) { view.thirdTitle.text.isNotEmpty() }
        // 410 minutes is 6 hours and 50 minutes.
        assertEquals(listOf("6", "50"), listOf(view.thirdTitle.text.toString(), view.fourthTitle.text.toString()))
    }
}
