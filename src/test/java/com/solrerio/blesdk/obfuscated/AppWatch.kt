package com.solrerio.blesdk.obfuscated

import android.content.ComponentName
import android.os.Looper
import com.evlaria.frameworks.buttonservice.ButtonService
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.StandInWatch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper's clock on (the SDK's sessions wait on it) and lets background work run between. */
internal fun runFor(seconds: Long) {
    for (i in 0 until seconds * 5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(5)
    }
}

/**
 * PortfolioApp with its button service bound, and the stand-in watch of that serial made the active
 * one and connected through the app, as after its pairing.
 */
internal fun activeWatch(serial: String, mac: String): StandInWatch {
    val app = PortfolioApp.instance
    bindButtonService()
    val watch = StandInWatch(serial, mac)
    app.saveActiveDevice(serial, mac)
    app.connectDevice(serial)
    runFor(20)
    return watch
}

/** PortfolioApp with its button service bound, as at its start. */
internal fun bindButtonService() {
    val app = PortfolioApp.instance
    val service = Robolectric.setupService(ButtonService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ButtonService::class.java), service.onBind(null))
    app.bindButtonService()
    shadowOf(Looper.getMainLooper()).idle()
}
