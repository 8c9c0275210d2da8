/*
 * Checks DNDScheduledTimeDao on an in-memory DNDSettingsDatabase. A start time and an end time go
 * in as a list, the end is saved again with a new minute count, and each is then read back by its
 * type number.
 */
package com.portfolio.platform.data.source.local.dnd;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.portfolio.platform.data.model.DNDScheduledTimeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The do-not-disturb schedule kept in its database: the start and end times, each found
 * by its type, and a changed time replacing the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class DNDSettingsDatabaseTest {
    private DNDSettingsDatabase database;
    private DNDScheduledTimeDao times;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DNDSettingsDatabase.class)
                .allowMainThreadQueries()
                .build();
        times = database.getDNDScheduledTimeDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void startAndEndTimesAreKeptByType() {
        // The minute counts are written as hours times 60: 1320 for the start under type 0, and
        // 420 for the end under type 1.
        times.insertListDNDScheduledTime(List.of(
                new DNDScheduledTimeModel("Start", 22 * 60, 0),
                new DNDScheduledTimeModel("End", 7 * 60, 1)));
        times.insertDNDScheduledTime(new DNDScheduledTimeModel("End", 8 * 60, 1));

        assertEquals(2, times.getListDNDScheduledTimeModel().size());
        assertEquals(22 * 60, times.getDNDScheduledTimeModelWithFieldScheduledTimeType(0).getMinutes());
        // The second save for type 1 (480) replaced the 420 rather than adding a third row, as the
        // count of two above shows.
        assertEquals(8 * 60, times.getDNDScheduledTimeModelWithFieldScheduledTimeType(1).getMinutes());
    }
}
