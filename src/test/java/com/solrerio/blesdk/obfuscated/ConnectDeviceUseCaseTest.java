package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.portfolio.platform.PortfolioApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Watch connection service: ConnectDeviceUseCase has PortfolioApp ask the bound button
 * service to connect the watch; the force-connect session's end comes back as the service's
 * broadcast, which PortfolioApp hands to the use case through CommandResultManager. No watch is in
 * reach, so the use case answers the connect failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceUseCaseTest {

    @Test
    public void aConnectWithNoWatchInReachAnswersTheConnectFailure() throws Exception {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        ButtonService service = Robolectric.setupService(ButtonService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ButtonService.class), service.onBind(null));
        app.bindButtonService();
        shadowOf(Looper.getMainLooper()).idle();

        ConnectDeviceUseCase useCase = new ConnectDeviceUseCase();
        useCase.registerBroadcastReceiver();
        Object answer = UseCaseAnswer.of(useCase, new ConnectDeviceUseCase.ConnectDeviceRequest("D0F0000002"));
        useCase.unregisterBroadcastReceiver();

        assertTrue(answer instanceof ConnectDeviceUseCase.ConnectDeviceFailure);
        assertEquals(1201, ((ConnectDeviceUseCase.ConnectDeviceFailure) answer).getErrorCode());
    }
}
