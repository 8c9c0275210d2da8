/*
 * Checks AlarmDao on an in-memory AlarmDatabase. Three alarms with different pin types go in, and
 * the test reads which ones are listed, how many count as pending and which alarm comes next after
 * a given minute. It also checks that the days array survives storage and that removing by uri
 * deletes the row.
 */
package com.portfolio.platform.data.source.local.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarms kept in the alarm database: what is listed, what waits to be sent, and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDatabaseTest {
    private AlarmDatabase database;
    private AlarmDao alarms;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlarmDatabase.class)
                .allowMainThreadQueries()
                .build();
        alarms = database.alarmDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /**
     * Builds an alarm at minute zero of the given hour, on days 1, 3 and 5, with a title made from
     * its uri.
     */
    private static Alarm alarm(String uri, int hour, int pinType) {
        return new Alarm(null, uri, "Alarm " + uri, hour, 0, new int[]{1, 3, 5}, true, true, null, "2020-01-01", pinType);
    }

    @Test
    public void alarmsWaitingForDeleteAreNotListedButStillPending() {
        alarms.insertAlarm(alarm("b", 9, 0));
        alarms.insertAlarm(alarm("a", 7, 1));
        alarms.insertAlarm(alarm("c", 8, 3));

        List<String> listed = new ArrayList<>();
        for (Alarm each : alarms.getAlarmsIgnoreDeleted()) {
            listed.add(each.getUri());
        }
        // b went in before a yet is listed second, so the listing is ordered rather than kept in
        // insert order, and c (pin type 3) is left out.
        assertEquals(List.of("a", "b"), listed);
        assertEquals(2, alarms.getPendingAlarms().size());
        // From minute 420 (7:00), a at 7:00 and c at 8:00 are passed over and b at 9:00 comes
        // back.
        assertEquals("b", alarms.getInComingActiveAlarm(7 * 60).getUri());
        assertArrayEquals(new int[]{1, 3, 5}, alarms.getAlarmWithUri("a").getDays());

        alarms.removeAlarm("a");
        assertNull(alarms.getAlarmWithUri("a"));
    }
}
