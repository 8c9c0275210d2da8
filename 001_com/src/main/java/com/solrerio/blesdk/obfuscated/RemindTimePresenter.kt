/*
 * Loads and saves the reminder interval for the picker dialog through a Room-style DAO on a
 * background dispatcher. start must finish loading remindTimeModel before save runs, since save
 * writes into that same object.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.RemindTimeModel
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemindTimePresenter(private val mView: RemindersSettingsContract.View2, private val mRemindersSettingsDatabase: RemindersSettingsDatabase) :
    RemindersSettingsContract.Presenter() {

    private var remindTimeModel: RemindTimeModel? = null
    /**
     * Holds the last picker choice in minutes.
     */
    private var minutes: Int = 0

    /**
     * Must run before the view uses its presenter.
     */
    fun attachToView() {
        mView.setPresenter(this)
    }

    // Each picker position stands for 20 minutes.
    override fun setReminderHour(hour: Int) {
        minutes = hour * 20
    }

    override fun save() {
        // This throws if start has not finished loading the model yet.
        remindTimeModel!!.minutes = minutes
        coroutineScope.launch {
            withContext(defaultDispatcher) {
                mRemindersSettingsDatabase.getRemindTimeDao().upsertRemindTimeModel(remindTimeModel!!)
            }
            // This runs back on the launching scope after the upsert completes, so the dialog
            // closes only once the write is done.
            mView.close()
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            // The DAO read happens off the main thread, then the stored minutes are sent to the
            // view, which turns them into a picker position.
            remindTimeModel = withContext(defaultDispatcher) {
                mRemindersSettingsDatabase.getRemindTimeDao().getRemindTimeModel()
            }
            mView.showReminderHour(remindTimeModel!!.minutes)
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    companion object {
        private val TAG = RemindTimePresenter::class.java.simpleName
    }
}
