/*
 * Runs RemindTimePresenter against an in-memory Room database seeded with a 40-minute reminder.
 * Starting the presenter must show 40. Then picking step 3 and saving must close the view and
 * store 60 minutes.
 */
package com.solrerio.blesdk.obfuscated

import androidx.room.Room
import com.portfolio.platform.data.RemindTimeModel
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch reminders: the reminder time picked in steps of 20 minutes is stored and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class RemindTimePresenterTest {
    /**
     * allowMainThreadQueries lets the test seed and read the DAO on its own thread. Each test gets
     * a fresh database, which tearDown closes.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RemindersSettingsDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() = database.close()

    private class RecordingView : RemindersSettingsContract.View2 {
        var shown: Int? = null
        var closed = false
        override fun close() { closed = true }
        override fun showReminderHour(hour: Int) { shown = hour }
        override fun setPresenter(presenter: RemindersSettingsContract.Presenter) {}
        override fun isActive() = true
    }


    @Test
    fun thePickedStepIsSavedAsMinutes() {
        database.getRemindTimeDao().upsertRemindTimeModel(RemindTimeModel("remind_time", 40))
        val view = RecordingView()
        val presenter = RemindTimePresenter(view, database)
        presenter.start()
        waitFor { view.shown != null }
        assertEquals(40, view.shown)

        // Steps are 20 minutes each, so step 3 gives 3 × 20 = 60 minutes, the value read back
        // below.
        presenter.setReminderHour(3)
        presenter.save()
        waitFor { view.closed }
        assertTrue(view.closed)
        assertEquals(60, database.getRemindTimeDao().getRemindTimeModel().minutes)
    }
}
