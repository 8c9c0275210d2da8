/*
 * Drives the picker presenter through a recording view. Going by the asserts, setStepValue takes
 * the year, setMinValue the month counted from 1, and setMaxValue the day. The view implements the
 * sleep-settings view interface: the second argument of showGoal is kept as the month's last day,
 * and the argument of showDate as the saved date.
 */
package com.solrerio.blesdk.obfuscated

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/**
 * The birthday picker of profile setup: the days offered follow the picked month and year,
 * a day or year out of range is refused, and saving shows the picked date.
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerPresenterTest {

    private class RecordingView : SleepSettingsContract.SleepSettingsView {
        var lastDay = 0
        var date: Date? = null
        override fun showDate(date: Date) { this.date = date }
        override fun showRanges(average: Pair<Int, Int>, step: Pair<Int, Int>, maximum: Pair<Int, Int>) {}
        override fun showGoal(nightMinutes: Int, napMinutes: Int) { lastDay = napMinutes }
        override fun setPresenter(presenter: SleepSettingsContract.SleepSettingsPresenterBase) {}
        override fun isActive() = true
    }

    @Test
    fun february2000HasTwentyNineDaysAndTheLastOneIsSaved() {
        val view = RecordingView()
        val presenter = DatePickerPresenter(view)
        presenter.start()
        presenter.setStepValue(2000)
        // 1800 is refused and the year stays 2000; had 1800 been taken, February would have 28
        // days, not 29.
        presenter.setStepValue(1800)
        presenter.setMinValue(2)
        assertEquals(29, view.lastDay)

        presenter.setMaxValue(29)
        // 30 is past the end of February 2000, so it is refused and day 29 is kept.
        presenter.setMaxValue(30)
        presenter.onSaveClick()
        val saved = Calendar.getInstance().apply { time = view.date!! }
        assertEquals(listOf(2000, Calendar.FEBRUARY, 29), listOf(saved.get(Calendar.YEAR), saved.get(Calendar.MONTH), saved.get(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun the31stMovedToFebruaryOrToALeapDayMovedToAPlainYearIsSavedAsTheMonthsLastDay() {
        val view = RecordingView()
        val presenter = DatePickerPresenter(view)
        presenter.start()
        presenter.setStepValue(2001)
        presenter.setMinValue(1)
        presenter.setMaxValue(31)
        // Moving January 31 into February 2001 keeps no day 31; the save gives that month's last
        // day, 28.
        presenter.setMinValue(2)
        presenter.onSaveClick()
        val saved = Calendar.getInstance().apply { time = view.date!! }
        assertEquals(listOf(2001, Calendar.FEBRUARY, 28), listOf(saved.get(Calendar.YEAR), saved.get(Calendar.MONTH), saved.get(Calendar.DAY_OF_MONTH)))

        presenter.setStepValue(2000)
        presenter.setMaxValue(29)
        // Day 29, set under 2000, does not exist in 2001, so the last day drops to 28 and the save
        // clamps to it.
        presenter.setStepValue(2001)
        assertEquals(28, view.lastDay)
        presenter.onSaveClick()
        saved.time = view.date!!
        assertEquals(listOf(2001, Calendar.FEBRUARY, 28), listOf(saved.get(Calendar.YEAR), saved.get(Calendar.MONTH), saved.get(Calendar.DAY_OF_MONTH)))
    }
}
