/*
 * Drives the update-firmware presenter with a recording view and real broadcasts. After start, the
 * view gets four explore pages. A progress broadcast for another serial leaves progress unset, and
 * one for the active serial shows 42f as 420. After stop, a further broadcast changes nothing.
 * broadcastProgress idles the main looper so the receiver has run before each assertion.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.os.Looper
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.model.OtaEvent
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Explore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Update firmware: the progress that the button service broadcasts reaches the bar for the active watch only. */
@RunWith(RobolectricTestRunner::class)
class HomeUpdateFirmwarePresenterTest {
    /**
     * Keeps the last values pushed to it; a null progress means nothing reached the bar.
     */
    private class RecordingView : UpdateFirmwareContract.View {
        var progress: Int? = null
        var pages: List<Explore>? = null
        override fun showExploreList(list: List<Explore>) { pages = list }
        override fun showOtaProgress(progress: Int) { this.progress = progress }
        override fun setPresenter(presenter: UpdateFirmwareContract.Presenter) {}
        override fun isActive() = true
    }

    private fun broadcastProgress(app: PortfolioApp, serial: String, progress: Float) {
        // The action is the package name followed by ACTION_OTA_PROGRESS, and setPackage limits
        // delivery to the app.
        app.sendBroadcast(Intent(app.packageName + ButtonService.ACTION_OTA_PROGRESS).setPackage(app.packageName)
            .putExtra(ButtonService.OTA_PROCESS, OtaEvent(serial, progress)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun progressOfTheActiveWatchIsShownOnTheBar() {
        val app = PortfolioApp.instance
        app.setActiveDeviceSerial("D0F0123456")
        val view = RecordingView()
        val presenter = HomeUpdateFirmwarePresenterFactory.create(view)
        presenter.start()
        assertEquals(4, view.pages?.size)

        broadcastProgress(app, "W0F0999999", 10f)
        // Still null, because the serial differs from the active one set above.
        assertNull(view.progress)
        broadcastProgress(app, "D0F0123456", 42f)
        // 42f arrives as 420, a factor of ten between the event's float and the bar's integer.
        assertEquals(420, view.progress)

        presenter.stop()
        broadcastProgress(app, "D0F0123456", 50f)
        // Still 420: after stop, the broadcast no longer updates the view.
        assertEquals(420, view.progress)
    }
}
