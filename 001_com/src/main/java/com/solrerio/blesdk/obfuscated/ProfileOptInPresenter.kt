/*
 * Presenter for a profile opt-in screen that toggles whether usage data is sent anonymously. start
 * loads the current user from userRepository on defaultDispatcher, caches it, and pushes its
 * diagnosticEnabled flag to the view. setAnonymouslySendUsageData depends on that load and only
 * logs an error until the user is cached. It changes the flag optimistically, saves it through
 * UpdateUserUseCase, and on success switches analytics collection to match; on failure it restores
 * the previous flag and switch.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileOptInPresenter(
    val view: ProfileOptInContract.ProfileOptInView,
    private val updateUser: UpdateUserUseCase,
    val userRepository: UserRepository
) : ProfileOptInContract.Presenter() {
    private val TAG = "ProfileOptInPresenter"
    /**
     * Cached user, null until the coroutine in start completes; it is edited in place when the
     * setting changes.
     */
    private var user: MFUser? = null

    fun bindView() {
        view.setPresenter(this)
    }

    override fun setAnonymouslySendUsageData(isChecked: Boolean) {
        user?.run {

            // Set data
            FLogger.local
                .d(TAG, "setAnonymouslySendUsageData() called with: checked = $isChecked")
            // The flag is set before the request because RequestValues receives this same user
            // object.
            diagnosticEnabled = isChecked

            view.showDialog()

            updateUser.executeUseCase(
                UpdateUserUseCase.RequestValues(this),
                object : UseCase.UseCaseCallback<UpdateUserUseCase.Success2, UpdateUserUseCase.Failure> {
                    override fun onSuccess(responseValue: UpdateUserUseCase.Success2) {
                        view.hideDialog()
                        // Analytics collection follows the setting only after the update succeeds.
                        AnalyticsHelper.getOrCreateInstance().setAnalyticsCollectionEnabled(isChecked)
                    }

                    override fun onError(errorValue: UpdateUserUseCase.Failure) {
                        // Rollback example: checking the box sets the flag to true, and if the
                        // save fails, the flag returns to false and the switch is unchecked again.
                        this@run.diagnosticEnabled = !isChecked
                        view.setAnonymouslySendUsageData(!isChecked)
                        view.hideDialog()
                        view.showErrorDialog(
                            errorValue.errorCode,
                            errorValue.message!!
                        )
                    }

                }
            )
        } ?: FLogger.local.e(TAG, "mMfUser is null")
    }

    override fun start() {

        // Read data
        FLogger.local.d(TAG, "presenter starts: Get user information")
        coroutineScope.launch {
            // The user is loaded on defaultDispatcher and assigned back in coroutineScope.
            user = withContext(defaultDispatcher) {
                userRepository.getCurrentUser()
            }
            // If getCurrentUser returns null, the view is left unchanged.
            user?.run {
                view.setAnonymouslySendUsageData(diagnosticEnabled)
            }
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "presenter stop")
    }
}
