package com.portfolio.platform.uirenew.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start and splash routing (jobs 1, 2): the application builds its component and injects itself, and the
 * splash screen, once its presenter found the migration done and no signed-in user, opens the
 * welcome screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void newUserIsRoutedFromSplashToWelcome() throws Exception {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        assertSame(app, PortfolioApp.Companion.getInstance());
        assertNotNull(app.getApplicationComponent());
        // no user signed in (the user provider is process-wide: other tests may have left one)
        app.mUserRepository.clearAllUser();

        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        assertNotNull(splash.mPresenter);

        // The presenter checks after 1 s, reads the user off the main thread, then routes.
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash opened no screen", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the splash started the upgrade to this version and went on once it was done
        assertTrue(app.sharedPreferencesManager.isMigrationComplete(app.getAppVersion()));
    }
}
