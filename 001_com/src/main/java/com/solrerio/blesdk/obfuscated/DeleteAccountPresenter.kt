/*
 * Presenter for an account-deletion screen that also handles contacting support and logging
 * feedback analytics. deleteUser shows a loading state and runs a delete-and-logout use case with
 * the hosting activity. When that use case finishes, it hides loading and shows either an error
 * or, if the screen is still active, a confirmation. startContact fetches feedback data through a
 * use case, pushes identity and custom fields into the global ZendeskConfig, then hands the view a
 * feedback configuration backed by that response. The two logging methods look up the active
 * device's SKU model on Dispatchers.Default and emit analytics events; bindView must run first so
 * the view holds this presenter.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.model.MFUser
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAccountPresenter(
    private val view: DeleteAccountContract.View2,
    private val deviceRepository: DeviceRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val getZendeskInformation: SendFeedbackUseCase,
    private val deleteLogoutUserUseCase: DeleteLogoutUserUseCase
) : DeleteAccountContract.Presenter() {

    fun bindView() {
        view.setPresenter(this)
    }

    /**
     * Logs "feedback_submit" with style number and device name; nothing is logged when no SKU
     * model matches the active serial prefix, and a null sku or deviceName is sent as an empty
     * string.
     */
    override fun logSendFeedbackSuccessfullyEvent() {
        coroutineScope.launch {
            // The repository lookup runs on Dispatchers.Default, and the result is handled back in
            // coroutineScope.
            val skuModel = withContext(Dispatchers.Default) {
                deviceRepository.getSkuModelBySerialPrefix(
                    PortfolioApp.instance.activeDeviceSerialPrefix
                )
            }
            skuModel?.let {
                val param: MutableMap<String, String> = HashMap()
                param["Style_Number"] = it.sku ?: ""
                param["Device_Name"] = it.deviceName ?: ""
                analyticsHelper.logEventWithParams("feedback_submit", param)
            }
        }

    }

    /**
     * Same lookup as the submit event, but logs "feedback_open" and adds a fixed Trigger_Screen of
     * "Support".
     */
    override fun logSendOpenFeedbackEvent() {
        coroutineScope.launch {
            val skuModel = withContext(Dispatchers.Default) {
                deviceRepository.getSkuModelBySerialPrefix(
                    PortfolioApp.instance.activeDeviceSerialPrefix
                )
            }
            skuModel?.let {
                val param: MutableMap<String, String> = HashMap()
                param["Style_Number"] = it.sku ?: ""
                param["Device_Name"] = it.deviceName ?: ""
                param["Trigger_Screen"] = "Support"
                analyticsHelper.logEventWithParams("feedback_open", param)
            }
        }
    }


    override fun deleteUser(user: MFUser) {
        FLogger.local.d(TAG, "deleteUser")
        view.showLoading()

        // Requires the view to be a DeleteAccountFragment that is attached to an activity; the
        // activity is wrapped in a WeakReference so the use case does not hold it alive.
        val activity = (view as DeleteAccountFragment).activity as Activity
        deleteLogoutUserUseCase.executeUseCase(
            DeleteLogoutUserUseCase.Params(0, WeakReference<Activity>(activity)),
            object : UseCase.UseCaseCallback<DeleteLogoutUserUseCase.SuccessResult, DeleteLogoutUserUseCase.ErrorResult> {
                override fun onError(errorValue: DeleteLogoutUserUseCase.ErrorResult) {
                    FLogger.local.d(TAG, "deleteUser - onError")
                    view.hideLoading()
                    // The error is shown with the use case's error code and an empty message
                    // string.
                    view.showError(errorValue.errorCode, "")
                }

                override fun onSuccess(responseValue: DeleteLogoutUserUseCase.SuccessResult) {
                    FLogger.local.d(TAG, "deleteUser - onSuccess")
                    // Loading is hidden on both outcomes, but the confirmation is shown only while
                    // the fragment reports isActive, so a late callback does not drive a screen
                    // that is gone.
                    view.hideLoading()
                    if ((view as DeleteAccountFragment).isActive) {
                        view.showDeleteConfirmation()
                    }
                }
            }
        )
    }

    override fun startContact(subject: String) {
        getZendeskInformation.executeUseCase(
            SendFeedbackUseCase.FeedbackRequest(subject),
            object : UseCase.UseCaseCallback<SendFeedbackUseCase.FeedbackResponse, SendFeedbackUseCase.NoUserResult> {
                override fun onSuccess(responseValue: SendFeedbackUseCase.FeedbackResponse) {
                    FLogger.local.d(TAG, "sendFeedback onSuccess")
                    val mZendeskIdentity =
                        AnonymousIdentity.Builder().withNameIdentifier(responseValue.userName)
                            .withEmailIdentifier(responseValue.email)
                            .build()
                    // Identity and custom fields go on the shared ZendeskConfig before the
                    // feedback screen starts, so the request is made under this user's name and
                    // email.
                    ZendeskConfig.INSTANCE.setIdentity(mZendeskIdentity)
                    ZendeskConfig.INSTANCE.setCustomFields(responseValue.customFieldList)
                    // Each getter returns a field of the captured responseValue, so whenever the
                    // Zendesk SDK asks, it reads the subject, tags and extra info from this
                    // response.
                    view.startZendeskFeedback(object : BaseZendeskFeedbackConfiguration() {
                        override fun getAdditionalInfo(): String {
                            FLogger.local.d(
                                TAG,
                                "Inside. getAdditionalInfo: \n" + responseValue.additionalInfo
                            )
                            return responseValue.additionalInfo
                        }

                        override fun getRequestSubject(): String {
                            FLogger.local.d(TAG, "getRequestSubject")
                            return responseValue.subject
                        }

                        override fun getTags(): List<String> {
                            FLogger.local.d(TAG, "getTags")
                            return responseValue.tags
                        }
                    })
                }

                // When there is no user, only a log line is written; the view gets neither a
                // feedback screen nor an error.
                override fun onError(errorValue: SendFeedbackUseCase.NoUserResult) {
                    FLogger.local.d(TAG, "sendFeedback onError")
                }
            })
    }

    override fun start() {
        FLogger.local.d(TAG, "presenter start")
    }

    override fun stop() {
        FLogger.local.d(TAG, "presenter stop")
    }

    companion object {
        /**
         * Simple class name used as the tag for every log call in this presenter.
         */
        internal val TAG = DeleteAccountPresenter::class.java.simpleName
    }
}
