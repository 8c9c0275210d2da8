package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own notifications (such as the location service's) go through the compat builder to
 * the platform: title, text as big text, tap intent and auto-cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void postedNotificationCarriesTitleBigTextIntentAndAutoCancel() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent tap = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper.Companion.showNotification(context, 8, "Location", "Turn on location to get the weather", tap, null);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(8);
        assertNotNull(notification);
        assertEquals("Location", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Turn on location to get the weather", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(tap, notification.contentIntent);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void postedNotificationCarriesItsAction() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent tap = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent dismiss = PendingIntent.getActivity(context, 1, new Intent("dismiss"), PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper.Companion.showNotification(context, 9, "Alarm", "Wake up", tap,
                Collections.singletonList(new NotificationBuilders.Action(0, "Dismiss", dismiss)));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(9);
        assertEquals(1, notification.actions.length);
        assertEquals("Dismiss", notification.actions[0].title.toString());
        assertEquals(dismiss, notification.actions[0].actionIntent);
    }
}
