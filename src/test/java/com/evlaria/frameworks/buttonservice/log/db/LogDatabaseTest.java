/*
 * Exercises LogDao on an in-memory LogDatabase: three ADD events are inserted and two are marked
 * SYNCING. The test then checks the count and the list that skip SYNCING before deleting those
 * two.
 */
package com.evlaria.frameworks.buttonservice.log.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The store of log events that waits for the log server: new events are ADD, those being sent are
 * SYNCING, and sent ones are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LogDatabaseTest {
    /**
     * The in-memory database starts empty for each test instance, and allowMainThreadQueries lets
     * the DAO run directly on the test thread.
     */
    private final LogDatabase database = Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication(), LogDatabase.class).allowMainThreadQueries().build();
    private final LogDao dao = database.getLogDao();

    @After
    public void close() {
        database.close();
    }

    @Test
    public void eventsWaitUntilSentThenAreDeleted() {
        dao.insertLogEvent(Arrays.asList(
                new Log(1L, "first", Log.Flag.ADD),
                new Log(2L, "second", Log.Flag.ADD),
                new Log(3L, "third", Log.Flag.ADD)));
        List<Log> pending = dao.getAllLogEventsExcept(Log.Flag.SYNCING);
        assertEquals(3, pending.size());

        dao.updateCloudFlagByIds(Arrays.asList(pending.get(0).getId(), pending.get(1).getId()), Log.Flag.SYNCING);
        // Only the third event is still ADD, so the count that skips SYNCING is 1.
        assertEquals(1, dao.countExcept(Log.Flag.SYNCING));
        List<Log> notSending = dao.getAllLogEventsExcept(Log.Flag.SYNCING);
        assertEquals("third", notSending.get(0).getContent());
        assertEquals(Log.Flag.ADD, notSending.get(0).getCloudFlag());

        // delete returns the number of rows it removed, here 2 for the two SYNCING ids.
        assertEquals(2, dao.delete(Arrays.asList(pending.get(0).getId(), pending.get(1).getId())));
        assertEquals(1, dao.countExcept(Log.Flag.SYNCING));
        // Deleting an id that matches none of the rows removes nothing and returns 0.
        assertEquals(0, dao.delete(Collections.singletonList(99)));
    }
}
