package com.portfolio.platform;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cloudapi.CloudApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the default test run): creates the application from
 * the manifest, launches the launcher activity and prints the screen it goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // the cloud API stand-in, on the port that the app's settings name
        String settings = "src/main/assets/production.properties";
        CloudApiServer server = CloudApiServer.fromFiles(settings, "stubs/cloudapi/catalog.json");
        System.out.println("cloud API stand-in: localhost:" + CloudApiServer.portOf(settings));
        try {
            launch();
        } finally {
            server.stop();
        }
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " created");
        // The application that Robolectric created must be the very object that PortfolioApp's
        // companion holds.
        assertSame(app, PortfolioApp.Companion.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> launcherClass;
        // A launcher class that is not on the classpath ends the run with a note instead of a
        // failure.
        try {
            launcherClass = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher: " + launcher + " is not in the build yet (build/excluded.txt)");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcherClass, launch).setup().get();
        System.out.println("launcher: " + activity.getClass().getName() + " started");
        Intent next = null;
        // Up to 50 polls, each advancing the main looper by 500 ms, so at most 25 s of looper
        // time; the loop stops at the first started activity.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                // idleFor only advances the main looper, so this real pause lets work on other
                // threads progress.
                Thread.sleep(100);
            }
        }
        // A null intent means no activity was started during the polls.
        System.out.println("went to: " + (next != null ? next.getComponent().getClassName() : "(stayed on " + launcher + ")"));
    }
}
