/*
 * Presents the choice of notification settings type for either calls or messages, chosen by the
 * isCall flag. start reads that flag once, observes the stored settings row that matches it,
 * caches each new model and shows its type, then sets the title. changeSettingsType and
 * revertSettingsType write models back on ioDispatcher inside a database transaction. setIsCall
 * must therefore run before start to select messages.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.NotificationSettingsModel
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationSettingsTypePresenter(
    view: NotificationSettingsContract.View,
    notificationSettingsDatabase: NotificationSettingsDatabase
) : NotificationSettingsContract.Presenter() {
    companion object {
        private val TAG: String = NotificationSettingsTypePresenter::class.java.simpleName
    }

    /**
     * Defaults to calls; it decides which row start observes and which default model
     * changeSettingsType builds.
     */
    private var isCall: Boolean = true
    private var mNotificationSettingsDatabase: NotificationSettingsDatabase
    private var mView: NotificationSettingsContract.View = view
    /**
     * Holds the latest non-null model from the observer; it stays null until the first emission,
     * and in that case changeSettingsType creates a default.
     */
    private var settingsModel: NotificationSettingsModel? = null

    init {
        mNotificationSettingsDatabase = notificationSettingsDatabase
    }

    @Override
    override fun start() {
        val tag = TAG
        FLogger.local.d(tag, "start: isCall = ${isCall}")
        val settingsModelLiveData =
            mNotificationSettingsDatabase.getNotificationSettingsDao().getNotificationSettingsWithFieldIsCall(isCall)
        // The view is used as the lifecycle owner, so it must be a NotificationSettingsFragment or this cast
        // throws. Updates stop when the dialog's lifecycle is destroyed.
        settingsModelLiveData.observe(
            mView as NotificationSettingsFragment,
            Observer { t: NotificationSettingsModel? ->
                if (t != null) {
                    // Null emissions are ignored, so the cached model keeps its previous value.
                    settingsModel = t
                    mView.showSelectedType(t.settingsType)
                }
            }
        )
        mView.setTitle(getAllowTitle(isCall))
    }

    @Override
    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    // Writes a fresh settings model with the given type for calls or messages
    fun revertSettingsType(
        type: Int,
        isCall: Boolean
    ) {
        coroutineScope.launch {
            // The argument picks the kind, not the presenter's isCall field, and the cached model
            // is neither read nor updated.
            val mTempNotificationSettingsModel = if (isCall) {
                NotificationSettingsModel("AllowCallsFrom", type, true)
            } else {
                NotificationSettingsModel("AllowMessagesFrom", type, false)
            }
            withContext(ioDispatcher) {
                mNotificationSettingsDatabase.runInTransaction(Runnable {
                    mNotificationSettingsDatabase.getNotificationSettingsDao()
                        .insertNotificationSettings(mTempNotificationSettingsModel)
                })
            }
        }
    }

    @Override
    override fun changeSettingsType(type: Int) {
        val tag = TAG
        FLogger.local.d(tag, "changeNotificationSettingsTypeTo: settingsType = " + type)
        // Example: with isCall false and nothing observed yet, an "AllowMessagesFrom" model with
        // type 0 is created, and its type is then set to the requested value before the insert.
        if (settingsModel == null) {
            settingsModel = if (isCall) {
                NotificationSettingsModel("AllowCallsFrom", 0, true)
            } else {
                NotificationSettingsModel("AllowMessagesFrom", 0, false)
            }
        }
        coroutineScope.launch {
            // The type is set inside the coroutine on whatever object settingsModel holds when it
            // runs, so that shared cached model is changed in place and then inserted.
            settingsModel!!.settingsType = type
            withContext(ioDispatcher) {
                mNotificationSettingsDatabase.runInTransaction(Runnable {
                    mNotificationSettingsDatabase.getNotificationSettingsDao()
                        .insertNotificationSettings(settingsModel!!)
                })
            }
        }
    }

    @Override
    override fun setIsCall(flag: Boolean) {
        isCall = flag
    }

    /**
     * The flag picks one of two string resources through LanguageHelper.
     */
    private fun getAllowTitle(isCall: Boolean): String {
        return if (isCall) {
            LanguageHelper.getString(PortfolioApp.instance, 2131820558)
        } else {
            LanguageHelper.getString(PortfolioApp.instance, 2131820559)
        }
    }

    @Override
    fun detachView() {
        mView.setPresenter(this)
    }
}
