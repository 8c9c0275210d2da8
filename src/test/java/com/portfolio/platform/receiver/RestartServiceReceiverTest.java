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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * When a watch connection service is destroyed or its task removed, it sends the broadcast of
 * the manifest's RestartServiceReceiver, which starts the two services again, MFDeviceService and then
 * ButtonService, in the foreground while a watch is active.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartServiceReceiverTest {

    @Test
    public void aWatchServiceGoneStartsBothAgainInTheForeground() {
        PortfolioApp app = PortfolioApp.Companion.getInstance();
        app.setActiveDeviceSerial("D0F0000058");
        ShadowApplication shadow = shadowOf(app);
        shadow.clearStartedServices();

        // the button service's task removed, then the service destroyed: each time it asks for the restart
        ServiceController<ButtonService> buttonService = Robolectric.buildService(ButtonService.class).create();
        buttonService.get().onTaskRemoved(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedAgain(shadow);
        buttonService.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedAgain(shadow);
        Robolectric.buildService(MFDeviceService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedAgain(shadow);
    }

    private static void assertStartedAgain(ShadowApplication shadow) {
        Intent first = shadow.getNextStartedService();
        Intent second = shadow.getNextStartedService();
        assertEquals(MFDeviceService.class.getName(), first.getComponent().getClassName());
        assertEquals("START_FOREGROUND_ACTION", first.getAction());
        assertEquals(ButtonService.class.getName(), second.getComponent().getClassName());
        assertEquals("START_FOREGROUND_ACTION", second.getAction());
        assertNull(shadow.getNextStartedService());
    }
}
