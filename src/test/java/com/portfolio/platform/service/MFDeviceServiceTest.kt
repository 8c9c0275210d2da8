package com.portfolio.platform.service

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.media.MediaMetadata
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Process
import android.provider.Settings
import androidx.room.Room
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.obfuscated.MusicControlComponent
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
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
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The watch's requests that MFDeviceService answers, each sent by the stand-in watch as its async
 * events (an operation, the event type, a sequence number, then the data), for a signed-in user
 * whose Diana watch is active: weather, commute time and music control.
 */
@RunWith(RobolectricTestRunner::class)
class MFDeviceServiceTest {
    private val app = PortfolioApp.instance
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * The active stand-in watch of a signed-in user, with the app's watch service up, and a preset of
     * its own active, as the customize screens keep it on the phone.
     */
    private fun watchWith(serial: String, mac: String, preset: DianaPreset): StandInWatch {
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch(serial, mac)
        Robolectric.setupService(MFDeviceService::class.java)
        Room.databaseBuilder(app, DianaCustomizeDatabase::class.java, "dianaCustomize.db").allowMainThreadQueries().build()
            .getPresetDao().upsertPresetList(listOf(preset))
        return watch
    }

    /** A JSON request of the watch (type 1), as its firmware sends it. */
    private fun StandInWatch.requests(json: String) =
        notify(CharacteristicId.ASYNC, byteArrayOf(1, 1, 0) + json.toByteArray())

    /** The service of that class that MFDeviceService started, run as Android runs a started service. */
    private fun <T : Service> started(service: Class<T>): T {
        var intent: Intent?
        do {
            intent = shadowOf(app).nextStartedService
        } while (intent != null && intent.component?.className != service.name)
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun theWatchsWeatherRequestGetsTheWeatherGivenForThePresetsPlace() {
        // the weather watch app keeps Berlin; the weather service knows Berlin's weather
        val berlin = WeatherWatchAppSetting().apply { locations.clear(); locations.add(WeatherLocationWrapper("Berlin", LatLng(52.52, 13.41), true, false)) }
        val watch = watchWith("D0W0000066", "AA:BB:CC:00:66:66", DianaPreset("p66", "D0W0000066", "Weather", true, arrayListOf(),
            arrayListOf(DianaPresetWatchAppSetting("top", "weather", "", Gson().toJson(berlin))), ""))
        server.addWeather(52.52, 13.41, JsonParser.parseString(
            "{\"currently\":{\"forecast\":\"rain\",\"rainProbability\":0.4,\"temperature\":{\"currently\":17,\"min\":12,\"max\":19}}}").asJsonObject)

        // the weather complication asks (a JSON request, its id 66)
        watch.requests("{\"req\":{\"id\":66,\"weatherInfo\":{}}}")
        runFor(2)
        started(ComplicationWeatherService::class.java)
        runFor(10)

        // the answer to request 66 is the watch's UI data file (type 5, index 0): 17 degrees Celsius, rain
        val answer = String(watch.file(0x0500.toShort())!!, Charsets.UTF_8)
        assertTrue(answer, answer.startsWith("{\"res\":{\"id\":66,\"set\":{\"weatherInfo\":{")
            && answer.contains("\"unit\":\"c\",\"temp\":17,\"cond_id\":5"))
    }

    /**
     * The commute complication's request reads the active preset's destination (off the main thread)
     * and asks the phone's location. Play Services' fused location is not rebuilt, so here the
     * location is not had and the service says so in its notification; on a phone the travel time
     * lookup follows, which stops at SoLibraryLoader's hidden key.
     */
    @Test
    fun theWatchsCommuteRequestRunsToTheLocationLookup() {
        val watch = watchWith("D0W0000067", "AA:BB:CC:00:67:67", DianaPreset("p67", "D0W0000067", "Commute", true,
            arrayListOf(DianaPresetComplicationSetting("top", "commute-time", "", CommuteTimeSetting("Alexanderplatz, Berlin").toJsonString())),
            arrayListOf(), ""))
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)

        watch.requests("{\"req\":{\"id\":67,\"commuteInfo\":{}}}")
        runFor(2)
        started(ComplicationCommuteTimeService::class.java)
        runFor(20)

        // its location notification (id 8)
        assertNotNull(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(8))
        // the Play Services clients connect on their own handler thread: let it end inside this test
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
    }

    @Test
    fun aWatchMusicActionReachesThePlayerAndThePlayingTrackReachesTheWatch() {
        val watch = watchWith("D0W0000069", "AA:BB:CC:00:69:69", DianaPreset("p69", "D0W0000069", "Music", true, arrayListOf(),
            arrayListOf(DianaPresetWatchAppSetting("top", "music", "", "")), ""))
        // the phone's player: a media session whose controller the notification listener sees; the
        // session side keeps the commands that reach it
        val commands = mutableListOf<String>()
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString", "getPackageName" -> "com.example.player"
                else -> null.also { commands.add(method.name) }
            }
        } as ISessionController
        val player = MediaController(app, MediaSession.Token(Process.myUid(), session))
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(player)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, FossilNotificationListenerService::class.java).flattenToString())
        // the music component is kept for the process: this test's application gets its own
        MusicControlComponent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupService(FossilNotificationListenerService::class.java)
        runFor(6)

        shadowOf(player).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        shadowOf(player).executeOnMetadataChanged(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Train")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "John Coltrane").putString(MediaMetadata.METADATA_KEY_ALBUM, "Blue Train").build())
        runFor(5)
        // the watch holds the track in its music control file (type 4)
        val track = String(watch.file(0x0400.toShort())!!, Charsets.ISO_8859_1)
        assertTrue(track, track.contains("Blue Train\u0000John Coltrane\u0000Blue Train"))

        // the watch's next, then play/pause (music events, type 5): the player plays, so it pauses
        commands.clear()
        watch.notify(CharacteristicId.ASYNC, byteArrayOf(2, 5, 0, 3))
        watch.notify(CharacteristicId.ASYNC, byteArrayOf(2, 5, 1, 2))
        runFor(3)
        assertEquals(listOf("next", "pause"), commands)
    }
}
