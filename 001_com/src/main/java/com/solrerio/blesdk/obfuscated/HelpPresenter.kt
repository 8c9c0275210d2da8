/*
 * Backs the help screen: it logs analytics when feedback is opened or submitted, and it builds the
 * Zendesk feedback setup for the view. Each analytics event looks up the active device's SKU on
 * Dispatchers.Default inside coroutineScope and logs nothing when no SKU is found. startContact
 * runs SendFeedbackUseCase, applies the returned identity and custom fields to the shared
 * ZendeskConfig, and only then hands a configuration to the view. bindView must be called so the
 * view holds this presenter.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.SKUModel
import com.portfolio.platform.data.source.DeviceRepository
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.model.access.Identity
import com.zendesk.sdk.network.impl.ZendeskConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HelpPresenter(
    private val mView: HelpContract.View2,
    private val mDeviceRepository: DeviceRepository,
    private val mGetZendeskInformation: SendFeedbackUseCase,
    private val mAnalyticsHelper: AnalyticsHelper
) : HelpContract.Presenter() {

    fun bindView() {
        mView.setPresenter(this)
    }

    override fun onFeedbackSubmitted() {
        coroutineScope.launch {
            // The repository lookup by serial prefix runs off the caller's dispatcher, and a null
            // result skips the event entirely.
            val deviceModelSku: SKUModel? = withContext(Dispatchers.Default) {
                mDeviceRepository.getSkuModelBySerialPrefix(PortfolioApp.instance.getActiveDeviceSerialPrefix())
            }
            deviceModelSku?.let {
                // Missing SKU fields become empty strings, so a model with sku null and deviceName
                // "X" logs Style_Number "" and Device_Name "X".
                val properties = hashMapOf(
                    "Style_Number" to (it.sku ?: ""),
                    "Device_Name" to (it.deviceName ?: "")
                )
                mAnalyticsHelper.logEventWithParams("feedback_submit", properties)
            }
        }
    }

    override fun onContactUsClicked() {
        coroutineScope.launch {
            val deviceModelSku: SKUModel? = withContext(Dispatchers.Default) {
                mDeviceRepository.getSkuModelBySerialPrefix(PortfolioApp.instance.getActiveDeviceSerialPrefix())
            }
            deviceModelSku?.let {
                val properties = hashMapOf(
                    "Style_Number" to (it.sku ?: ""),
                    "Device_Name" to (it.deviceName ?: ""),
                    "Trigger_Screen" to "Support"
                )
                mAnalyticsHelper.logEventWithParams("feedback_open", properties)
            }
        }
    }

    override fun startContact(subject: String) {

        val feedbackRequest = SendFeedbackUseCase.FeedbackRequest(subject)
        // Success builds the configuration and opens the contact screen; onError only logs, so in
        // that case the view is never called and nothing visible happens.
        mGetZendeskInformation.executeUseCase(feedbackRequest, object :
            UseCase.UseCaseCallback<SendFeedbackUseCase.FeedbackResponse, SendFeedbackUseCase.NoUserResult> {
            override fun onSuccess(responseValue: SendFeedbackUseCase.FeedbackResponse) {
                FLogger.INSTANCE.local.d(TAG, "sendFeedback onSuccess")
                // The use case's user name and email form an anonymous identity, which is set on
                // the ZendeskConfig singleton together with the custom fields before the view is
                // asked to open the screen.
                val anonymousIdentity: Identity = AnonymousIdentity.Builder()
                    .withNameIdentifier(responseValue.userName)
                    .withEmailIdentifier(responseValue.email)
                    .build()
                ZendeskConfig.INSTANCE.setIdentity(anonymousIdentity)
                ZendeskConfig.INSTANCE.setCustomFields(responseValue.customFieldList)

                val zendeskFeedbackConfiguration: ZendeskFeedbackConfiguration =
                    object : BaseZendeskFeedbackConfiguration() {
                        override fun getAdditionalInfo(): String? {
                            FLogger.INSTANCE.local.d(TAG, "Inside. getAdditionalInfo: \n" + responseValue.additionalInfo)
                            return responseValue.additionalInfo
                        }

                        override fun getRequestSubject(): String? {
                            FLogger.INSTANCE.local.d(TAG, "getRequestSubject")
                            return responseValue.subject
                        }

                        override fun getTags(): List<String>? {
                            FLogger.INSTANCE.local.d(TAG, "getTags")
                            return responseValue.tags
                        }
                    }

                mView.startZendeskFeedback(zendeskFeedbackConfiguration)
            }

            override fun onError(errorValue: SendFeedbackUseCase.NoUserResult) {
                FLogger.INSTANCE.local.d(TAG, "sendFeedback onError")
            }
        })
    }

    /**
     * start and stop only log, and they hold no resources.
     */
    override fun start() {
        FLogger.INSTANCE.local.d(TAG, "presenter start")
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(TAG, "presenter stop")
    }

    companion object {

        private val TAG = HelpPresenter::class.java.simpleName
    }
}
