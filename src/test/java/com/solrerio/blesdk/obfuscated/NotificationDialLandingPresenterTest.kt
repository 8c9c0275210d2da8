package com.solrerio.blesdk.obfuscated

import android.os.Looper
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.data.source.loader.NotificationsLoader
import com.portfolio.platform.data.source.local.NotificationsLocalDataSource
import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hybrid dial setup (job 44): the landing screen's presenter loads the active hybrid watch's
 * contact groups and app filters through NotificationsLoader and shows them by the hour they are on.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDialLandingPresenterTest {

    private class RecordingView : NotificationSettingsContract2.View {
        var features: SparseArray<List<BaseFeatureModel>>? = null
        override fun showFeatures(sparseArray: SparseArray<List<BaseFeatureModel>>) { features = sparseArray }
        override fun setPresenter(presenter: NotificationSettingsContract2.Presenter) {}
        override fun isActive() = true
    }

    @Test
    fun featuresAreShownOnTheirHour() {
        val app = PortfolioApp.instance
        // the stores of an earlier test's application are not this one's
        ProviderManager.getInstance().reset()
        app.setActiveDeviceSerial("W000000001")
        val sam = MFDeviceFamily.DEVICE_FAMILY_SAM.value
        val repository = NotificationsRepository(NotificationsLocalDataSource())
        repository.saveContactGroup(ContactGroup().apply { deviceFamily = sam; hour = 3 })
        ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(AppFilter().apply { type = "com.example.mail"; hour = 5; deviceFamily = sam })
        ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(AppFilter().apply { type = "com.example.chat"; hour = 7; deviceFamily = MFDeviceFamily.DEVICE_FAMILY_DIANA.value })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = RecordingView()
        NotificationDialLandingPresenter(view, NotificationsLoader(app, repository), LoaderManager.getInstance(activity)).start()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.features != null) break
            Thread.sleep(10)
        }

        val features = view.features!!
        assertEquals(2, features.size())
        assertTrue(features.get(3)!![0] is ContactGroup)
        assertEquals("com.example.mail", (features.get(5)!![0] as AppFilter).type)
    }
}
