/*
 * Runs PortfolioApp under Robolectric. One test checks the service start made when the application
 * is created. The other signs a user in against a local cloud server and changes the profile on
 * that server. It then checks that moving the process to the foreground loads that change into the
 * current user.
 */
package com.portfolio.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import cloudapi.CloudApiServer;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.google.gson.JsonObject;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PortfolioAppTest {

    /** The start: the button service is started (no watch yet: not in the foreground) and bound through ServiceUtils. */
    @Test
    public void applicationStartsFromManifest() {
        // Robolectric builds the application class named in the manifest, so the cast holds and
        // its start-up has already run.
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        assertSame(app, PortfolioApp.Companion.getInstance());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ButtonService.class.getName(), started.getComponent().getClassName());
        assertEquals("STOP_FOREGROUND_ACTION", started.getAction());
    }

    /**
     * Back to the foreground: a signed-in user's profile, changed on the cloud while the app was
     * in the background, is loaded into the local user.
     */
    @Test
    public void comingBackLoadsTheProfileChangedOnTheCloud() throws Exception {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        CloudApiServer server = CloudApiClient.INSTANCE.startServer();
        try {
            SharedPreferencesManager preferences = new SharedPreferencesManager(app);
            // runBlocking drives the suspend function from Java, and the lambda hands signedIn the
            // continuation it needs.
            UserRepository users = (UserRepository) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> CloudApiClient.INSTANCE.signedIn(preferences, continuation));
            preferences.setAppUpgraded(true, app.getAppVersion());
            // the local copy is of an earlier day; since then the profile was changed on the cloud
            MFUser user = users.getCurrentUser();
            user.setUpdatedAt("2000-01-01T00:00:00.000Z");
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> users.updateUser(user, false, continuation));
            JsonObject profile = new JsonObject();
            profile.addProperty("firstName", "Ann");
            profile.addProperty("heightInCentimeters", 172);
            // The change goes straight to the server through the API client, with execute()
            // waiting for the reply, so the app can learn of it only by loading.
            CloudApiClient.INSTANCE.apiServiceV2(users, CloudApiClient.INSTANCE.getApiUrl()).updateUser(profile).execute();

            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
            // The ON_START event above acts as coming back to the foreground. The load does not
            // finish at once, so this loop polls up to 500 times, each time running queued
            // main-looper work and sleeping 10 ms, until the new first name shows.
            for (int i = 0; i < 500 && !"Ann".equals(app.getCurrentUser().getFirstName()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals("Ann", app.getCurrentUser().getFirstName());
            assertEquals(172, app.getCurrentUser().getHeightInCentimeters());
        } finally {
            // Stopping the server in finally shuts it down even when an assertion fails.
            server.stop();
        }
    }
}
