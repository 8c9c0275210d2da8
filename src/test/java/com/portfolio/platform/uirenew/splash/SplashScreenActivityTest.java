package com.portfolio.platform.uirenew.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;

import cloudapi.CloudApiServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start and splash routing: the application builds its component and injects itself, and the
 * splash screen, once its presenter found the migration done, opens the welcome screen for no signed-in user,
 * home for one with a complete profile and profile setup for one without a birthday, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private CloudApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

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
        assertEquals(WelcomeActivity.class.getName(), nextScreenOf(splash));
        // the splash started the upgrade to this version and went on once it was done
        assertTrue(app.sharedPreferencesManager.isMigrationComplete(app.getAppVersion()));
    }

    @Test
    public void signedInUserWithCompleteProfileIsRoutedToHome() throws Exception {
        UserRepository users = signInWithProfile();
        MFUser user = users.getCurrentUser();
        user.setBirthday("1990-04-12");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> users.updateUser(user, false, cont));
        assertEquals(HomeActivity.class.getName(), nextScreenOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    @Test
    public void signedInUserWithoutBirthdayIsRoutedToProfileSetup() throws Exception {
        signInWithProfile();
        assertEquals(ProfileSetupActivity.class.getName(),
                nextScreenOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    /** A user signed up on the cloud API stand-in and signed in with first and last name, as yet no birthday. */
    private UserRepository signInWithProfile() throws Exception {
        server = CloudApiClient.INSTANCE.startServer();
        SharedPreferencesManager preferences = new SharedPreferencesManager(PortfolioApp.Companion.getInstance());
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> CloudApiClient.INSTANCE.signedInWithProfile(preferences, cont));
    }

    /** The class of the screen that the splash opens, once it closed. */
    private static String nextScreenOf(SplashScreenActivity splash) throws InterruptedException {
        // The presenter checks after 1 s, reads the user off the main thread, then routes.
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash opened no screen", next);
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }
}
