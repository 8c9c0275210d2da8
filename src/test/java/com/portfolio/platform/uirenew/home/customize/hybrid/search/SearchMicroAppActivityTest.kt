/*
 * Signs a user in, marks a hybrid serial as the active device, and downloads that watch's micro
 * apps through the microAppRepository of an injected MFDeviceService. It then opens the micro-app
 * search screen with the three button extras. Typing ring must narrow the list to the
 * ring-my-phone micro app, shown as Ring phone. Tapping that row must finish the activity with
 * RESULT_OK and that id under SEARCH_MICRO_APP_RESULT_ID. The server is started for each test
 * instance and stopped in tearDown.
 */
package com.portfolio.platform.uirenew.home.customize.hybrid.search

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import com.solrerio.blesdk.obfuscated.MicroAppResultAdapter
import com.solrerio.blesdk.obfuscated.SearchListBaseBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Micro-app search: a typed query lists the active hybrid watch's matching micro app, and the tapped one goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class SearchMicroAppActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun typedQueryListsTheMatchingMicroAppAndTheTappedOneIsReturned() {
        val app = PortfolioApp.instance
        // The serial set as active here is the same one whose micro apps are downloaded below.
        app.setActiveDeviceSerial("W0F0000037")
        // Both calls run on IO threads while the test thread blocks until they complete.
        runBlocking(Dispatchers.IO) {
            CloudApiClient.signedInWithProfile(SharedPreferencesManager(app))
            // the watch's micro apps, as the app downloads them at its start
            MFDeviceService().also { app.applicationComponent.inject(it) }.microAppRepository.downloadAllMicroApp("W0F0000037")
        }
        // goal-tracking sits on top and the other two buttons are empty, so ring-my-phone is on
        // none of them.
        val activity = Robolectric.buildActivity(SearchMicroAppActivity::class.java,
            Intent().putExtra("top", "goal-tracking").putExtra("middle", "empty").putExtra("bottom", "empty")).setup().get()
        val screen = DataBindingUtil.getBinding<SearchListBaseBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!

        screen.inputField.setText("ring")

        fun row() = screen.recyclerView.findViewHolderForAdapterPosition(0) as? MicroAppResultAdapter.ResultViewHolder
        // The id check keeps the wait from passing on a first row left over from before the query;
        // exactly one item must remain.
        waitFor { screen.recyclerView.adapter!!.itemCount == 1 && row()?.microApp?.id == "ring-my-phone" }
        assertEquals("Ring phone", row()!!.nameView.text.toString())
        row()!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ring-my-phone", shadowOf(activity).resultIntent.getStringExtra("SEARCH_MICRO_APP_RESULT_ID"))
        assertTrue(activity.isFinishing)
    }
}
