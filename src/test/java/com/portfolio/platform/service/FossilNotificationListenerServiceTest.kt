/*
 * Binds a real ButtonService into the app, saves and connects the watch, and steps the main looper
 * until the app reports the device ready. A mail notification is then handed straight to the
 * listener's onNotificationPosted. The watch's notification file, found through the file handle
 * for the watch's MAC, is polled until it exists and holds the message body.
 */
package com.portfolio.platform.service

import android.app.Notification
import android.content.ComponentName
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import com.evlaria.frameworks.buttonservice.ButtonService
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A notification posted on the phone reaches the notification listener (which the system
 * binds from the manifest), its DianaNotificationComponent takes it for the active Diana watch, and
 * PortfolioApp has the bound button service put it on the watch as its notification file.
 */
@RunWith(RobolectricTestRunner::class)
class FossilNotificationListenerServiceTest {

    @Test
    fun aPostedMailNotificationReachesTheWatch() {
        val app = PortfolioApp.instance
        val buttonService = Robolectric.setupService(ButtonService::class.java)
        // This mapping makes bindService for ButtonService connect to the instance set up above,
        // so the app and the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ButtonService::class.java), buttonService.onBind(null))
        app.bindButtonService()
        // Runs the posted connection callback, so the binding is in place before the watch is
        // saved and connected.
        shadowOf(Looper.getMainLooper()).idle()
        val watch = StandInWatch("D0W0000061", "AA:BB:CC:00:57:61")
        app.saveActiveDevice(watch.serial, watch.mac)
        // notifications go only to a connected watch
        app.connectDevice(watch.serial)
        // Up to 100 rounds of 200 ms of looper time, about 20 s simulated, leaving early once the
        // device is ready.
        for (i in 0 until 100) {
            if (app.isDeviceReady()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue(app.isDeviceReady())

        val listener = Robolectric.setupService(FossilNotificationListenerService::class.java)
        val mail = Notification.Builder(app, "mail").setContentTitle("Ann Lee").setContentText("Lunch at noon?").build()
        // The notification is built directly with this process's uid and user, id 7, and the mail
        // app's package as both package names, so the listener sees it as that app's post.
        listener.onNotificationPosted(StatusBarNotification("com.google.android.gm", "com.google.android.gm", 7, null,
            Process.myUid(), 0, 0, mail, Process.myUserHandle(), System.currentTimeMillis()))
        var file: ByteArray? = null
        // Up to 300 rounds of 200 ms of looper time, each with a 10 ms real sleep that gives
        // background threads time to write the file.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            file = watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.NOTIFICATION))
            if (file != null) break
            Thread.sleep(10)
        }

        assertNotNull("no notification file on the watch", file)
        // The file is read as UTF-8 only to search it for the body; the title is not checked.
        assertTrue(String(file!!, Charsets.UTF_8).contains("Lunch at noon?"))
    }
}
