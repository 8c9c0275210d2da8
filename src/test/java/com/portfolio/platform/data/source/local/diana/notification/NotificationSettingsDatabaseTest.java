/*
 * Checks NotificationSettingsDao on an in-memory NotificationSettingsDatabase. Two settings are
 * saved as a list, and then one of them is saved again under the same name with a new type. The
 * reads show that the later save replaced the row rather than adding one, and that each setting
 * can still be found by its call flag.
 */
package com.portfolio.platform.data.source.local.diana.notification;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.portfolio.platform.data.model.NotificationSettingsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Who may reach the user for calls and for messages, kept in the notification settings
 * database: a saved setting replaces the one of the same name.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDatabaseTest {
    private NotificationSettingsDatabase database;
    private NotificationSettingsDao settings;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotificationSettingsDatabase.class)
                .allowMainThreadQueries()
                .build();
        settings = database.getNotificationSettingsDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void callsAndMessagesKeepTheirOwnSetting() {
        settings.insertListNotificationSettings(List.of(
                new NotificationSettingsModel("AllowCallsFrom", 0, true),
                new NotificationSettingsModel("AllowMessagesFrom", 0, false)));
        // This has the same name as the first list entry but type 1 instead of 0; the count of two
        // afterwards shows that the name identifies the row.
        settings.insertNotificationSettings(new NotificationSettingsModel("AllowCallsFrom", 1, true));

        assertEquals(2, settings.getListNotificationSettingsNoLiveData().size());
        // The true flag finds the calls setting, which now reads back the newer type 1.
        assertEquals(1, settings.getNotificationSettingsWithIsCallNoLiveData(true).getSettingsType());
        assertEquals("AllowMessagesFrom", settings.getNotificationSettingsWithIsCallNoLiveData(false).getSettingsName());
    }
}
