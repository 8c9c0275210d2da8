package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.portfolio.platform.R;
import com.portfolio.platform.data.model.NotificationSettingsModel;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls and messages (job 41): the "allow calls from" dialog that the screen opens saves the
 * tapped choice and marks it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {

    @Test
    public void tappedChoiceIsSavedAndMarked() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationSettingsDatabase database = Room.inMemoryDatabaseBuilder(activity, NotificationSettingsDatabase.class)
                .allowMainThreadQueries().build();
        NotificationSettingsFragment dialog = NotificationSettingsFragment.Companion.newInstance();
        dialog.setPresenter(new NotificationSettingsTypePresenter(dialog, database));
        dialog.setIsCall(true);
        dialog.show(activity.getSupportFragmentManager(), NotificationSettingsFragment.Companion.getTAG());
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();

        root.findViewById(R.id.value_two).performClick();

        View one = root.findViewById(R.id.icon_one_2);
        View two = root.findViewById(R.id.icon_two_2);
        for (int i = 0; i < 500 && one.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationSettingsModel saved = database.getNotificationSettingsDao().getNotificationSettingsWithIsCallNoLiveData(true);
        assertEquals(1, saved.getSettingsType());
        assertEquals(View.INVISIBLE, one.getVisibility());
        assertEquals(View.VISIBLE, two.getVisibility());
        database.close();
    }
}
