/*
 * Checks the hybrid notification dial both from stored data and through a full assignment round
 * trip. The first test seeds a contact group and app filters directly into ProviderManager and
 * expects only the SAM-family ones on the dial. The second test taps an hour, walks the hand
 * screen through its app picker by feeding back a picker result, saves, and reopens the dial.
 * openDial builds the landing activity and extracts its dial view. featured turns the dial's image
 * children into the sorted hours whose icon is not the empty one.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.view.NotificationSummaryDialView
import com.solrerio.blesdk.obfuscated.LinearCardBaseBinding
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.SummaryDialBinding
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.ContactGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hybrid dial setup: the landing screen shows the active hybrid watch's contact groups and
 * app filters on the dial at the hour they are on; an app put on a hand there is on the dial again
 * when the screen is reopened.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDialLandingActivityTest {

    @Test
    fun featuresAreShownOnTheirHour() {
        val app = PortfolioApp.instance
        // Set before the landing screen is built, which happens in openDial below.
        app.setActiveDeviceSerial("W000000001")
        val sam = MFDeviceFamily.DEVICE_FAMILY_SAM.value
        ProviderManager.getInstance().getContactProvider().saveContactGroup(ContactGroup().apply { deviceFamily = sam; hour = 3 })
        ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(AppFilter().apply { type = "com.example.mail"; hour = 5; deviceFamily = sam })
        // A Diana-family filter at hour 7: the expected list [3, 5] leaves it out, so only
        // SAM-family entries should reach the dial.
        ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(AppFilter().apply { type = "com.example.chat"; hour = 7; deviceFamily = MFDeviceFamily.DEVICE_FAMILY_DIANA.value })

        val (_, dial) = openDial()
        waitFor { featured(dial) == listOf(3, 5) }

        // One image child per hour position, twelve in all.
        assertEquals(12, dial.childCount)
        assertEquals(listOf(3, 5), featured(dial))
    }

    @Test
    fun anAppPutOnAHandIsOnTheDialAgainWhenReopened() {
        val app = PortfolioApp.instance
        // Makes the package manager list com.example.mail, labelled Mail, as a launcher app, so
        // the app picker can offer it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Main" }; nonLocalizedLabel = "Mail" })
        activeWatch("W0S0000044", "AA:BB:CC:00:44:44")
        val (landing, dial) = openDial()
        waitFor { dial.childCount == 12 }

        // hour 5 tapped on the dial opens its hand's screen, whose app picker hands back the mail app
        (0 until dial.childCount).map { dial.getChildAt(it) }.first { it.getTag(123456789) == 5 }.performClick()
        // The hand screen is built from the exact intent the landing screen started on the tap, so
        // any extras the tap put in that intent reach it.
        val hand = Robolectric.buildActivity(NotificationContactsAndAppsAssignedActivity::class.java,
            shadowOf(landing).nextStartedActivity).setup().get()
        val screen = DataBindingUtil.getBinding<LinearCardBaseBinding>(hand.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        runFor(2)
        // Opens the app picker for a result; the picker itself is never run.
        screen.sectionThird.performClick()
        // Answers that request with RESULT_OK and an APP_DATA list holding the mail app's resource
        // URI, the shape NotificationHybridAppActivity returns in its own test.
        shadowOf(hand).receiveResult(shadowOf(hand).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("APP_DATA", arrayListOf("android.resource://com.example.mail/0")))
        // Saves the assignment. The screen finishes once saving is done, which runFor then waits
        // for.
        screen.iconFirst.performClick()
        runFor(30) { hand.isFinishing }
        assertTrue(hand.isFinishing)

        // A new landing activity must read the saved assignment back, leaving hour 5 as the only
        // featured hour.
        val (_, reopened) = openDial()
        waitFor { featured(reopened) == listOf(5) }
        assertEquals(listOf(5), featured(reopened))
    }

    /** The landing screen, as NotificationDialLandingActivity.start makes it, and its dial. */
    private fun openDial(): Pair<NotificationDialLandingActivity, NotificationSummaryDialView> {
        // setup() takes the activity through create, start and resume, as a launch with no extras
        // would.
        val activity = Robolectric.buildActivity(NotificationDialLandingActivity::class.java).setup().get()
        // The !! operators make the test fail at once if the content fragment or its binding is
        // missing.
        return activity to DataBindingUtil.getBinding<SummaryDialBinding>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!.nsdv
    }

    /** The hours that show a feature: an hour without one shows the dial's empty icon. */
    private fun featured(dial: NotificationSummaryDialView) = (0 until dial.childCount).map { dial.getChildAt(it) as ImageView }
        .filter { shadowOf(it.drawable).createdFromResId != 2131231117 }.map { it.getTag(123456789) as Int }.sorted()
}
