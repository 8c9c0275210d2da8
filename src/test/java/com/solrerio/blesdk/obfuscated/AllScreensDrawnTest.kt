/*
 * Opens each activity in the app's package info with the extras a name-keyed table gives it, and
 * renders its window into a PNG named after it; HomeActivity is opened once per tab, 0 to 3. First
 * it signs a user in, makes a watch active, and stores a device and a preset for that watch. Each
 * screen's exception is kept as "name: error" instead of ending the loop, so one assertion reports
 * every failing screen.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Every activity of the manifest (and each tab of the home screen), opened with the extras that its
 * callers send for a signed-in user with an active stand-in watch, laid out at 1080x1920 and drawn
 * with native graphics into target/screens/NAME.png; a screen that throws on opening or drawing fails
 * the run, which names each one. Its own fork (pom.xml's "screens" execution): native graphics can't
 * load in a JVM that loaded the stand-in native libraries for another sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AllScreensDrawnTest {
    /**
     * Built per test instance, so each test gets its own server.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun everyScreenDraws() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        // activeWatch connects the watch and runs 20 seconds of simulated main-looper time.
        val watch = activeWatch("D0F0000021", "AA:BB:CC:00:21:21")
        // runBlocking on Dispatchers.IO finishes both writes before any activity is built; the
        // Device reuses the active watch's serial and MAC.
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "DN1.0", "DN1.0.2.3r", 80), false)
            // The preset id p1 is the one the DianaCustomizeEditActivity entry below passes as
            // KEY_PRESET_ID.
            app.mDianaPresetRepository.upsertPresetList(listOf(DianaPreset("p1", watch.serial, "Morning", true, arrayListOf(), arrayListOf(), "")))
        }
        val email = SignUpEmailAuth().apply { this.email = "ann@example.com"; password = "s3cret!" }
        // Keys are the part of an activity name after its last dot. An activity with no entry gets
        // only its component, plus any DetailActivity or HomeActivity extras added below.
        val extras = mapOf<String, Intent.() -> Unit>(
            "AlarmActivity" to { putExtra("DEVICE_ID", watch.serial); putExtra("ALARMS", "[]") },
            "NotificationContactsAndAppsAssignedActivity" to { putExtra("EXTRA_HAND_NUMBER", 1) },
            "NotificationHybridAppActivity" to { putExtra("HAND_NUMBER", 1); putStringArrayListExtra("LIST_APPS_SELECTED", arrayListOf()) },
            "NotificationHybridContactActivity" to { putExtra("HAND_NUMBER", 1); putExtra("LIST_CONTACTS_SELECTED", arrayListOf<ContactWrapper>()) },
            "NotificationHybridEveryoneActivity" to { putExtra("HAND_NUMBER", 1); putExtra("LIST_CONTACTS_SELECTED", arrayListOf<ContactWrapper>()) },
            "DianaCustomizeEditActivity" to { putExtra("KEY_PRESET_ID", "p1"); putExtra("KEY_CUSTOMIZE_TAB", 1); putExtra("KEY_PRESET_COMPLICATION_POS_SELECTED", "top"); putExtra("KEY_PRESET_WATCH_APP_POS_SELECTED", "top") },
            "CommuteTimeSettingsActivity" to { putExtra("settings", "{\"address\":\"\",\"format\":\"travel\",\"avoidTolls\":false}") },
            "CommuteTimeSettingsDefaultAddressActivity" to { putExtra("KEY_BUNDLE_SETTING_DEFAULT_ADDRESS", Bundle().apply { putString("AddressType", "Home"); putString("KEY_DEFAULT_PLACE", "") }) },
            "SearchRingPhoneActivity" to { putExtra("KEY_SELECTED_RINGPHONE", "{\"ringtoneName\":\"Chimes\",\"ringtoneId\":\"2\"}") },
            "SearchSecondTimezoneActivity" to { putExtra("settings", "{\"timezoneCityName\":\"Tokyo\",\"timezoneId\":\"Asia/Tokyo\"}") },
            "ComplicationSearchActivity" to { listOf("top", "bottom", "left", "right").forEach { putExtra(it, "empty") } },
            "WeatherSettingActivity" to { putExtra("settings", "{\"locations\":[]}") },
            "WatchAppSearchActivity" to { listOf("top", "middle", "bottom").forEach { putExtra(it, "empty") } },
            "SearchMicroAppActivity" to { listOf("top", "middle", "bottom").forEach { putExtra(it, "empty") } },
            "HybridCustomizeEditActivity" to { putExtra("KEY_PRESET_ID", "h1"); putExtra("KEY_PRESET_WATCH_APP_POS_SELECTED", "top") },
            "ExploreWatchActivity" to { putExtra("IS_ONBOARDING_FLOW", true) },
            "ForgotPasswordActivity" to { putExtra("EMAIL", "ann@example.com") },
            "ProfileSetupActivity" to { putExtra("IS_UPDATE_PROFILE_PROCESS", true) },
            "PermissionActivity" to { putIntegerArrayListExtra("EXTRA_LIST_PERMISSIONS", arrayListOf(2)) },
            "EmailOtpVerificationActivity" to { putExtra("EMAIL_AUTH", email) },
            "TroubleshootingActivity" to { putExtra("DEVICE_TYPE", true) },
            "WatchSettingActivity" to { putExtra("SERIAL", watch.serial) },
            "FindDeviceActivity" to { putExtra("SERIAL", watch.serial) },
            "UAWebViewActivity" to { putExtra("url", "http://localhost/authorize") })
        // flatMap lets HomeActivity expand into four entries while every other activity gives one;
        // the !! throws if the package info has no activity array.
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.flatMap { info ->
            val name = info.name.substringAfterLast('.')
            val intent = Intent().setClassName(app, info.name).apply { extras[name]?.invoke(this) }
            if (name.endsWith("DetailActivity")) intent.putExtra("KEY_LONG_TIME", System.currentTimeMillis())
            // Each tab gets its own copy of the intent, named HomeActivity0 to HomeActivity3 with
            // tab extras 0 to 3.
            if (name == "HomeActivity") (0..3).map { "$name$it" to Intent(intent).putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", it) }
            else listOf(name to intent)
        }
        // mapNotNull keeps only failures: a screen that draws yields null, and one that throws
        // yields its name and exception.
        val failed = screens.mapNotNull { (name, intent) ->
            try {
                // setup() takes each activity through create, start and resume and makes it
                // visible; the cast is needed because Class.forName returns an unbounded class
                // type.
                draw(name, Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get().window.decorView)
                null
            } catch (e: Throwable) {
                "$name: $e"
            }
        }
        // Comparing with an empty string, rather than checking that the list is empty, makes the
        // failure message show each failing screen on its own line.
        assertEquals("", failed.joinToString("\n"))
    }

    private fun draw(name: String, decor: View) {
        // Two seconds of simulated main-looper time, in 200 ms steps, let posted work and
        // background loads finish before the view is measured.
        runFor(2)
        // EXACTLY specs force 1080 by 1920 whatever the window's own size, and layout then places
        // the view at those same bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // Each Home tab gets its own file, and a later run overwrites a screen's earlier file.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
