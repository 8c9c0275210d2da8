package com.portfolio.platform.uirenew.home.alerts.hybrid.details

import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.SummaryDialBinding
import com.solrerio.blesdk.obfuscated.waitFor
import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.ContactGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hybrid dial setup (job 44): the landing screen shows the active hybrid watch's contact groups and
 * app filters on the dial at the hour they are on.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDialLandingActivityTest {

    @Test
    fun featuresAreShownOnTheirHour() {
        val app = PortfolioApp.instance
        // the stores of an earlier test's application are not this one's
        ProviderManager.getInstance().reset()
        app.setActiveDeviceSerial("W000000001")
        val sam = MFDeviceFamily.DEVICE_FAMILY_SAM.value
        ProviderManager.getInstance().getContactProvider().saveContactGroup(ContactGroup().apply { deviceFamily = sam; hour = 3 })
        ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(AppFilter().apply { type = "com.example.mail"; hour = 5; deviceFamily = sam })
        ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(AppFilter().apply { type = "com.example.chat"; hour = 7; deviceFamily = MFDeviceFamily.DEVICE_FAMILY_DIANA.value })

        // as NotificationDialLandingActivity.start makes it
        val activity = Robolectric.buildActivity(NotificationDialLandingActivity::class.java).setup().get()
        val dial = DataBindingUtil.getBinding<SummaryDialBinding>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!.nsdv
        // an hour without a feature shows the dial's empty icon
        val featured = { (0 until dial.childCount).map { dial.getChildAt(it) as ImageView }
            .filter { shadowOf(it.drawable).createdFromResId != 2131231117 }.map { it.getTag(123456789) as Int }.sorted() }
        waitFor { featured() == listOf(3, 5) }

        assertEquals(12, dial.childCount)
        assertEquals(listOf(3, 5), featured())
    }
}
