/*
 * Checks GFitWorkoutSessionDao on an in-memory ThirdPartyDatabase. One workout session is inserted
 * with two step intervals and one heart-rate interval. It is read back with its lists intact and
 * then deleted through the row that was read back, which leaves the table empty.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOHeartRate;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOStep;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * Workout sessions waiting to go to Google Fit kept in the third-party database, with their
 * step and heart-rate intervals, until they are sent and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyDatabaseTest {
    private ThirdPartyDatabase database;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ThirdPartyDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void workoutSessionKeepsItsIntervalsUntilCleared() {
        GFitWorkoutSessionDao sessions = database.getGFitWorkoutSessionDao();
        // The step intervals, 80 then 95, meet at 31000 and together span 1000 to 61000, the
        // session's own bounds; the single heart-rate interval covers that same span.
        GFitWorkoutSession session = new GFitWorkoutSession(1000L, 61000L, 7,
                List.of(new GFitWOStep((short) 80, 1000L, 31000L), new GFitWOStep((short) 95, 31000L, 61000L)),
                Collections.emptyList(), Collections.emptyList(),
                List.of(new GFitWOHeartRate(121f, 1000L, 61000L)));
        sessions.insertGFitWorkoutSession(session);

        List<GFitWorkoutSession> stored = sessions.getAllGFitWorkoutSession();
        assertEquals(1, stored.size());
        // List equality requires both step intervals to come back in insert order, each one equal
        // to the interval that was sent.
        assertEquals(session.getSteps(), stored.get(0).getSteps());
        // A delta of zero means the heart rate must come back as exactly 121.
        assertEquals(121f, stored.get(0).getHeartRates().get(0).getHeartRate(), 0f);

        // The delete uses the row that was read back, and the empty listing afterwards shows that
        // it matched the stored session.
        sessions.deleteGFitWorkoutSession(stored.get(0));
        assertTrue(sessions.getAllGFitWorkoutSession().isEmpty());
    }
}
