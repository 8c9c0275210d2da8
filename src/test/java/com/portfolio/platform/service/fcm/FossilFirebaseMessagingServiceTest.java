/*
 * The messaging service is driven directly. The first test confirms the manifest resolves the
 * messaging event to FossilFirebaseMessagingService, calls onMessageReceived, and reads what the
 * shadow NotificationManager holds once the main looper drains. The second sends a title with a
 * null body and needs only one notification with that title. The third starts the cloud server,
 * signs a user in, and starts the instance id service with the token event. It then polls the
 * user's installations until the current Firebase token is listed, stopping the server in finally.
 */
package com.portfolio.platform.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cloudapi.CloudApiServer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Push messages and token: a message with a notification part, handed to the messaging
 * service as Firebase would (created by the system, injected from PortfolioApp's component), is shown
 * through the in-app notification manager; with the app in the background that is a system
 * notification. A new token (Firebase's token event, which the manifest hands to the instance id
 * service) is registered with the cloud for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FossilFirebaseMessagingServiceTest {

    @Test
    public void notificationMessageInTheBackgroundPostsASystemNotification() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        Intent messagingEvent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Checks the manifest wiring that the direct onMessageReceived call below bypasses.
        assertEquals(FossilFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(messagingEvent, 0).serviceInfo.name);
        FossilFirebaseMessagingService service = Robolectric.setupService(FossilFirebaseMessagingService.class);

        // The data map is non-empty, so the message carries both a data part and a notification
        // part; only the notification's title and body are checked.
        service.onMessageReceived(new RemoteMessage("sender-1", Collections.singletonMap("k", "v"),
                new RemoteMessage.Notification("Goal reached", "You hit 10000 steps")));
        // Runs whatever the service handed to the main looper before the notification manager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification: a second post for the same message would fail here.
        assertEquals(1, posted.size());
        assertEquals("Goal reached", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("You hit 10000 steps", shadowOf(posted.get(0)).getContentText());
    }

    @Test
    public void notificationMessageWithATitleAndNoBodyIsShown() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        FossilFirebaseMessagingService service = Robolectric.setupService(FossilFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage("sender-1", Collections.singletonMap("k", "v"),
                new RemoteMessage.Notification("Goal reached", null)));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // Only the title is checked, since the body was null.
        assertEquals("Goal reached", shadowOf(posted.get(0)).getContentTitle());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheCloud() throws Exception {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        // Started before signing in so the sign-in reaches it; the finally block stops it even
        // when an assertion fails.
        CloudApiServer server = CloudApiClient.INSTANCE.startServer();
        try {
            // Runs the suspend function signedIn from Java: the lambda passes runBlocking's
            // continuation as signedIn's last parameter.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> CloudApiClient.INSTANCE.signedIn(new SharedPreferencesManager(app), continuation));
            Intent tokenEvent = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
            assertEquals(FossilFirebaseInstanceIDService.class.getName(),
                    app.getPackageManager().resolveService(tokenEvent, 0).serviceInfo.name);

            // Starts the service with flags 0 and start id 1, as Android starts it for the token
            // event.
            Robolectric.buildService(FossilFirebaseInstanceIDService.class, tokenEvent).create().startCommand(0, 1);

            // The token the service reads is this same token, so it is what must reach the server.
            String token = FirebaseInstanceId.getInstance().getToken();
            // Reads the installations of the signed-in user, authorised with that user's access
            // token.
            Request installations = new Request.Builder().url(CloudApiClient.INSTANCE.getApiUrl() + "users/me/installations")
                    .header("Authorization", "Bearer " + app.getCurrentUser().getUserAccessToken()).build();
            String stored = "";
            // Registration runs asynchronously: up to 50 tries, 100 ms apart, about 5 s.
            for (int i = 0; i < 50 && !stored.contains(token); i++) {
                Thread.sleep(100);
                stored = new OkHttpClient().newCall(installations).execute().body().string();
            }
            // Requires the exact JSON pair, which is stricter than the loop's condition; the whole
            // response becomes the failure message.
            assertTrue(stored, stored.contains("\"fcmToken\":\"" + token + "\""));
        } finally {
            server.stop();
        }
    }
}
