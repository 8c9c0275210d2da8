/*
 * Drives the pairing instructions view: start runs the dash-bar animation and shows back only
 * outside onboarding, and a pair click opens pairing once the feature permissions pass.
 * attachToView must run first so the view holds this presenter.
 */
package com.solrerio.blesdk.obfuscated

class PairingInstructionsPresenter(private val mPairingInstructionsView: PairingInstructionsContract.PairingInstructionsView) : PairingInstructionsContract.PairingInstructionsPresenter() {
    /**
     * Defaults to false, so back stays visible until setOnboardingFlow(true) is called before
     * start.
     */
    private var onboardingFlow: Boolean = false

    override fun onPairDeviceClick() {
        // The view must be an OnboardingWelcomeFragment for this cast. Pairing opens only when
        // the "PAIR_DEVICE" permissions are granted.
        if (PermissionManager.instance.checkPermissionsForFeature((mPairingInstructionsView as OnboardingWelcomeFragment).context, "PAIR_DEVICE", true)) {
            mPairingInstructionsView.openPairingActivity()
        }
    }

    override fun isOnboardingFlow(): Boolean {
        return onboardingFlow
    }

    override fun setOnboardingFlow(isOnboardingFlow: Boolean) {
        onboardingFlow = isOnboardingFlow
    }

    override fun start() {
        mPairingInstructionsView.startDashBarAnimation()
        mPairingInstructionsView.setBackButtonVisible(!onboardingFlow)
    }

    override fun stop() {

    }

    fun attachToView() {
        mPairingInstructionsView.setPresenter(this)
    }
}
