/*
 * Exercises NotificationHybridAppActivity on its own, built from the same extras its start method
 * sets: a hand number and an empty list of selected apps. The first test makes one launcher app
 * visible to the package manager, switches its row on and saves. It then reads the activity's
 * result: RESULT_OK with an APP_DATA string list holding the app's resource URI. The second test
 * checks only the search box and its clear button.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details.app

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.ConstraintSwitchBinding
import com.solrerio.blesdk.obfuscated.RecyclerEditBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hybrid dial assignment: on the app picker of a hand, an app switched on and saved is
 * handed back to the dial screen as that hand's app, and the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationHybridAppActivityTest {

    @Test
    fun aSwitchedOnAppIsHandedBackForTheHand() {
        val app = PortfolioApp.instance
        // The picker lists launcher apps; without this entry the list stays empty and waitFor
        // times out.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Main" }; nonLocalizedLabel = "Mail" })
        // as NotificationHybridAppActivity.start makes it, for hand 3 with no app yet
        val intent = Intent(app, NotificationHybridAppActivity::class.java).putExtra("HAND_NUMBER", 3)
            .putStringArrayListExtra("LIST_APPS_SELECTED", ArrayList())
        val activity = Robolectric.buildActivity(NotificationHybridAppActivity::class.java, intent).setup().get()
        val screen = DataBindingUtil.getBinding<RecyclerEditBinding>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        // Rows arrive asynchronously, and waiting for the first child keeps getChildAt(0) from
        // returning null.
        waitFor { screen.itemList.childCount > 0 }
        val row = DataBindingUtil.getBinding<ConstraintSwitchBinding>(screen.itemList.getChildAt(0))!!
        assertEquals("Mail", row.titleText.text.toString())

        row.toggleSwitch.performClick()
        // The assertions follow with no wait, so saving is expected to set the result and finish
        // within this click.
        screen.iconImage.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("android.resource://com.example.mail/0"), shadowOf(activity).resultIntent.getStringArrayListExtra("APP_DATA"))
    }

    @Test
    fun theClearButtonStaysWhileTextIsLeftAfterADeletion() {
        val intent = Intent(PortfolioApp.instance, NotificationHybridAppActivity::class.java).putExtra("HAND_NUMBER", 3)
            .putStringArrayListExtra("LIST_APPS_SELECTED", ArrayList())
        val activity = Robolectric.buildActivity(NotificationHybridAppActivity::class.java, intent).setup().get()
        val screen = DataBindingUtil.getBinding<RecyclerEditBinding>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!

        screen.inputEdit.setText("ma")
        // Deleting index 1 of "ma" leaves "m", so the clear button must stay while any text
        // remains, not only right after typing.
        screen.inputEdit.text!!.delete(1, 2)
        assertEquals(View.VISIBLE, screen.arrowImage.visibility)
        screen.arrowImage.performClick()
        assertEquals("", screen.inputEdit.text.toString())
        // Clearing hides the button with INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, screen.arrowImage.visibility)
    }
}
