package com.solrerio.blesdk.obfuscated

import android.content.ComponentName
import android.os.Looper
import com.evlaria.frameworks.buttonservice.ButtonService
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.StandInWatch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/**
 * Runs the main looper's clock on (the SDK's sessions wait on it) and lets background work run
 * between, for [seconds] or until [done] holds at the end of a second.
 */
internal fun runFor(seconds: Long, done: () -> Boolean = { false }) {
    for (i in 1..seconds * 5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(5)
        if (i % 5 == 0L && done()) return
    }
}

/**
 * PortfolioApp with its button service bound, and the stand-in watch of that serial, model and firmware
 * (one whose firmware exchanges keys, if asked) made the active one and connected through the app, as after
 * its pairing.
 */
internal fun activeWatch(serial: String, mac: String, model: String = "DN.1.0", exchangesKeys: Boolean = false, firmware: String = "1.0"): StandInWatch {
    val app = PortfolioApp.instance
    bindButtonService()
    val watch = StandInWatch(serial, mac).apply { this.model = model; softwareRevision = firmware }
    watch.exchangesKeys = exchangesKeys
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

/**
 * A new user signed up and in with a complete profile, the button service bound and the app's watch
 * service up (it answers the pairing's key exchange from the server), as before a first pairing: no
 * watch is active yet, and the firmware update is skipped.
 */
internal fun readyToPair(email: String) {
    val app = PortfolioApp.instance
    runBlocking {
        CloudApiClient.signUp(email)
        assertTrue(app.mUserRepository.loginEmail(email, "s3cret!") is ApiSuccessResponse)
        val user = app.mUserRepository.getCurrentUser()!!
        user.birthday = "1990-05-17"
        user.heightInCentimeters = 170
        user.weightInGrams = 65000
        app.mUserRepository.updateUser(user, false)
    }
    bindButtonService()
    Robolectric.setupService(MFDeviceService::class.java)
    app.sharedPreferencesManager.setSkipOta(true)
}
