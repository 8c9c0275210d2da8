package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cloudapi.CloudApiServer;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.portfolio.platform.service.MFDeviceService;
import com.solrerio.blesdk.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Time-zone change: Android's minute tick, to the receivers that PortfolioApp registers, finds
 * another UTC offset than a minute ago (daylight saving began): PortfolioApp has the active watch's
 * communicator run the update-time session, which puts the time with the new offset on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {
    private final TimeZone zone = TimeZone.getDefault();
    private final CloudApiServer server = CloudApiClient.INSTANCE.startServer();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    @Test
    public void offsetChangeOnTickSendsTheTimeToTheActiveWatch() throws Exception {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> CloudApiClient.INSTANCE.signedIn(new SharedPreferencesManager(app), continuation));
        // the signed-in user's watch, on a firmware that names the time among its settings, connected
        // while the app's watch service is up (as the home screen has it)
        Robolectric.setupService(MFDeviceService.class);
        AppWatchKt.bindButtonService();
        StandInWatch watch = new StandInWatch("D0F0000001", "AA:BB:CC:00:65:01");
        watch.softwareRevision = "4.0";
        app.saveActiveDevice(watch.serial, watch.mac);
        app.connectDevice(watch.serial);
        AppWatchKt.runFor(20, () -> false);

        // a zone whose daylight saving began 30 s ago
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int msOfDay = (int) (now.getTimeInMillis() % 86400000L);
        TimeZone.setDefault(new SimpleTimeZone(0, "DST", now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0,
                Math.max(0, msOfDay - 30000), now.get(Calendar.MONTH) == Calendar.DECEMBER ? Calendar.JANUARY : now.get(Calendar.MONTH) + 1,
                1, 0, 0, 3600000));

        // the minute tick, which Android hands only to receivers registered at run time (PortfolioApp's)
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppWatchKt.runFor(8, () -> timeZoneOffset(watch) == 60);

        // the watch's settings file (handle 0800) holds the time (item 12) with the new offset, 60 minutes
        assertEquals(60, timeZoneOffset(watch));
    }

    /** The zone offset (minutes) of the time item, the first of the settings file that the watch holds. */
    private static int timeZoneOffset(StandInWatch watch) {
        byte[] settings = watch.file((short) 0x0800);
        ByteBuffer items = ByteBuffer.wrap(settings != null ? settings : new byte[24]).order(ByteOrder.LITTLE_ENDIAN);
        return items.getShort(12) == 12 ? items.getShort(21) : -1;
    }
}
