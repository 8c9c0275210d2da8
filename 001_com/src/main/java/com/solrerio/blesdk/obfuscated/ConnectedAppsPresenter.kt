package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the connected-apps screen: the Google Fit switch (GoogleFitHelper) and the Under Armour
 * switch (PortfolioApp's UaCloudManager). Under Armour links through its web sign-in page, whose
 * code comes back to onAppSelected.
 */
class ConnectedAppsPresenter(
    private val mView: ConnectedAppsContract.View2,
    private val mUserRepository: UserRepository,
    private val mApp: PortfolioApp,
    private val mGoogleFitHelper: GoogleFitHelper
) : ConnectedAppsContract.Presenter() {

    fun onInjected() {
        mView.setPresenter(this)
    }

    override fun start() {
        mView.setFirstToggle(mGoogleFitHelper.isConnected())
        mView.setSecondToggle(mApp.uaCloudManager.isLoggedIn())
    }

    override fun stop() {
    }

    /**
     * A linked Google Fit is unlinked; an unlinked one is connected, and a refusal is shown: its
     * resolution (the account's sign-in) where it has one, else its error. The switch then shows the
     * helper's state.
     */
    override fun toggleGoogleFit() {
        if (mGoogleFitHelper.isConnected()) {
            mGoogleFitHelper.disconnect()
            mView.setFirstToggle(mGoogleFitHelper.isConnected())
            return
        }
        mGoogleFitHelper.connect { result ->
            if (result.hasResolution()) {
                mView.showDeviceInfo(result)
            } else if (!result.isSuccess) {
                mView.showProgress(result.errorCode)
            }
            mView.setFirstToggle(mGoogleFitHelper.isConnected())
        }
    }

    /**
     * Without a token the Under Armour sign-in page opens with the authorization URL.
     */
    override fun toggleUnderArmour() {
        val uaCloudManager = mApp.uaCloudManager
        if (uaCloudManager.isLoggedIn()) {
            mView.setSecondToggle(true)
            return
        }
        coroutineScope.launch {
            mView.startLoading()
            val authorizeUrl = withContext(ioDispatcher) {
                uaCloudManager.getAuthorizeUrl(AppConfig.getUaRedirect() ?: "") as String
            }
            mView.stopLoading()
            mView.showError(authorizeUrl)
        }
    }

    /**
     * The code of the Under Armour sign-in page registers this phone with the user's account.
     */
    override fun onAppSelected(str: String) {
        val uaCloudManager = mApp.uaCloudManager
        coroutineScope.launch {
            mView.startLoading()
            withContext(ioDispatcher) {
                uaCloudManager.authorize(str)
            }
            FLogger.local.d(TAG, "onAppSelected - Under Armour linked=${uaCloudManager.isLoggedIn()}")
            mView.stopLoading()
            mView.setSecondToggle(uaCloudManager.isLoggedIn())
        }
    }

    override fun onConnectivityChange() {
        mView.setFirstToggle(mGoogleFitHelper.isConnected())
    }

    companion object {
        private const val TAG = "ConnectedAppsPresenter"
    }
}
