package com.portfolio.platform.uirenew.pairing.scanning

import com.evlaria.frameworks.buttonservice.model.ShineDevice
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.obfuscated.readyToPair
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Pair a new watch (job 14): the pairing screen, injected by PortfolioApp's component, pairs the
 * watch that the user picks (the pairing step's primary button, PairingPresenter.startPairing) through
 * LinkDeviceUseCase, takes it over on the screen's second call, and the watch ends in the device
 * repository.
 */
@RunWith(RobolectricTestRunner::class)
class PairingActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun thePickedWatchIsPairedAndStored() {
        val app = PortfolioApp.instance
        val watch = StandInWatch("D0F0001024", "AA:BB:CC:00:58:24")
        readyToPair("pairscreen14@example.com")

        val activity = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
        val presenter = activity.mPresenter
        runFor(1)
        presenter.setPairingDevice(ShineDevice(watch.serial, "", watch.mac, -60))
        // the pairing screen's primary button (UpdateFirmwareFragment3)
        presenter.startPairing()
        runFor(45)
        // the screen's second call, as when the user takes the watch over
        presenter.cancelPairing()
        var stored: Device? = null
        for (i in 0 until 60) {
            runFor(1)
            stored = runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial(watch.serial) }
            if (stored != null) break
        }
        assertNotNull(stored)
        assertEquals(watch.mac, stored!!.macAddress)
    }
}
