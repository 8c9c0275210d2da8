package com.portfolio.platform.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.MFDeviceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/**
 * Job 58: the manifest's RestartServiceReceiver starts the two watch connection services again,
 * MFDeviceService and then ButtonService, in the foreground while a watch is active.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartServiceReceiverTest {

    @Test
    public void restartStartsBothWatchServicesInTheForeground() {
        PortfolioApp app = PortfolioApp.Companion.getInstance();
        app.setActiveDeviceSerial("D0F0000058");
        ShadowApplication shadow = shadowOf(app);
        shadow.clearStartedServices();

        app.sendBroadcast(new Intent(app, RestartServiceReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        Intent first = shadow.getNextStartedService();
        Intent second = shadow.getNextStartedService();
        assertEquals(MFDeviceService.class.getName(), first.getComponent().getClassName());
        assertEquals("START_FOREGROUND_ACTION", first.getAction());
        assertEquals(ButtonService.class.getName(), second.getComponent().getClassName());
        assertEquals("START_FOREGROUND_ACTION", second.getAction());
        assertNull(shadow.getNextStartedService());
    }
}
