package com.solrerio.blesdk.obfuscated

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.home.HomeActivity
import com.portfolio.platform.view.swiperefreshlayout.CustomSwipeRefreshLayout
import com.solrerio.blesdk.StandInWatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/**
 * Dashboard pull-to-sync: the dashboard's pull runs the presenter's refresh, PortfolioApp has
 * the router's sync use case (Diana's, for this serial) start a sync session in the button service,
 * the session runs against the stand-in watch (the app answering its key exchange through the cloud API
 * stand-in), and its end comes back as the watch's last successful sync time. The dashboard shows the
 * day's date.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardSyncTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun pullToSyncRunsASyncSessionWithTheWatchAndBringsItsResultBack() {
        val app = PortfolioApp.instance
        val preferences = SharedPreferencesManager(app)
        runBlocking {
            // the body the watch is set up for (onboarding gives it)
            val users = CloudApiClient.signedInWithProfile(preferences)
            val user = users.getCurrentUser()!!
            user.birthday = "1990-05-01"
            user.heightInCentimeters = 175
            user.weightInGrams = 70000
            users.updateUser(user, false)
        }
        val service = Robolectric.setupService(ButtonService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ButtonService::class.java), service.onBind(null))
        app.bindButtonService()
        shadowOf(Looper.getMainLooper()).idle()
        val watch = StandInWatch("D0W0000022", "AA:BB:CC:00:57:22")
        app.saveActiveDevice(watch.serial, watch.mac)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeDashboardFragment>().first()
        val pull = find(dashboard.requireView(), CustomSwipeRefreshLayout::class.java)!!
        val listener = CustomSwipeRefreshLayout::class.java.getDeclaredField("onRefreshListener")
            .apply { isAccessible = true }.get(pull) as CustomSwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (preferences.getLastSyncSuccessTime(watch.serial) > 0) break
            Thread.sleep(10)
        }

        // the session read the watch's activity files (type 1)
        assertTrue(watch.writes.contains("FTC 02FF01"))
        assertTrue(preferences.getLastSyncSuccessTime(watch.serial) > 0)
        assertEquals(DateHelper.formatMediumDate(Date()),
            DataBindingUtil.getBinding<HomeDashboardBinding>(dashboard.requireView())!!.ftvLastSyncError.text.toString())
    }

    /** A hybrid watch never synced gets a full sync (mode 13, the watch's settings sent with it); a later pull syncs in the pull's mode (12). */
    @Test
    fun aHybridWatchsFirstSyncIsFullAndItsNextPullIsNot() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)).let { users -> users.updateUser(users.getCurrentUser()!!
            .apply { birthday = "1990-05-01"; heightInCentimeters = 175; weightInGrams = 70000 }, false) } }
        bindButtonService()
        val watch = StandInWatch("W0W0000023", "AA:BB:CC:00:57:23").apply { model = "HW.0.0"; softwareRevision = "4.0" }
        app.saveActiveDevice(watch.serial, watch.mac)
        val modes = ArrayList<Int>()
        CommandResultManager.registerObservers(object : CommandResultManager.ObserverReceiver {
            override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) { modes.add(intent.getIntExtra(ButtonService.SYNC_MODE, -1)) }
        }, CommunicateMode.SYNC)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeDashboardFragment>().first()
        val listener = CustomSwipeRefreshLayout::class.java.getDeclaredField("onRefreshListener").apply { isAccessible = true }
            .get(find(dashboard.requireView(), CustomSwipeRefreshLayout::class.java)) as CustomSwipeRefreshLayout.OnRefreshListener
        for (pulls in 1..2) {
            listener.onRefresh()
            runFor(60) { modes.size == pulls }
        }

        assertEquals(listOf(13, 12), modes)
    }
}
