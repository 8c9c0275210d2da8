package com.portfolio.platform.uirenew.pairing.scanning

import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.openHybridEdit
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.setToWatch
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.obfuscated.AbstractDashBoardBinding
import com.solrerio.blesdk.obfuscated.SearchRingPhonePresenterTest
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.PairingUpdateFirmwareFragment
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.readyToPair
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pair a new watch: the pairing screen, injected by PortfolioApp's component, scans; the
 * stand-in watches' advertisements show up in its list, each with its serial, and the user taps one.
 * The screen syncs the user's watch so far, if any, then LinkDeviceUseCase pairs the new one (its
 * settings fetched from the cloud stand-in); once the watch has paired, the pairing step's primary
 * button shows, the user presses it, the watch is linked to the account, ends in the device repository
 * and is the active watch.
 */
@RunWith(RobolectricTestRunner::class)
class PairingActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aNewUsersFirstWatchIsPairedStoredOnTheCloudAndActive() {
        val app = PortfolioApp.instance
        val watch = StandInWatch("D0F0001124", "AA:BB:CC:00:58:34")
        readyToPair("pairfirst14@example.com")

        val stored = pairOnScreen(watch)
        assertEquals(watch.mac, stored!!.macAddress)
        val linked = runBlocking { CloudApiClient.apiServiceV2(app.mUserRepository).getDevice(watch.serial).await() }
        assertEquals(watch.mac, (linked as ApiSuccessResponse).response!!.macAddress)
        runFor(20) { app.activeDeviceSerial == watch.serial }
        assertEquals(watch.serial, app.activeDeviceSerial)
    }

    @Test
    fun aSecondWatchTappedInTheScanListIsPairedStoredAndMadeActive() {
        val app = PortfolioApp.instance
        val watch = StandInWatch("D0F0001024", "AA:BB:CC:00:58:24")
        val other = StandInWatch("D0F0001025", "AA:BB:CC:00:58:25")
        readyToPair("pairscreen14@example.com")
        activeWatch("D0F0120001", "AA:BB:CC:00:58:01")

        val stored = pairOnScreen(watch, other)
        assertEquals(watch.mac, stored!!.macAddress)
        runFor(20) { app.activeDeviceSerial == watch.serial }
        assertEquals(watch.serial, app.activeDeviceSerial)
    }

    @Test
    fun aHybridWatchPairedOnScreenTakesItsMicroAppVersionAndVariantsSoItsPresetsReachIt() {
        val app = PortfolioApp.instance
        // a hybrid on firmware 4.0: its device information file gives its micro-app version (1.0)
        val watch = StandInWatch("W0F0001136", "AA:BB:CC:00:11:36").apply { model = "HW.0.0"; softwareRevision = "4.0" }
        readyToPair("pairhybrid36@example.com")
        val mapping = { watch.file(0x0600.toShort())?.joinToString("") { "%02X".format(it) } }

        pairOnScreen(watch)
        runFor(30) { mapping() != null }
        // the mapping file's launch frames: the catalog's default preset, top button (10) ring my phone (0C), bottom (30) goal tracking (04)
        assertTrue("${mapping()}", "${mapping()}".contains("02100101010C01003001010104"))
        val service = MFDeviceService().also { app.applicationComponent.inject(it) }
        runBlocking(Dispatchers.IO) {
            val device = app.mDeviceRepository.getDeviceBySerial(watch.serial)!!
            assertEquals(listOf(1, 0), listOf(device.major, device.minor))
            assertNotNull(service.microAppRepository.getMicroAppVariant(watch.serial, "goal-tracking", device.major))
            service.hybridPresetRepository.upsertHybridPreset(HybridPreset("h2", "Weekend", watch.serial, arrayListOf(
                HybridPresetAppSetting("top", "goal-tracking", "", ""), HybridPresetAppSetting("bottom", "ring-my-phone", "", "")), false))
        }

        // another preset, the two apps swapped, set to the watch from its edit screen
        Robolectric.setupContentProvider(SearchRingPhonePresenterTest.MediaStoreWithRingtones::class.java, "media")
        setToWatch(openHybridEdit("h2", "top"))
        assertTrue("${mapping()}", "${mapping()}".contains("0210010101040100300101010C"))
    }

    /** The user opens the pairing screen, taps the watch in its list and presses the pairing step's button; the watch as stored. */
    private fun pairOnScreen(watch: StandInWatch, vararg others: StandInWatch): Device? {
        val app = PortfolioApp.instance
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)

        val activity = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
        runFor(1)
        watch.advertise(-60)
        others.forEach { it.advertise(-70) }
        // the screen takes the watch in (its name read on a background thread) before its pre-scan ends, then shows the list
        waitFor { activity.mPresenter.scannedDevices.isNotEmpty() }
        var items = listOf<View>()
        runFor(20) {
            watch.advertise(-60)
            others.forEach { it.advertise(-70) }
            items = (0..others.size).mapNotNull { activity.findViewById<RecyclerView>(R.id.list_view)?.findViewHolderForAdapterPosition(it)?.itemView }
            items.size == others.size + 1
        }
        val serials = items.map { it.findViewById<TextView>(R.id.ftv_device_serial).text.toString() }
        // each shows its own serial
        (listOf(watch) + others).forEach { shown -> assertEquals(1, serials.count { shown.serial in it }) }
        items.single { watch.serial in it.findViewById<TextView>(R.id.ftv_device_serial).text }
            .findViewById<View>(R.id.scan_device_container).performClick()
        var pressed = false
        var stored: Device? = null
        for (i in 0 until 120) {
            runFor(1)
            val step = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.firstOrNull { it is PairingUpdateFirmwareFragment }
            val button = step?.view?.let { DataBindingUtil.getBinding<AbstractDashBoardBinding>(it) }?.primaryButton
            if (!pressed && button?.visibility == View.VISIBLE) {
                button.performClick()
                pressed = true
            }
            stored = runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial(watch.serial) }
            if (stored != null) break
        }
        assertNotNull(stored)
        return stored
    }
}
