package com.portfolio.platform.uirenew.onboarding.heightweight

import android.widget.HorizontalScrollView
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.PickerBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Height and weight: the rulers show the signed-in user's height and weight; a height picked
 * on its ruler, then Continue, is stored on the user through the cloud stand-in, the weight kept.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingHeightWeightActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aHeightPickedOnTheRulerIsStoredOnTheUser() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val user = users.getCurrentUser()!!
        user.heightInCentimeters = 170
        user.weightInGrams = 65000
        runBlocking { users.updateUser(user, false) }
        val activity = Robolectric.buildActivity(OnboardingHeightWeightActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<PickerBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        runFor(2)
        assertEquals(170, screen.heightPicker.currentValue)

        // the user drags the height ruler to 182 cm and lets go
        (screen.heightPicker.getChildAt(0) as HorizontalScrollView)
            .scrollTo((182 - 100) * screen.heightPicker.indicatorIntervalWidth, 0)
        Thread.sleep(150) // the ruler takes the value once it has stood still 100 ms by the wall clock
        runFor(1)
        screen.saveButton.performClick()
        waitFor { users.getCurrentUser()!!.heightInCentimeters == 182 }

        assertTrue(activity.isFinishing)
        // the stored user is the cloud's answer to the update
        assertEquals(182, users.getCurrentUser()!!.heightInCentimeters)
        assertEquals(65000, users.getCurrentUser()!!.weightInGrams)
    }
}
