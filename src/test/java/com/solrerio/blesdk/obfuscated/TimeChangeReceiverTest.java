package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.portfolio.platform.PortfolioApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Time-zone change: a minute tick that finds another UTC offset than a minute ago (daylight saving
 * began) has PortfolioApp send the current time to the active watch through the bound button
 * service, whose communicator runs the update-time session and broadcasts its end.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void offsetChangeOnTickSendsTheTimeToTheActiveWatch() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        ButtonService service = Robolectric.setupService(ButtonService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ButtonService.class), service.onBind(null));
        app.bindButtonService();
        shadowOf(Looper.getMainLooper()).idle();
        app.setActiveDeviceSerial("D0F0000001");

        // a zone whose daylight saving began 30 s ago
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int msOfDay = (int) (now.getTimeInMillis() % 86400000L);
        TimeZone.setDefault(new SimpleTimeZone(0, "DST", now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0,
                Math.max(0, msOfDay - 30000), now.get(Calendar.MONTH) == Calendar.DECEMBER ? Calendar.JANUARY : now.get(Calendar.MONTH) + 1,
                1, 0, 0, 3600000));

        new TimeChangeReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ((app.getPackageName() + ButtonService.Companion.getACTION_SERVICE_BLE_RESPONSE()).equals(intent.getAction())) {
                result = intent;
            }
        }
        assertNotNull(result);
        assertEquals("D0F0000001", result.getStringExtra(ButtonService.Companion.getSERIAL()));
        assertEquals(CommunicateMode.UPDATE_CURRENT_TIME.ordinal(), result.getIntExtra(ButtonService.Companion.getSERVICE_BLE_PHASE(), -1));
    }
}
