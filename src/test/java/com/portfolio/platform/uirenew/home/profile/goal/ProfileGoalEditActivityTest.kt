/*
 * Exercises the goal edit screen against a local server, in two tests that both leave the screen
 * through its back icon and confirm the UNSAVED_CHANGE dialog. In the first, the screen loads the
 * default step goal, shown as "5,000". The typed 12000 must then reach the server's activity
 * setting, and the local user's useDefaultGoals flag must turn off. In the second, the server is
 * first given an 8000-step goal and is stopped before saving. The save then fails, a NETWORK_ERROR
 * dialog appears, and the field shows the saved "8,000" again.
 */
package com.portfolio.platform.uirenew.home.profile.goal

import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.GoalEditBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Goals: a step goal typed on the goals screen and saved from the unsaved-change dialog on
 * leaving reaches the cloud API stand-in, and the user no longer uses the default goals.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileGoalEditActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun anEditedStepGoalIsSavedToTheServer() {
        val app = PortfolioApp.instance
        app.setActiveDeviceSerial("D0F0000001")
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val activity = Robolectric.buildActivity(ProfileGoalEditActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        val screen = DataBindingUtil.getBinding<GoalEditBinding>(fragment.requireView())!!
        // the goals that start() fetches are in before the user edits them
        waitFor { screen.goalInput.text.toString() == "5,000" }

        // The digits are typed without grouping, while the loaded value is shown with a comma, as
        // in "5,000".
        screen.goalInput.setText("12000")
        screen.backIcon.performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("UNSAVED_CHANGE") != null }
        // The dialog's button with this id is clicked; the assertions that follow show it is the
        // choice that saves.
        fragment.childFragmentManager.findFragmentByTag("UNSAVED_CHANGE")!!.requireView().findViewById<View>(2131362942).performClick()
        // The local flag turning off is what the test waits on, and only then is the server read,
        // so the request that follows sees the saved goal.
        waitFor { !users.getCurrentUser()!!.useDefaultGoals }

        // currentStepGoal comes straight from the server's activity setting, so 12000 here proves
        // that the upload happened.
        assertEquals(12000, CloudApiClient.apiServiceV2(users).getActivitySetting().execute().body()!!.currentStepGoal)
        assertFalse(users.getCurrentUser()!!.useDefaultGoals)
    }

    /** A save that fails (the server can't be reached) puts the saved goal back. */
    @Test
    fun aFailedSaveShowsTheSavedStepGoalAgain() {
        val app = PortfolioApp.instance
        app.setActiveDeviceSerial("D0F0000001")
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        // The goals are put on the server synchronously before the screen opens, so the screen
        // loads 8000 rather than the default 5000. That lets the final check tell a revert to the
        // saved goal apart from a revert to the default.
        val goals = JsonObject()
        goals.addProperty("currentGoalSteps", 8000)
        goals.addProperty("currentGoalCalories", 350)
        goals.addProperty("currentGoalActiveTime", 30)
        CloudApiClient.apiServiceV2(users).updateActivitySetting(goals).execute()
        val activity = Robolectric.buildActivity(ProfileGoalEditActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        val screen = DataBindingUtil.getBinding<GoalEditBinding>(fragment.requireView())!!
        waitFor { screen.goalInput.text.toString() == "8,000" }

        screen.goalInput.setText("12000")
        // With the server stopped after the load, the save request can't connect, which drives the
        // screen's failure path.
        server.stop()
        screen.backIcon.performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("UNSAVED_CHANGE") != null }
        fragment.childFragmentManager.findFragmentByTag("UNSAVED_CHANGE")!!.requireView().findViewById<View>(2131362942).performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("NETWORK_ERROR") != null }

        // The field goes back to the saved 8000, shown grouped as "8,000", instead of keeping the
        // typed 12000.
        assertEquals("8,000", screen.goalInput.text.toString())
    }
}
