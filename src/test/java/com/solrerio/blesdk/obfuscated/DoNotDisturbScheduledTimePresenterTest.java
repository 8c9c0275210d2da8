/*
 * Each test starts from an in-memory schedule holding a start row of type 0 and an end row of type
 * 1, with a presenter bound to a recording view. setStartMinute picks which row the dialog edits,
 * and start loads that row and shows its minute. saveSettings takes the hour, the minute and an
 * AM/PM flag, and save writes the row and closes the view. The presenter reports back on the main
 * thread after working off it, so each step waits on a view field before the next.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.room.Room;

import com.portfolio.platform.data.model.DNDScheduledTimeModel;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The do-not-disturb start or end time picked in the alerts tab's time dialog is shown,
 * saved to the schedule, and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DoNotDisturbScheduledTimePresenterTest {
    private DNDSettingsDatabase database;
    private RecordingView view;
    private DoNotDisturbScheduledTimePresenter presenter;

    @Before
    public void openSchedule() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DNDSettingsDatabase.class)
                .allowMainThreadQueries()
                .build();
        // Minutes are counted from midnight, so 22 * 60 is 22:00 and 7 * 60 is 07:00; the third
        // argument is the type the DAO looks rows up by.
        database.getDNDScheduledTimeDao().insertListDNDScheduledTime(List.of(
                new DNDScheduledTimeModel("Start", 22 * 60, 0),
                new DNDScheduledTimeModel("End", 7 * 60, 1)));
        view = new RecordingView();
        presenter = new DoNotDisturbScheduledTimePresenter(view, database);
        presenter.bindView();
    }

    @After
    public void closeSchedule() {
        database.close();
    }

    @Test
    public void pickedEndTimeIsShownSavedAndTheDialogCloses() {
        // Type 1 is the end row, so the shown minute is 420.
        presenter.setStartMinute(1);
        presenter.start();
        waitFor(() -> view.shownMinute != null);
        assertEquals(7 * 60, (int) view.shownMinute);

        // With the flag true, hour 8 becomes 20, giving 20 * 60 + 15 = 1215; the start row keeps
        // 1320, so only the edited row changes.
        presenter.saveSettings("8", "15", true);
        presenter.save();
        waitFor(() -> view.closed);

        assertEquals(20 * 60 + 15, database.getDNDScheduledTimeDao().getDNDScheduledTimeModelWithFieldScheduledTimeType(1).getMinutes());
        assertEquals(22 * 60, database.getDNDScheduledTimeDao().getDNDScheduledTimeModelWithFieldScheduledTimeType(0).getMinutes());
    }

    @Test
    public void twelveAmIsMidnightAndTwelvePmIsNoon() {
        presenter.setStartMinute(0);
        presenter.start();
        waitFor(() -> view.shownMinute != null);

        // With the flag false, hour 12 maps to 0, so 12:05 is saved as 5 minutes.
        presenter.saveSettings("12", "05", false);
        presenter.save();
        waitFor(() -> view.closed);
        assertEquals(5, database.getDNDScheduledTimeDao().getDNDScheduledTimeModelWithFieldScheduledTimeType(0).getMinutes());

        // closed is reset so that the next wait waits for the second save's close, not the first.
        view.closed = false;
        // With the flag true, hour 12 stays 12, giving 12 * 60 + 5 = 725.
        presenter.saveSettings("12", "05", true);
        presenter.save();
        waitFor(() -> view.closed);
        assertEquals(12 * 60 + 5, database.getDNDScheduledTimeDao().getDNDScheduledTimeModelWithFieldScheduledTimeType(0).getMinutes());
    }

    @Test
    public void onA24HourClockNoonIsSavedAsNoon() {
        // On a 24-hour clock the hour is read as given, so 12 with the flag false still saves 750,
        // not 30.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        presenter.setStartMinute(0);
        presenter.start();
        waitFor(() -> view.shownMinute != null);

        presenter.saveSettings("12", "30", false);
        presenter.save();
        waitFor(() -> view.closed);
        assertEquals(12 * 60 + 30, database.getDNDScheduledTimeDao().getDNDScheduledTimeModelWithFieldScheduledTimeType(0).getMinutes());
    }

    /** The presenter reads and writes off the main thread and reports back on it. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        // An interrupt is flagged again but does not end the loop; after five seconds the final
        // assert fails the test if the condition never held.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static final class RecordingView implements DndSettingsContract.DndSettingsView {
        /**
         * Stays null until showStartMinute is called, so a wait can tell a shown 0 from nothing
         * shown.
         */
        Integer shownMinute;
        boolean closed;

        @Override
        public void setPresenter(DndSettingsContract.DndSettingsPresenterBase presenter) {
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public void showErrorMessage(String message) {
        }

        @Override
        public void showStartMinute(int minute) {
            shownMinute = minute;
        }
    }
}
