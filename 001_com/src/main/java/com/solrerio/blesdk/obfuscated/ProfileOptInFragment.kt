package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.portfolio.platform.R

/**
 * The opt-in screen of ProfileOptInActivity: one switch that lets the app send usage data
 * anonymously. No layout of the app names this screen, so its switch is built here.
 */
class ProfileOptInFragment : BaseFragment(), ProfileOptInContract.ProfileOptInView {
    private lateinit var mPresenter: ProfileOptInContract.Presenter
    private lateinit var usageDataSwitch: SwitchCompat

    override fun getTAG(): String = TAG

    override fun setPresenter(presenter: ProfileOptInContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        usageDataSwitch = SwitchCompat(inflater.context).apply {
            setText(R.string.profile_opt_in_usage_data)
            setOnCheckedChangeListener { button, checked ->
                // Only the user's own touch is sent: a value the presenter shows is not.
                if (button.isPressed) {
                    mPresenter.setAnonymouslySendUsageData(checked)
                }
            }
        }
        return usageDataSwitch
    }

    override fun setAnonymouslySendUsageData(enabled: Boolean) {
        usageDataSwitch.isChecked = enabled
    }

    override fun showDialog() {
        showProgressDialog()
    }

    override fun hideDialog() {
        hideProgressDialog()
    }

    override fun showErrorDialog(errorCode: Int, message: String) {
        if (isActive()) {
            AlertDialogHelper.instance.showResponseErrorDialog(errorCode, message, childFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onPause() {
        mPresenter.stop()
        super.onPause()
    }

    companion object {
        const val TAG = "ProfileOptInFragment"

        fun newInstance() = ProfileOptInFragment()
    }
}
