package com.portfolio.platform.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.portfolio.platform.PortfolioApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * Push message: a message with a notification part, handed to the messaging service as Firebase
 * would (created by the system, injected from PortfolioApp's component), is shown through the
 * in-app notification manager; with the app in the background that is a system notification.
 */
@RunWith(RobolectricTestRunner.class)
public class FossilFirebaseMessagingServiceTest {

    @Test
    public void notificationMessageInTheBackgroundPostsASystemNotification() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        FossilFirebaseMessagingService service = Robolectric.setupService(FossilFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage("sender-1", Collections.singletonMap("k", "v"),
                new RemoteMessage.Notification("Goal reached", "You hit 10000 steps")));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Goal reached", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("You hit 10000 steps", shadowOf(posted.get(0)).getContentText());
    }
}
