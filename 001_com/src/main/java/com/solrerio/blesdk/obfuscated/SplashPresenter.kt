/*
 * Routes the splash screen to welcome, profile setup or home once the migration check passes.
 * start() may begin a migration, then schedules a delayed check on a shared Handler. Each check
 * reads the migration result again inside a coroutine, loads the current user off the main context
 * and picks a destination. If the check does not pass, it re-posts itself. stop() cancels whatever
 * is still pending.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Handler
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashPresenter(
    private val mView: SplashContract.SplashContractView,
    private val mUserRepository: UserRepository,
    private val mMigrationHelper: MigrationHelper,
    private val mSharePrefs: SharedPreferencesManager
) : SplashContract.SplashContractPresenter() {
    /**
     * Shared by start, the re-poll branch and stop, so clearing it in stop cancels the first check
     * and any repeat.
     */
    private val mHandler = Handler()
    private val mRunnable: Runnable = Runnable {
        FLogger.local.d(TAG, "runnable")
        checkToGoToNextStep()
    }


    /**
     * Check migration data first
     * If done, check user
     * - if the user exists, check their profile info
     */
    private fun checkToGoToNextStep() {
        // The user lookup is switched to ioDispatcher so the repository read runs off this
        // coroutine's context.
        coroutineScope.launch {
            val currentAppVersion = PortfolioApp.instance.getAppVersion()
            // check if migration is done
            val isMigrationComplete =
                mMigrationHelper.isMigrationNeeded(currentAppVersion)
            FLogger.local.d(
                TAG,
                "checkToGoToNextStep isMigrationComplete $isMigrationComplete"
            )
            // Only a true result from isMigrationNeeded leads to navigation; a false one keeps
            // polling.
            if (isMigrationComplete) {
                val currentUser =
                    withContext(ioDispatcher) { mUserRepository.currentUser }
                if (currentUser == null) {
                    mView.navigateToWelcome()
                } else {
                    // A missing or blank email, birthday, first or last name sends the user to
                    // profile setup.
                    if (currentUser.email.isNullOrBlank() || currentUser.birthday.isNullOrBlank()
                        || currentUser.firstName.isNullOrBlank() || currentUser.lastName.isNullOrBlank()
                    ) { // missing information
                        mView.navigateToProfileSetup()
                    } else {
                        // profile complete
                        mView.navigateToHome()
                    }
                }
            } else {
                // Re-posts the same runnable, so checks run at 1000 ms, then 1500, 2000 and so on
                // until the result is true or stop() runs.
                mHandler.postDelayed(mRunnable, 500)
            }
        }
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    override fun start() {
        val currentAppVersion = PortfolioApp.instance.getAppVersion()
        // check if migration is done
        val isMigrationComplete = mMigrationHelper.isMigrationNeeded(currentAppVersion)
        FLogger.local.d(
            TAG,
            "currentAppVersion $currentAppVersion complete $isMigrationComplete"
        )
        // Migration starts only on a false result, but the first check is scheduled either way.
        if (!isMigrationComplete) {
            mMigrationHelper.startMigrationForVersion(currentAppVersion)
        }
        mHandler.postDelayed(mRunnable, 1000)
    }

    override fun stop() {
        // A null token removes every pending callback, including a re-posted runnable.
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        val TAG: String = SplashPresenter::class.java.simpleName
    }
}
