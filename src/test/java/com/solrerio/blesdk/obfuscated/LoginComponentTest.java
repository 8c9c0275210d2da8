/*
 * Builds two LoginActivity instances through Robolectric and compares object identity. Each
 * activity gets its own injected presenter. The presenter's user, device and preferences fields,
 * and the activity's own user repository, are the same instances PortfolioApp holds.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screen's subcomponent (plus(LoginModule)) builds a presenter of its own for each
 * screen, but hands it the repositories the app-wide graph shares with PortfolioApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginComponentTest {

    @Test
    public void loginScreensShareTheAppWideRepositories() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(first.presenter);
        // Distinct presenters show the presenter is created per screen, not shared.
        assertNotSame(first.presenter, second.presenter);
        // assertSame compares references, so an equal but separate repository would fail this
        // check.
        assertSame(app.mUserRepository, first.presenter.userRepository);
        assertSame(app.mUserRepository, second.presenter.userRepository);
        assertSame(app.mUserRepository, first.mUserRepository);
        assertSame(app.sharedPreferencesManager, first.presenter.sharePrefs);
        assertSame(app.mDeviceRepository, first.presenter.deviceRepository);
    }
}
