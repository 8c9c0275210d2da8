/*
 * Registers a single launcher app with Robolectric's package manager, makes a watch active, and
 * opens NotificationAppsActivity. The test switches the app on and taps the screen's icon to close
 * it. It then checks that the watch holds a notification-filter file and that the Diana app
 * filters hold that package alone.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.ImageSwitchBinding
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.SwitchSettingBaseBinding
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App notifications: switching an installed app on and closing the screen sends the
 * filters to the active watch, and once it took them, stores the app's filter.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationAppsActivityTest {

    @Test
    fun anAppSwitchedOnReachesTheWatchAndIsStored() {
        val app = PortfolioApp.instance
        // A MAIN/LAUNCHER query now returns this one entry, labelled WhatsApp, so the list has a
        // single row.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" }; nonLocalizedLabel = "WhatsApp" })
        val watch = activeWatch("D0W0000040", "AA:BB:CC:00:40:40")

        val activity = Robolectric.buildActivity(NotificationAppsActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<SwitchSettingBaseBinding>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        // Rows arrive asynchronously; the first row is read only once the list has laid one out.
        waitFor { screen.recyclerView.childCount > 0 }
        val row = DataBindingUtil.getBinding<ImageSwitchBinding>(screen.recyclerView.getChildAt(0))!!
        assertEquals("WhatsApp", row.titleText.text.toString())
        row.toggleSwitch.performClick()
        screen.iconImage.performClick()
        // Up to 30 rounds of runFor(1), skipped once the activity is finishing, since closing
        // waits on the watch.
        for (i in 0 until 30) { if (!activity.isFinishing) runFor(1) }

        assertTrue(activity.isFinishing)
        // The filter file is looked up by its handle for the watch's MAC address and the
        // notification-filter type.
        assertNotNull(watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.NOTIFICATION_FILTER)))
        val filters = ProviderManager.getInstance().getAppFilterProvider().getAllAppFilters(MFDeviceFamily.DEVICE_FAMILY_DIANA.value)
        // Exactly one stored filter, whose type is the package name.
        assertEquals(listOf("com.whatsapp"), filters.map { it.type })
    }
}
